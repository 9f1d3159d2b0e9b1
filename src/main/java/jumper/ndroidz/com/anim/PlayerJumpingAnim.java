/*
 * Animates a jump. update moves the player up by the up step until it reaches the low position,
 * picking frames 1 and 2 from fixed thresholds. While the stay-at-top flag is set, it cycles
 * frames 3 to 6, then hands the player to the going-down state.
 */
package jumper.ndroidz.com.anim;

import android.graphics.Canvas;

import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.widget.PlayerAnimation;

public class PlayerJumpingAnim extends PlayerAnimation {
	
	private int currentPicture;
	private int index;
	private BitmapManager bitmapManager;

	public PlayerJumpingAnim(BitmapManager bitmapManager, Player player) {
		super(player);
		this.bitmapManager = bitmapManager;
	}

	public void onDraw(Canvas canvas) {
		if (!player.isBlinking()) {
			canvas.drawBitmap(bitmapManager.playerJumpingBmp.get(player.getColor()).get(currentPicture), player.getX(),
					player.getY(), null);
		}
	}
	
	public void update() {
		if (player.getY() > player.getLowPosition()) {
			player.setY(player.getY() - player.getStepUp());
			// Integer division shapes the threshold: height 100 gives 100 / 3 * 2 = 66. The second
			// check runs after the first, so frame 2 overrides frame 1.
			if (player.getY() < player.getLowPosition() - player.getHeight() / 3 * 2) {
				currentPicture = 1;
			}
			if (player.getY() < player.getLowPosition() - player.getHeight() / 5) {
				currentPicture = 2;
			}
		} else if (player.getY() <= player.getLowPosition()) {
			if (player.isStayAtTop()) {
				// The hover ends when index reaches 30. Even counts pick index / 2 % 4 + 3, so
				// index 10 gives 5 % 4 + 3 = 4.
				if (index < 30) {
					if (!player.isBlinking()) index++;
					if (index % 2 == 0) currentPicture = index / 2 % 4 + 3;
				} else {
					player.setStayAtTop(false);
				}
			} else {
				// Resetting here gives the next hover its full count again.
				index = 0;
				player.setPlayerState(Constants.PLAYER_GOING_DOWN);
			}
		}
	}
}
