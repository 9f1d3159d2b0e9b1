package jumper.ndroidz.com.widget;

import android.graphics.Canvas;

import jumper.ndroidz.com.object.Player;

/** Base of the player's animations: each one moves the player in update and draws it in onDraw. */
public abstract class PlayerAnimation {

	/**
	 * The animation moves this player itself, not a copy.
	 */
	protected Player player;

	public PlayerAnimation(Player player) {
		this.player = player;
	}

	public abstract void update();

	public abstract void onDraw(Canvas canvas);
}
