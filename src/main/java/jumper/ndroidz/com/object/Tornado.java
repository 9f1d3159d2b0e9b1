/*
 * Draws the animated tornado on the left of the ground, starting a third of the red button's width
 * from the left edge. While moving, it slides left until half of it is off screen, then back right
 * until it reaches its start and stops. Each picture is held for two updates.
 */
package jumper.ndroidz.com.object;

import android.graphics.Canvas;

import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.core.GameManager;

public class Tornado {
	private BitmapManager bitmapManager;
	private int index;
	private int currentPicture;
	
	private int x;
	private int y;

	private int width;
	
	private boolean moving;
	private int movingdx;

	public Tornado(GameManager gameManager) {
		this.bitmapManager=gameManager.getBitmapManager();
		x=bitmapManager.redBtnBmp.getWidth()/3;
		y=gameManager.getDisplayHeight()-bitmapManager.backgroundLayer3Bmp.getHeight()/2-bitmapManager.tornadoBmp.get(0).getHeight();
		width=bitmapManager.tornadoBmp.get(0).getWidth();
		movingdx=-1;
	}
	
	public void update(){
		if (moving) {
			x+=movingdx;
			if (x+width/2<0) 
				movingdx=1;
			if (x>=bitmapManager.redBtnBmp.getWidth()/3) {
				moving=false;
				movingdx=-1;
			}
		}
		// index runs 1 to twice the frame count, and draw picks index/2 on even values, e.g. 4
		// frames give index 1 to 8.
		if (index==bitmapManager.tornadoBmp.size()*2)
			index=0;
		index++;
	}
	
	public void draw(Canvas canvas){
		if (index%2==0) 
			currentPicture=(index/2)%bitmapManager.tornadoBmp.size();		
		canvas.drawBitmap(bitmapManager.tornadoBmp.get(currentPicture), x, y, null);
	}

	public int getX() {
		return x;
	}

	public int getWidth() {
		return width;
	}

	public boolean isMoving() {
		return moving;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}
	
	
}
