package jumper.ndroidz.com.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import jumper.ndroidz.com.Main;
import jumper.ndroidz.com.R;
import jumper.ndroidz.com.object.Constants;

/**
 * The level screen: a button for each level, open up to the player's max level with the
 * background of its medal, locked beyond it. A tap on an open level starts its game.
 */
public class LevelView extends LinearLayout {

	/**
	 * Indexed by level - 1, so it needs an entry for each of Constants.LEVELS_COUNT levels, or
	 * setId throws for the higher ones.
	 */
	private static final int[] LEVEL_IDS = { R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4,
			R.id.level_5, R.id.level_6, R.id.level_7, R.id.level_8, R.id.level_9, R.id.level_10,
			R.id.level_11, R.id.level_12 };

	/** Background by medal: locked, then open with no, bronze, silver and gold medal. */
	private static final int[] STAGES = { R.drawable.map_stage_0, R.drawable.map_stage_1,
			R.drawable.map_stage_2, R.drawable.map_stage_3, R.drawable.map_stage_4 };

	private static Main activity;

	public LevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SettingsManager settingsManager = SettingsManager.getInstance();
		int maxLevel = settingsManager.getMaxLevel();
		// Two rows of six levels.
		setOrientation(VERTICAL);
		LinearLayout row = null;
		for (int level = 1; level <= Constants.LEVELS_COUNT; level++) {
			// A row is started for the first level and again each time the current row holds half
			// the levels; an odd count leaves a last row of one.
			if (row == null || row.getChildCount() == Constants.LEVELS_COUNT / 2) {
				row = new LinearLayout(context);
				addView(row);
			}
			Button levelBtn = new Button(context);
			levelBtn.setId(LEVEL_IDS[level - 1]);
			levelBtn.setText(String.valueOf(level));
			levelBtn.setTypeface(Main.typeface);
			if (level <= maxLevel) {
				// The medal is shifted by one past the locked background: medal 0 (none) gives
				// map_stage_1 and medal 3 (gold) gives map_stage_4.
				levelBtn.setBackgroundResource(STAGES[settingsManager.getPlayerLevelMedal(level) + 1]);
				// The loop variable changes, so the listener keeps its own copy.
				final int chosen = level;
				levelBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The activity is static and must be set through setActivity before a tap,
						// or this throws NullPointerException.
						activity.showGame(chosen);
					}
				});
			} else {
				// A locked level gets no listener, so a tap on it opens nothing.
				levelBtn.setBackgroundResource(STAGES[0]);
			}
			row.addView(levelBtn);
		}
	}

	/** Sets the activity that opens the game of a chosen level. */
	public static void setActivity(Main main) {
		activity = main;
	}
}
