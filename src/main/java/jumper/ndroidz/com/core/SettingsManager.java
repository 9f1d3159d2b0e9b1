package jumper.ndroidz.com.core;

import android.content.Context;
import android.content.SharedPreferences;

import jumper.ndroidz.com.object.Constants;

/** Handles game saving, restoring and settings. */
public class SettingsManager {

	// Settings keys.
	private static final String PREFS_NAME = "jumper.ndroidz.com.we,mnsdaf";
	private static final String PREFS_OBSTACLES = "jumper.ndroidz.comPREFS_OBSTACLES";
	private static final String PREFS_DISTANCE = "jumper.ndroidz.comPREFS_DISTANCE";
	private static final String PREFS_OBSTACLES_STEP = "jumper.ndroidz.comPREFS_OBSTACLES_STEP";
	private static final String PREFS_OBSTACLES_INDEX = "jumper.ndroidz.comPREFS_OBSTACLES_INDEX";
	private static final String PREFS_LEVEL_DISTANCE = "jumper.ndroidz.comPREFS_LEVEL_DISTANCE";
	private static final String PREFS_CURRENT_LEVEL = "jumper.ndroidz.comPREFS_CURRENT_LEVEL";
	private static final String PREFS_MAX_LEVEL = "jumper.ndroidz.comPREFS_MAX_LEVEL";
	private static final String PREFS_PLAYER_LIVES = "jumper.ndroidz.comPREFS_PLAYER_LIVES";
	private static final String PREFS_PLAYER_LEVEL_MEDAL = "jumper.ndroidz.comPREFS_PLAYER_LEVEL_MEDAL";
	private static final String PREFS_PLAYER_COLOR = "jumper.ndroidz.comPREFS_PLAYER_COLOR";
	private static final String PREFS_PLAYER_BINDED_OBSTACLE = "jumper.ndroidz.comPREFS_PLAYER_BINDED_OBSTACLE";

	private static final String PREFS_LAST_VIEW = "jumper.ndroidz.comPREFS_LAST_VIEW";

	private static final String PREFS_GAME_COMPLETED = "jumper.ndroidz.comPREFS_GAME_COMPLETED";
	private static final String PREFS_MUSIC = "jumper.ndroidz.comPREFS_MUSIC";
	private static final String PREFS_SOUND = "jumper.ndroidz.comPREFS_SOUND";
	private static final String PREFS_VIBRATE = "jumper.ndroidz.comPREFS_VIBRATE";

	private static SettingsManager instance;
	private GameManager gameManager;
	private SharedPreferences prefs;
	private boolean restored;

	/**
	 * The instance is replaced by each new constructor call, so getInstance returns the latest
	 * one.
	 */
	public SettingsManager(Context context) {
		if (prefs == null)
			prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		instance = this;
	}

	/** Gets this current instance. */
	public static SettingsManager getInstance() {
		if (instance == null)
			throw new NullPointerException("SettingsManager is null");
		return instance;
	}

	/** Saves current game state. */
	public void saveGame() {
		SharedPreferences.Editor editor = prefs.edit();

		// Saving obstacles.
		editor.putString(PREFS_OBSTACLES, gameManager.getObstacleManager().getString());

		// Saving other information.
		editor.putInt(PREFS_DISTANCE, gameManager.getDistance());
		editor.putInt(PREFS_OBSTACLES_STEP, gameManager.getObstacleManager().getStep());
		editor.putInt(PREFS_CURRENT_LEVEL, gameManager.getLevelManager().getCurrentLevel());
		editor.putInt(PREFS_OBSTACLES_INDEX, gameManager.getObstacleManager().getSchemaIndex());
		// With no bound obstacle, the key is removed, so loading reads -1.
		if (gameManager.getPlayer().getBindedObs() != null)
			editor.putInt(PREFS_PLAYER_BINDED_OBSTACLE, gameManager.getPlayer().getBindedObs().getType());
		else
			editor.remove(PREFS_PLAYER_BINDED_OBSTACLE);
		editor.putInt(PREFS_LEVEL_DISTANCE, gameManager.getLevelManager().getLevelDistance());
		editor.putInt(PREFS_PLAYER_LIVES, gameManager.getPlayer().getLives());
		editor.putInt(PREFS_PLAYER_COLOR, gameManager.getPlayer().getColor());

		// commit writes synchronously, so the save is done before the surface goes away.
		editor.commit();
	}

	/** Loads the saved game state. */
	public void loadGame() {
		// Get obstacle schema.
		gameManager.setDistance(prefs.getInt(PREFS_DISTANCE, 0));
		gameManager.getObstacleManager().parseString(prefs.getString(PREFS_OBSTACLES, null));
		gameManager.getObstacleManager().setStep(prefs.getInt(PREFS_OBSTACLES_STEP, 3));
		gameManager.getObstacleManager().setSchemaIndex(prefs.getInt(PREFS_OBSTACLES_INDEX, 0));
		// This level is not clamped to 1..12, unlike the one read in LevelManager's constructor.
		gameManager.getLevelManager().setCurrentLevel(prefs.getInt(PREFS_CURRENT_LEVEL, 1));
		gameManager.getPlayer().loadBindedObs(prefs.getInt(PREFS_PLAYER_BINDED_OBSTACLE, -1));
		gameManager.getLevelManager().setLevelDistance(prefs.getInt(PREFS_LEVEL_DISTANCE, 1));
		gameManager.getPlayer().setLives(prefs.getInt(PREFS_PLAYER_LIVES, Constants.PLAYER_MAX_LIVES));
		gameManager.getPlayer().setColor(prefs.getInt(PREFS_PLAYER_COLOR, Constants.PLAYER_BLUE_COLOR));

		// Reset last view.
		prefs.edit().putInt(PREFS_LAST_VIEW, Constants.VIEW_MENU).commit();
		// Makes initializeLevel keep this data and onShow open the pause state.
		restored = true;
	}

	/** Returns current player level. */
	public int getLevel() {
		return prefs.getInt(PREFS_CURRENT_LEVEL, 1);
	}

	/** Sets current player level. */
	public void setLevel(int level) {
		prefs.edit().putInt(PREFS_CURRENT_LEVEL, level).commit();
	}

	/** Returns player max level. */
	public int getMaxLevel() {
		return prefs.getInt(PREFS_MAX_LEVEL, 1);
	}

	/** Sets player max level. */
	public void setMaxLevel(int level) {
		int current = prefs.getInt(PREFS_MAX_LEVEL, 1);
		// Max level only rises and never past 12.
		if (current < level && level <= Constants.LEVELS_COUNT)
			prefs.edit().putInt(PREFS_MAX_LEVEL, level).commit();
	}

	/** Stores a medal for the current level if it is better than the saved one. */
	public void setPlayerLevelMedal(int medal) {
		// Medal key is the prefix plus the saved current level number, e.g. level 3 uses the
		// prefix followed by 3; only a higher medal is stored.
		int current = prefs.getInt(PREFS_PLAYER_LEVEL_MEDAL + prefs.getInt(PREFS_CURRENT_LEVEL, 1), 0);
		if (current < medal)
			prefs.edit().putInt(PREFS_PLAYER_LEVEL_MEDAL + prefs.getInt(PREFS_CURRENT_LEVEL, 1), medal).commit();
	}

	/** Gets the player's medal for a given level. */
	public int getPlayerLevelMedal(int levelIndex) {
		return prefs.getInt(PREFS_PLAYER_LEVEL_MEDAL + levelIndex, 0);
	}

	/** Saves what view was displayed to the user. */
	public void setLastView(int lastView) {
		prefs.edit().putInt(PREFS_LAST_VIEW, lastView).commit();
	}

	/** Retrieves the last view shown to the user. */
	public int getLastView() {
		return prefs.getInt(PREFS_LAST_VIEW, 0);
	}

	/** Gets game manager. */
	public GameManager getGameManager() {
		return gameManager;
	}

	/** Sets game manager. */
	public void setGameManager(GameManager gameManager) {
		this.gameManager = gameManager;
	}

	/** Returns if there was something to restore. */
	public boolean isRestored() {
		return restored;
	}

	/** Sets restored. */
	public void setRestored(boolean restored) {
		this.restored = restored;
	}

	/** Gets sound flag. */
	public boolean getSound() {
		return prefs.getBoolean(PREFS_SOUND, true);
	}

	/** Sets sound flag. */
	public synchronized void setSound(boolean sound) {
		prefs.edit().putBoolean(PREFS_SOUND, sound).commit();
	}

	/** Gets music flag. */
	public boolean getMusic() {
		return prefs.getBoolean(PREFS_MUSIC, true);
	}

	/** Sets music flag. */
	public synchronized void setMusic(boolean music) {
		prefs.edit().putBoolean(PREFS_MUSIC, music).commit();
	}

	/** Gets vibrate flag. */
	public boolean getVibrate() {
		return prefs.getBoolean(PREFS_VIBRATE, true);
	}

	/** Sets vibrate flag. */
	public void setVibrate(boolean vibrate) {
		prefs.edit().putBoolean(PREFS_VIBRATE, vibrate).commit();
	}

	/** Returns is game completed. */
	public boolean getGameCompleted() {
		return prefs.getBoolean(PREFS_GAME_COMPLETED, false);
	}

	/** Sets game completed. */
	public void setGameCompleted(boolean completed) {
		prefs.edit().putBoolean(PREFS_GAME_COMPLETED, completed).commit();
	}
}
