/*
 * A collectable power-up that scrolls left with the obstacles, loops its animation and reacts only
 * to the first overlap with the player, never reporting a collision. It becomes invisible once
 * taken and is saved to, or read back from, a "type,x,y;" record.
 */
package jumper.ndroidz.com.object;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.StringTokenizer;

import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.core.SoundManager;

/**
 * General class for bonus, extends Obstacle class.
 * 
 */
public class Bonus extends Obstacle {
	/** Flag whether bonus was taken */
	private boolean			contacted;

	/** Current bonus image to display */
	private int				currentPicture;

	/** Bonus animation index */
	private int				index, indexIncrement;

	/**
	 * Class constructor.
	 * 
	 * @param gameManager GameManager reference.
	 * @param type Parameter specific to sub classes: stands for bonus type.
	 */
	public Bonus(GameManager gameManager, int type, int x, int y) {
		// The y argument is not passed on. The Obstacle constructor calls setType, which places a
		// power-up on the ground line instead.
		super(gameManager, type, x, 1);
	}

	@Override
	public void update() {
		this.x -= this.step;

		// The index bounces between 0 and twice the frame count, and the picture changes only on
		// even values. With 3 frames, the even indices 2,4,6,4,2,0 give the pictures 1,2,0,2,1,0.
		if(this.index == bitmapManager.powerUpBmp.size() * 2) {
			this.indexIncrement = -1;
		} else if(this.index == 0) {
			this.indexIncrement = 1;
		}

		this.index += this.indexIncrement;

		if(this.index % 2 == 0) {
			this.currentPicture = (this.index / 2) % bitmapManager.powerUpBmp.size();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(!contacted)
			canvas.drawBitmap(bitmapManager.powerUpBmp.get(this.currentPicture), this.x, this.y, null);
	}

	@Override
	public Rect getRect() {
		return new Rect(this.x, this.y, this.x + this.width, this.y + this.height);
	}

	@Override
	public String getString() {
		StringBuffer str = new StringBuffer();

		str.append(type).append(",");
		str.append(this.x).append(",");
		str.append(this.y).append(";");

		return str.toString();
	}

	@Override
	public void parseString(String str) {
		StringTokenizer st = new StringTokenizer(str, ",");

		String key;

		// Needs three comma-separated integers with the ";" already removed, or nextToken or
		// parseInt throws. setY runs last, so it replaces the y that setType computed.
		for(int i = 0; i < 3; i++) {
			key = st.nextToken();

			switch(i) {
				case 0:
					this.setType(Integer.parseInt(key));
					break;
				case 1:
					this.setX(Integer.parseInt(key));
					break;
				case 2:
					this.setY(Integer.parseInt(key));
					break;
			}
		}
	}

	@Override
	public boolean checkForContact(Player player) {
		// The contacted flag limits the sound and the player call to the first overlapping frame.
		// The false result means a bonus never counts as a hit.
		if(getRect().intersect(player.getRect())) {
			if(!this.contacted) {
				if(player.getX() < player.getInitialX()) {
					player.setSteppingToTornado(1);
				}
				SoundManager.getInstance().playSound(SoundManager.SOUND_BONUS_HIT);

				this.contacted = true;
			}
		}

		return false;
	}

	@Override
	public void setType(int type) {
		this.type = type;

		if(this.type == Constants.POWERUP_BONUS_ID) {
			this.width = bitmapManager.powerUpBmp.get(0).getWidth();
			this.height = bitmapManager.powerUpBmp.get(0).getHeight();
			// The bottom edge sits a quarter of the foreground layer's height above the screen
			// bottom. Other types keep their size and y unchanged.
			this.y = gameManager.getDisplayHeight() - bitmapManager.backgroundLayer3Bmp.getHeight() / 4 - this.height;
		}
	}
}
