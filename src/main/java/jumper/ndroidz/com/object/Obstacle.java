package jumper.ndroidz.com.object;

import android.graphics.Canvas;
import android.graphics.Rect;

import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.core.GameManager;

/**
 * Basic class for every obstacle in a zone. It can be a jumping obstacle, a
 * flying obstacle or a dangerous zone obstacle. Sub classes are
 * discriminated by type values, since only this value differs them.
 * All heights are initialized depending of gameManager real height.
 * 
 */
public abstract class Obstacle {
	/** Base position and characteristics values */
	protected int		x, y, width, height;

	/** Type value, specific to every sub class */
	protected int		type;

	/** Number of how many times this obstacle will occur in the zone */
	protected int		length;

	/** Configuration informations: gameManager reference */
	protected GameManager	gameManager;

	/** Configuration informations: bitmapManager reference */
	protected BitmapManager	bitmapManager;

	/** The step obstacle makes while moving on screen */
	protected int		step;

	/**
	 * Class constructor.
	 * 
	 * @param gameManager GameManager reference.
	 * @param id Obstacle type. Parameter unique for sub classes.
	 * @param x X coordinate of obstacle.
	 * @param length Number of how many obstacles will occur.
	 */
	public Obstacle(GameManager gameManager, int id, int x, int length) {
		// setType() is called last. It is overridden and reads gameManager and bitmapManager, so
		// those must be set first. Subclass fields are not yet initialised during this call.
		this.gameManager = gameManager;
		this.bitmapManager = gameManager.getBitmapManager();
		this.x = x;
		this.length = length;
		// Every obstacle takes its speed from the manager when it is created. Later changes to the
		// manager's step do not affect obstacles that already exist.
		this.step = gameManager.getObstacleManager().getStep();

		setType(id);
	}

	/**
	 * Method to set the obstacle type and its type specific dimensions.
	 * 
	 * @param id Obstacle id.
	 */
	public abstract void setType(int id);

	/**
	 * Methos intended to display obstacle depending on its specie
	 * 
	 * @param canvas to paint on.
	 */
	public abstract void onDraw(Canvas canvas);

	/**
	 * Method to return obstacle rectangle. 
	 */
	public abstract Rect getRect();

	/**
	 * Method to update obstacle at every game frame.
	 */
	public void update() {
		this.x -= step;
	}

	/**
	 * Get X coordinate.
	 * 
	 * @return The value of obstacle X coordinate.
	 */
	public int getX() {
		return this.x;
	}

	/**
	 * Method to decide if two obstacles are of the same type.
	 * 
	 * @param ob The obstacle to be compared with.
	 * @return True if this Obstacle and the argument Obstacle occur to be of
	 *         the same type, false otherwise.
	 */
	public boolean eq(Obstacle ob) {
		// Compares only the type, ignoring position and size.
		return this.type == ob.type;
	}

	/**
	 * Method to decide if some obstacles could occur one after another, since
	 * some of them can fit better. For example two stones or two boxes can be
	 * put together.
	 * 
	 * @param type1 The first obstacle id.
	 * @param type2 The second obstacle id.
	 * @return True if the second obstacle can occur after first one, false
	 *         otherwise.
	 */
	public static boolean checkForBinding(int type1, int type2) {
		// Low boxes and stones can follow each other in any mix, and tall ones can follow only
		// tall ones. Any other pair, including any type outside 0 to 7, returns false.
		boolean decision = false;

		switch(type1) {
			case Constants.SMALL_BOX_ID:
			case Constants.LONG_BOX_ID:
			case Constants.SMALL_STONE_ID:
			case Constants.LONG_STONE_ID:
				if(type2 == Constants.SMALL_BOX_ID || type2 == Constants.SMALL_STONE_ID || type2 == Constants.LONG_BOX_ID || type2 == Constants.LONG_STONE_ID)
					decision = true;
				break;
			case Constants.TALL_BOX_ID:
			case Constants.TALL_STONE_ID:
				if(type2 == Constants.TALL_BOX_ID || type2 == Constants.TALL_STONE_ID)
					decision = true;
				break;
		}

		return decision;
	}

	/**
	 * Set X coordinate.
	 * 
	 * @param x X coordinate.
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * Get Y coordinate.
	 * 
	 * @return The value of obstacle Y coordinate.
	 */
	public int getY() {
		return this.y;
	}

	/**
	 * Set Y coordinate.
	 * 
	 * @param y Y coordinate.
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Get obstacle type.
	 * 
	 * @return The value of obstacle type.
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * Get obstacle step.
	 * 
	 * @return The value of obstacle step.
	 */
	public int getStep() {
		return this.step;
	}

	/**
	 * Set obstacle step.
	 * 
	 * @param step Obstacle step along ground.
	 */
	public void setStep(int step) {
		this.step = step;
	}

	/**
	 * Get obstacle width.
	 * 
	 * @return The width of obstacle.
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * Set obstacle width.
	 * 
	 * @param width The width of obstacle.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Get obstacle height.
	 * 
	 * @return The height of obstacle.
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * Set obstacle height.
	 * 
	 * @param height The height of obstacle.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Method to check if the player is in collision with this obstacle.
	 * 
	 * @param player Player to check against.
	 * @return true if objects are in collision, false otherwise.
	 */
	public abstract boolean checkForContact(Player player);

	/**
	 * Method to parse obstacle type, position and length from string format
	 * 
	 * @param str The string to be parsed.
	 */
	public abstract void parseString(String str);

	/**
	 * Method to put obstacle into string format.
	 */
	public abstract String getString();
}
