/*
 * Plays the player's death animation. update raises the player 10 pixels on each call and counts
 * frames. onDraw alternates between the first two dying bitmaps of the player's colour, using the
 * parity of that count.
 */
package jumper.ndroidz.com.anim;

import android.graphics.Canvas;

import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.widget.PlayerAnimation;

public class PlayerDyingAnim extends PlayerAnimation {
	
	private int currentPicture;
	private int index;
	private BitmapManager bitmapManager;
	
	public PlayerDyingAnim(BitmapManager bitmapManager, Player player) {
		super(player);
		this.bitmapManager = bitmapManager;
	}

	public void onDraw(Canvas canvas) {
		if (index % 2 == 0) {
			currentPicture = 0;
		} else {
			currentPicture = 1;
		}
		if (!player.isBlinking()) {
			canvas.drawBitmap(bitmapManager.playerDyingBmp.get(player.getColor()).get(currentPicture), player.getX(),
					player.getY(), null);
		}
	}
	
	public void update() {
		player.setY(player.getY() - 10);
		// While the player blinks, the count stops, so the picture holds.
		if (!player.isBlinking()) index++;
	}
}
