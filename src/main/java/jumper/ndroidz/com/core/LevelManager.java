package jumper.ndroidz.com.core;

import android.content.res.Resources;

import jumper.ndroidz.com.R;
import jumper.ndroidz.com.object.Constants;

/** Handles various state adjustments. */
public class LevelManager {

	private GameManager gameManager;
	private Resources res;
	private int currentLevel;
	private boolean levelCompleted;
	private int levelDistance;
	
	public LevelManager(GameManager gameManager) {
		// Get manager and display data depending on level.
		this.gameManager = gameManager;
		res = gameManager.getContext().getResources();
		// A saved level is clamped to 1..12.
		currentLevel = gameManager.getSettingsManager().getLevel();
		
		// Check boundaries.
		if (currentLevel <= 0)
			currentLevel = 1;
		else if (currentLevel > Constants.LEVELS_COUNT)
			currentLevel = Constants.LEVELS_COUNT;
	}

	/** Gets current level. */
	public int getCurrentLevel() {
		return currentLevel;
	}

	/** Sets current level. */
	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	/** Initializes a level. */
	public void initializeLevel() {
		// Enable tutorial.
		if (currentLevel == 1)
			gameManager.setTutorialMode(true);
		
		// Set flag.
		levelCompleted = false;
		
		// Get array.
		int step = res.getIntArray(R.array.level_steps)[currentLevel];
		
		// If there is something restored, do not set new sequence!
		if (!SettingsManager.getInstance().isRestored()) {
			// Set step.
			gameManager.getObstacleManager().setStep(step);
			// Set sequence.
			gameManager.getObstacleManager().setSchema(res.getStringArray(R.array.level_obstacles)[currentLevel]);
			// Set obstacles.
			gameManager.getObstacleManager().generate();
		}
	}

	/** Stops various things from moving, for example - level end. */
	public void stopMoving() {
		// Step 0 halts obstacle movement.
		gameManager.getObstacleManager().setStep(0);
		gameManager.getBackground().stopMoving();
	}

	/** Increases current level. */
	public boolean increaseLevel() {
		// 12 is the last level; no increase past it.
		if (currentLevel == Constants.LEVELS_COUNT)
			return false;
		currentLevel++;
		return true;
	}

	/** Check if level is completed. */
	public boolean isLevelCompleted() {
		return levelCompleted;
	}

	/** Switches levelCompleted flag. */
	public void setLevelCompleted(boolean levelCompleted) {
		this.levelCompleted = levelCompleted;
		
		// Only true stops movement and sends the player to the fortress; false just clears the
		// flag.
		if (levelCompleted) {
			stopMoving();
			gameManager.getPlayer().setRunningToFortress(true);
		}
	}

	/** Gets current working level distance. */
	public int getLevelDistance() {
		return levelDistance;
	}

	/** Sets current working level distance. */
	public void setLevelDistance(int levelDistance) {
		this.levelDistance = levelDistance;
	}
}
