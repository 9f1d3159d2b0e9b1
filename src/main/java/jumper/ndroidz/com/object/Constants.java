/*
 * Shared integer ids for view, game and player states, colors, medals, and every obstacle, bonus
 * and fortress kind. The obstacle ids form contiguous ranges, so other classes test them with
 * comparisons against the MIN and COUNT values rather than one by one.
 */
package jumper.ndroidz.com.object;

public class Constants {
	/** Game view states */
	public static final int VIEW_MENU = 0;
	public static final int VIEW_GAME = 1;
	public static final int VIEW_LEVELS = 2;
	public static final int VIEW_SETTINGS = 3;

	/** GameManager running states */
	public static final int GAME_INIT = 0;
	public static final int GAME_RUNNING = 1;
	public static final int GAME_PAUSED = 2;
	public static final int GAME_OVER = 3;

	/** Exit actions */
	public static final int EXIT_TO_MENU = 1;
	public static final int EXIT_TO_LEVEL_VIEW = 2;

	/** Music ids */
	public static final int MUSIC_MAIN_MENU = 1;
	public static final int MUSIC_GAME = 2;

	/** Levels constants */
	public static final int LEVELS_COUNT = 12;

	/** Player constants */
	public static final int PLAYER_RUNNING = 1;
	public static final int PLAYER_JUMPING = 2;
	public static final int PLAYER_GOING_DOWN = 3;
	public static final int PLAYER_SLIDING = 4;
	public static final int PLAYER_DYING = 5;

	public static final int PLAYER_RED_COLOR = 0;
	public static final int PLAYER_GREEN_COLOR = 1;
	public static final int PLAYER_BLUE_COLOR = 2;

	public static final int PLAYER_MEDAL_NONE = 0;
	public static final int PLAYER_MEDAL_BRONZE = 1;
	public static final int PLAYER_MEDAL_SILVER = 2;
	public static final int PLAYER_MEDAL_GOLD = 3;

	public static final int PLAYER_MAX_LIVES = 4;
	public static final int PLAYER_IMMORTAL_TIME = 5000;

	/** For drawing colors */
	public static final int COLOR_BLACK_80 = 0xA0000000;
	public static final int COLOR_PROGRESS_FG = 0XFFB20000;
	public static final int COLOR_PROGRESS_BG = 0XFFFFFF;
	public static final int COLOR_LOGO = 0XFF663800;

	/** Levels constants */
	public static final int MAX_OBSTACLES_REMEMBERED = 10;
	public static final int MIN_OBSTACLES_REMEMBERED = 3;

	/** Obstacle colors */
	public static final int OBSTACLE_COLOR_RED = 0;
	public static final int OBSTACLE_COLOR_GREEN = 1;
	public static final int OBSTACLE_COLOR_BLUE = 2;

	/** Jumping obstacle ids */
	public static final int SMALL_BOX_ID = 0;
	/**
	 * Ground obstacles are 0 to 7. Ids below BIG_CACTUS_ID are boxes and ids above SMALL_CACTUS_ID
	 * are stones, and JumpObstacle.setType relies on exactly this ordering.
	 */
	public static final int LONG_BOX_ID = 1;
	public static final int TALL_BOX_ID = 2;
	public static final int BIG_CACTUS_ID = 3;
	public static final int SMALL_CACTUS_ID = 4;
	public static final int SMALL_STONE_ID = 5;
	public static final int LONG_STONE_ID = 6;
	public static final int TALL_STONE_ID = 7;
	public static final int MIN_JUMP_OBSTACLE_ID = SMALL_BOX_ID;

	/**
	 * Flying ids run from MIN_FLYING_OBSTACLE_ID up to, but not including, MIN_FLYING_OBSTACLE_ID
	 * + FLYING_OBSTACLES_COUNT, which is 8 and 9.
	 */
	public static final int MIN_FLYING_OBSTACLE_ID = 8;
	public static final int FLYING_OBSTACLES_COUNT = 2;

	/**
	 * JumpObstacle treats every id from BEES_OBSTACLE_ID upward as animated, so a new static
	 * obstacle must not be numbered above these.
	 */
	public static final int BEES_OBSTACLE_ID = 10;
	public static final int FIREBALL_OBSTACLE_ID = 11;
	public static final int PLASMA_OBSTACLE_ID = 12;

	/**
	 * Counts ids 0 through 12, so it is one past the last jump obstacle id and equals the first
	 * zone id.
	 */
	public static final int JUMP_OBSTACLES_COUNT = 13;

	/** Zone obstacle ids */
	public static final int COALS_OBSTACLE_ID = 13;
	public static final int GRASS_OBSTACLE_ID = 14;
	public static final int WATER_OBSTACLE_ID = 15;
	/**
	 * Zone ids start here and run for ZONE_OBSTACLES_COUNT values, 13 to 15.
	 */
	public static final int MIN_ZONE_OBSTACLE_ID = COALS_OBSTACLE_ID;
	public static final int ZONE_OBSTACLES_COUNT = 3;
	public static final int MIN_ZONE_OBSTACLE_LENGTH = 3;

	/**
	 * Bonus and fortress ids follow the zone range, so no two kinds share an id.
	 */
	public static final int POWERUP_BONUS_ID = 16;
	public static final int FORTRESS_ID = 17;
}
