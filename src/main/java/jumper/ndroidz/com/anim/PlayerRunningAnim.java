/*
 * Loops the running frames of the player's colour. update counts frames unless the player is
 * blinking, and onDraw shows one bitmap per two counts. The player is not drawn while blinking.
 */
package jumper.ndroidz.com.anim;

import android.graphics.Canvas;

import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.widget.PlayerAnimation;

public class PlayerRunningAnim extends PlayerAnimation {
	
	private int currentPicture;
	private int index;
	private BitmapManager bitmapManager;

	public PlayerRunningAnim(BitmapManager bitmapManager, Player player) {
		super(player);
		this.bitmapManager = bitmapManager;
	}
	
	public void onDraw(Canvas canvas) {
		if (index % 2 == 0) {
			// With four frames, index 6 gives frame 3, and index 8 gives 4 % 4 = 0 before update
			// wraps it.
			currentPicture = index / 2 % bitmapManager.playerRunningBmp.get(player.getColor()).size();
		}
		if (!player.isBlinking()) {
			canvas.drawBitmap(bitmapManager.playerRunningBmp.get(player.getColor()).get(currentPicture), player.getX(),
					player.getY(), null);
		}
	}

	public void update() {
		// Wraps the index after two updates per running frame of the player's colour.
		if (index == bitmapManager.playerRunningBmp.get(player.getColor()).size() * 2) {
			index = 0;
		}
		if (!player.isBlinking()) index++;
	}
}
