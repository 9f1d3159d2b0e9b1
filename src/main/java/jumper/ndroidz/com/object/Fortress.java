/*
 * The fortress at the level's end scrolls in like an obstacle and then stops once its right edge
 * reaches the screen's right edge. At that moment it marks the level completed. It never collides
 * with the player and saves as "type,x;".
 */
package jumper.ndroidz.com.object;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.StringTokenizer;

import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.core.LevelManager;

public class Fortress extends Obstacle {
	private LevelManager levelManager;

	public Fortress(GameManager gameManager, int type, int x) {
		super(gameManager, type, x, 1);

		this.levelManager = gameManager.getLevelManager();

		// The width spans both fortress bitmaps, but onDraw paints only the first, at y 0, and
		// setType leaves y untouched.
		this.width = bitmapManager.fortress1Bmp.getWidth() + bitmapManager.fortress2Bmp.getWidth();
		this.height = bitmapManager.fortress1Bmp.getHeight();
	}

	@Override
	public void update() {
		super.update();

		if(this.x + this.width <= gameManager.getDisplayWidth()) {
			this.x = gameManager.getDisplayWidth() - width;

			// x is pinned again on every later update. The completed check makes the level flag
			// and the tutorial hint fire only once.
			if(!this.levelManager.isLevelCompleted()) {
				if(gameManager.isTutorialMode()) {
					gameManager.setHintState(6);
				}
				
				this.levelManager.setLevelCompleted(true);
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmapManager.fortress1Bmp, this.x, 0, null);
	}

	@Override
	public String getString() {
		StringBuffer str = new StringBuffer();

		str.append(type).append(",");
		str.append(this.x).append(";");

		return str.toString();
	}

	@Override
	public void parseString(String str) {
		StringTokenizer st = new StringTokenizer(str, ",");

		String key;

		// Needs two comma-separated integers without the ";", or nextToken or parseInt throws.
		for(int i = 0; i < 2; i++) {
			key = st.nextToken();

			switch(i) {
				case 0:
					this.setType(Integer.parseInt(key));
					break;
				case 1:
					this.setX(Integer.parseInt(key));
					break;
			}
		}
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public Rect getRect() {
		return new Rect(this.x, this.y, this.x + this.width, this.y + this.height);
	}

	@Override
	public boolean checkForContact(Player player) {
		return false;
	}
}
