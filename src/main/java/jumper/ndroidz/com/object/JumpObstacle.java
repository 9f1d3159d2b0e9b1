/*
 * Ground, flying and animated obstacles, told apart only by type. setType derives the size,
 * vertical position and horizontal collision insets from bitmaps and integer resources. update
 * scrolls the obstacle and, for animated types, steps the frame. checkForContact decides whether
 * an overlap lands the player on top or counts as a hit, and the obstacle saves to a "type,x,y;"
 * record.
 */
package jumper.ndroidz.com.object;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.StringTokenizer;

import jumper.ndroidz.com.R;
import jumper.ndroidz.com.core.GameManager;

/**
 * General class for jumping obstacles, extends Obstacle class.
 * 
 */
public class JumpObstacle extends Obstacle {
	/** Current flying obstacle image to display */
	private int	currentPicture;

	/** Flying obstacle animation index */
	private int	index, indexIncrement;

	/**
	 * These fields have no initializer because setType runs inside the superclass constructor,
	 * before field initializers, and an initializer would reset them afterwards. Ground types
	 * never assign them, so on a new object they stay 0.
	 */
	private int collisionLeftOffset, collisionRightOffset;

	/**
	 * Class constructor.
	 * 
	 * @param gameManager GameManager reference.
	 * @param type Parameter specific to sub classes: stands for obstacle type.
	 */
	public JumpObstacle(GameManager gameManager, int type, int x) {
		super(gameManager, type, x, 1);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		Resources res = gameManager.getContext().getResources();

		// For ground types 0 to 7, the width is the bitmap width minus a resource offset chosen by
		// family: boxes, stones, or the big cactus. The small cactus keeps its full width, and
		// drawing always uses the full bitmap.
		if(type < Constants.MIN_FLYING_OBSTACLE_ID) {
			if(type < Constants.BIG_CACTUS_ID) {
				// 0 - small box
				// 1 - long box
				// 2 - tall box
				this.width = bitmapManager.jumpObstaclesBmp.get(type).getWidth() - res.getInteger(R.integer.boxes_offset);
			} else if(type > Constants.SMALL_CACTUS_ID) {
				// 5 - small stone
				// 6 - long stone
				// 7 - tall stone
				this.width = bitmapManager.jumpObstaclesBmp.get(type).getWidth() - res.getInteger(R.integer.stones_offset);
			} else if(type == Constants.BIG_CACTUS_ID) {
				this.width = bitmapManager.jumpObstaclesBmp.get(type).getWidth() - res.getInteger(R.integer.cactus_offset);
			} else {
				// 4 - small cactus
				this.width = bitmapManager.jumpObstaclesBmp.get(type).getWidth();
			}

			this.height = bitmapManager.jumpObstaclesBmp.get(type).getHeight();
			// Same ground line as Bonus: the bottom sits a quarter of the foreground layer's
			// height above the screen bottom.
			this.y = gameManager.getDisplayHeight() - bitmapManager.backgroundLayer3Bmp.getHeight() / 4 - this.height;
		} else if(type >= Constants.MIN_FLYING_OBSTACLE_ID && type < Constants.MIN_FLYING_OBSTACLE_ID + Constants.FLYING_OBSTACLES_COUNT) {
			// type = 8: stone in the air
			// type = 9: stone in the air
			this.width = bitmapManager.jumpObstaclesBmp.get(type).getWidth();
			this.height = bitmapManager.jumpObstaclesBmp.get(type).getHeight();
			// Airborne types float higher. Their bottom is half the foreground layer's height plus
			// two thirds of a running-player frame above the screen bottom.
			this.y = gameManager.getDisplayHeight() - bitmapManager.backgroundLayer3Bmp.getHeight() / 2 - bitmapManager.playerRunningBmp.get(Constants.PLAYER_RED_COLOR).get(0).getHeight() * 2 / 3 - this.height;

			if(type == Constants.MIN_FLYING_OBSTACLE_ID) {
				this.collisionLeftOffset = res.getInteger(R.integer.stone_air_1_left_offset);
				this.collisionRightOffset = res.getInteger(R.integer.stone_air_1_right_offset);
			} else if(type == Constants.MIN_FLYING_OBSTACLE_ID + 1) {
				this.collisionLeftOffset = res.getInteger(R.integer.stone_air_2_left_offset);
				this.collisionRightOffset = res.getInteger(R.integer.stone_air_2_right_offset);
			}
		} else if(type == Constants.BEES_OBSTACLE_ID) {
			// Bees, fireball and plasma use the same height as the air stones, sized from the
			// first frame of their own animation.
			this.width = bitmapManager.beesBmp.get(0).getWidth();
			this.height = bitmapManager.beesBmp.get(0).getHeight();
			this.y = gameManager.getDisplayHeight() - bitmapManager.backgroundLayer3Bmp.getHeight() / 2 - bitmapManager.playerRunningBmp.get(Constants.PLAYER_RED_COLOR).get(0).getHeight() * 2 / 3 - this.height;

			this.collisionLeftOffset = res.getInteger(R.integer.flying_obstacles_offset);
			this.collisionRightOffset = res.getInteger(R.integer.flying_obstacles_offset);
		} else if(type == Constants.FIREBALL_OBSTACLE_ID) {
			this.width = bitmapManager.fireballBmp.get(0).getWidth();
			this.height = bitmapManager.fireballBmp.get(0).getHeight();
			this.y = gameManager.getDisplayHeight() - bitmapManager.backgroundLayer3Bmp.getHeight() / 2 - bitmapManager.playerRunningBmp.get(Constants.PLAYER_RED_COLOR).get(0).getHeight() * 2 / 3 - this.height;

			this.collisionLeftOffset = res.getInteger(R.integer.flying_obstacles_offset);
			this.collisionRightOffset = res.getInteger(R.integer.flying_obstacles_offset);
		} else if(type == Constants.PLASMA_OBSTACLE_ID) {
			this.width = bitmapManager.plasmaBmp.get(0).getWidth();
			this.height = bitmapManager.plasmaBmp.get(0).getHeight();
			this.y = gameManager.getDisplayHeight() - bitmapManager.backgroundLayer3Bmp.getHeight() / 2 - bitmapManager.playerRunningBmp.get(Constants.PLAYER_RED_COLOR).get(0).getHeight() * 2 / 3 - this.height;

			this.collisionLeftOffset = res.getInteger(R.integer.plasma_offset);
			this.collisionRightOffset = res.getInteger(R.integer.plasma_offset);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Static types are indexed directly by type. Animated types draw currentPicture from their
		// own frame list.
		if(this.type < Constants.BEES_OBSTACLE_ID) {
			canvas.drawBitmap(bitmapManager.jumpObstaclesBmp.get(this.type), this.x, this.y, null);
		} else if(this.type == Constants.BEES_OBSTACLE_ID) {
			canvas.drawBitmap(bitmapManager.beesBmp.get(this.currentPicture), this.x, this.y, null);
		} else if(this.type == Constants.FIREBALL_OBSTACLE_ID) {
			canvas.drawBitmap(bitmapManager.fireballBmp.get(this.currentPicture), this.x, this.y, null);
		} else if(this.type == Constants.PLASMA_OBSTACLE_ID) {
			canvas.drawBitmap(bitmapManager.plasmaBmp.get(this.currentPicture), this.x, this.y, null);
		}
	}

	@Override
	public void update() {
		super.update();

		// Uses the same bouncing frame index as Bonus, but beesBmp sets the frame range for all
		// three animated types.
		if(this.type >= Constants.BEES_OBSTACLE_ID) {
			if(this.index == bitmapManager.beesBmp.size() * 2) {
				this.indexIncrement = -1;
			} else if(this.index == 0) {
				this.indexIncrement = 1;
			}

			this.index += this.indexIncrement;

			if(this.index % 2 == 0) {
				this.currentPicture = (this.index / 2) % bitmapManager.beesBmp.size();
			}
		}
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

		// Needs three integers without the ";". setY runs last and overrides the y that setType
		// placed.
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
	public Rect getRect() {
		// Only the horizontal span is inset; the top and bottom match the drawn bitmap.
		return new Rect(this.x + this.collisionLeftOffset, this.y, this.x + this.width - this.collisionRightOffset, this.y + this.height);
	}

	@Override
	public boolean checkForContact(Player player) {
		boolean decision = false;

		if(getRect().intersect(player.getRect())) {
			// Landing band: the player's bottom lies between this top and one step down below it.
			// With y 300 and a step down of 10, bottoms from 300 to 310 land, while 311 counts as
			// a side hit.
			if(player.getY() + player.getHeight() >= this.y && player.getY() + player.getHeight() <= this.y + player.getStepDown()) {
				// The player can land on top of every obstacle except the cacti
				if(this.type != Constants.SMALL_CACTUS_ID && this.type != Constants.BIG_CACTUS_ID) {
					// Landing on a box or stone binds the player to its top and returns false.
					// Cacti hurt even from above.
					player.bindToObstacleTop(this);
				} else {
					// No hit is reported while player.isHitObstacle() is true.
					if(!player.isHitObstacle()) {
						decision = true;
					}
				}
			} else if(!player.isHitObstacle()) {
				decision = true;
			}
		}

		return decision;
	}
}
