/*
 * Animates a slide. onDraw alternates the two sliding bitmaps, and update counts frames and clears
 * the stay-at-bottom flag at 60. Once that flag is off, the next update doubles the player's
 * height and returns the player to running.
 */
package jumper.ndroidz.com.anim;

import android.graphics.Canvas;

import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.widget.PlayerAnimation;

public class PlayerSlidingAnim extends PlayerAnimation {
	
	private int currentPicture;
	private int index;
	private BitmapManager bitmapManager;

	public PlayerSlidingAnim(BitmapManager bitmapManager, Player player) {
		super(player);
		this.bitmapManager = bitmapManager;
	}

	public void onDraw(Canvas canvas) {
		// The picture changes only on multiples of 3, taking their parity: index 0 gives frame 0,
		// index 3 gives frame 1 and index 6 gives frame 0.
		if (index % 3 == 0) {
			if (index % 2 == 0) {
				currentPicture = 0;
			} else {
				currentPicture = 1;
			}
		}
		if (!player.isBlinking()) {
			canvas.drawBitmap(bitmapManager.playerSlidingBmp.get(player.getColor()).get(currentPicture), player.getX(),
					player.getY(), null);
		}
	}

	public void update() {
		if (!player.isStayAtBottom()) {
			player.setHeight(player.getHeight() * 2);
			player.setPlayerState(Constants.PLAYER_RUNNING);
		}
		if (!player.isBlinking()) index++;
		if (index == 60) player.setStayAtBottom(false);
	}
}
