/*
 * Animates the player falling back to the running line. update moves the player down one step per
 * call; on reaching the running Y it lands the player, plays the landing sound and switches to the
 * running state. onDraw hides the player while blinking.
 */
package jumper.ndroidz.com.anim;

import android.graphics.Canvas;

import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.core.SoundManager;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.widget.PlayerAnimation;

public class PlayerGoingDownAnim extends PlayerAnimation {
	
	private int currentPicture;
	private BitmapManager bitmapManager;

	public PlayerGoingDownAnim(BitmapManager bitmapManager, Player player) {
		super(player);
		this.bitmapManager = bitmapManager;
	}

	public void onDraw(Canvas canvas) {
		if (!player.isBlinking()) {
			canvas.drawBitmap(bitmapManager.playerGoingDownBmp.get(player.getColor()).get(currentPicture), player.getX(),
					player.getY(), null);
		}
	}
	
	public void update() {
		if (player.getY() < player.getRunningY()) {
			player.setY(player.getY() + player.getStepDown());
		} else if (player.getY() >= player.getRunningY()) {
			// Snapping undoes overshoot: from Y 95 with step 10, the player reaches 105, then is
			// set back to a running Y of 100.
			player.setY(player.getRunningY());
			currentPicture = 1;
			SoundManager.getInstance().playSound(SoundManager.SOUND_PLAYER_LANDED);
			player.setPlayerState(Constants.PLAYER_RUNNING);
		}
	}
}
