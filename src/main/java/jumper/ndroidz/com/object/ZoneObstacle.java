/*
 * Draws a ground strip of length tiles and reports contact with a player whose color differs from
 * the zone's, unless the player is immune after a hit. It saves and restores itself as
 * "type,x,y,length;" records.
 */
package jumper.ndroidz.com.object;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.StringTokenizer;

import jumper.ndroidz.com.core.GameManager;

public class ZoneObstacle extends Obstacle {
	private int drawingIndex;

	public ZoneObstacle(GameManager gameManager, int type, int x, int length) {
		super(gameManager, type, x, length);
		// Tile set index is the type's offset from MIN_ZONE_OBSTACLE_ID.
		drawingIndex=type-Constants.MIN_ZONE_OBSTACLE_ID;
	}

	@Override
	public void setType(int type) {
		this.type=type;
		// Width is one tile width times length.
		width=bitmapManager.zoneObstaclesBmp.get(0).get(0).getWidth()*length;
		height=bitmapManager.zoneObstaclesBmp.get(0).get(0).getHeight();
		y=gameManager.getDisplayHeight()-bitmapManager.backgroundLayer3Bmp.getHeight()/4-height;
	}

	public int getColorByType(){
		switch (type) {
		case Constants.COALS_OBSTACLE_ID:
			return Constants.OBSTACLE_COLOR_RED;
		case Constants.GRASS_OBSTACLE_ID:
			return Constants.OBSTACLE_COLOR_GREEN;
		case Constants.WATER_OBSTACLE_ID:
			return Constants.OBSTACLE_COLOR_BLUE;
		default:
			// Other types give -1, which is then compared with the player's color in
			// checkForContact.
			return -1;
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		int drawingX=x;
		canvas.drawBitmap(bitmapManager.zoneObstaclesBmp.get(drawingIndex).get(0), drawingX, y, null);
		drawingX+=width/length;
		// Draws a start tile, then length-2 middle tiles, then an end tile, e.g. length 4 puts
		// tiles at x, x+w, x+2w and x+3w.
		for (int i=0;i<length-2;i++){
			canvas.drawBitmap(bitmapManager.zoneObstaclesBmp.get(drawingIndex).get(1), drawingX, y, null);
			drawingX+=width/length;
		}
		canvas.drawBitmap(bitmapManager.zoneObstaclesBmp.get(drawingIndex).get(2), drawingX, y, null);
	}
	
	@Override
	public String getString(){
		StringBuffer str=new StringBuffer();
		str.append(this.type).append(",").append(this.x).append(",").append(this.y).append(",").append(this.length).append(";");
		return str.toString();
	}
	
	@Override
	public void parseString(String str){		
		StringTokenizer st=new StringTokenizer(str, ",");
		for (int i=0;i<4;i++){
			switch (i) {
			case 0:
				setType(Integer.parseInt(st.nextToken()));
				break;
			case 1:
				setX(Integer.parseInt(st.nextToken()));
				break;
			case 2:
				setY(Integer.parseInt(st.nextToken()));
				break;
			case 3:
				this.length=Integer.parseInt(st.nextToken());
				// Width is recomputed here because setType ran before length was read.
				width=bitmapManager.zoneObstaclesBmp.get(0).get(0).getWidth()*length;
				break;
			default:
				break;
			}
		}
	}

	@Override
	public Rect getRect(){
		return new Rect(x, y, x+width, y+height);
	}

	@Override
	public boolean checkForContact(Player player) {
		// Rect.intersect changes the fresh rect from getRect, not the player's rect.
		if (getRect().intersect(player.getRect())) {
			if (player.isHitObstacle()) 
				return false;
			else if(player.getColor()!=getColorByType()) 
				return true;
		}
		return false;
	}
	
}
