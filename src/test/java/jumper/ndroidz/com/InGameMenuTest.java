/*
 * Each test opens a level through Phone, steps GameManager.run frame by frame with Phone.frames,
 * taps at fixed screen points, and checks the text the last frame drew or GameManager's distance,
 * lives, level and player. Levels 1 and 2 are expected to advance 8 pixels a frame, so distances
 * are counted as frames times 8. A hint or the pause menu holds the distance still while frames
 * keep drawing. leaveAndReturn takes away the surface, runs Main through pause, stop, restart and
 * resume, then hands Phone's surface back so the restored game loads.
 */
package jumper.ndroidz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.core.SettingsManager;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.Obstacle;
import jumper.ndroidz.com.object.Player;

/** The tutorial, the pause menu and the game-over buttons, tapped through GameView. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class InGameMenuTest {

	// Button centres on 800 x 480 with 200 x 50 button art: HintState's skip and continue, the
	// pause menu's column, GameOverState's restart and continue.
	private static final float[] SKIP = { 105, 450 }, HINT_CONTINUE = { 400, 405 };
	/**
	 * The pause menu's column steps 62 pixels down from 140: 140, 202, 264 and 326.
	 */
	private static final float[] RESUME = { 400, 140 }, RESTART = { 400, 202 }, SETTINGS = { 400, 264 },
			EXIT = { 400, 326 };
	/**
	 * Restart and continue sit 117 pixels either side of the screen's middle at 400: 283 and 517.
	 */
	private static final float[] OVER_RESTART = { 283, 405 }, OVER_CONTINUE = { 517, 405 };

	private final Phone phone = new Phone();

	private void tap(float[] button) {
		phone.tap(button[0], button[1]);
	}

	@Test
	public void tutorialHintsStopThePlayUntilContinued() {
		GameManager game = phone.play(1);
		// The first frame draws the welcome hint, the one hint that carries the skip button.
		phone.frames(1);
		assertTrue(phone.shows("Skip tutorial"));
		tap(HINT_CONTINUE);
		phone.frames(1);
		// The first box brings its hint: the play stops under it.
		for (int i = 0; i < 200 && !phone.shows("Continue"); i++)
			phone.frames(1);
		// Read while the box's hint holds the play, so five more frames must leave it unchanged.
		int distance = game.getDistance();
		phone.frames(5);
		assertEquals(distance, game.getDistance());
		assertTrue(phone.shows("A box ahead: tap jump to jump over it. "));
		assertFalse(phone.shows("Skip tutorial"));
		// Once continued, five frames at 8 pixels each add 40 to the held distance.
		tap(HINT_CONTINUE);
		phone.frames(5);
		assertEquals(distance + 5 * 8, game.getDistance());
	}

	@Test
	public void tutorialShowsEachHintOnce() {
		phone.play(1);
		phone.frames(1);
		List<String> hints = new ArrayList<>();
		for (int i = 0; i < 3000 && !phone.shows("Level complete"); i++) {
			if (phone.shows("Continue")) {
				String hint = "";
				// A hint is keyed by every text its frame drew, joined with "|", so a hint shown
				// twice gives the same key and fails the check.
				for (int t = 0; t < shadowOf(phone.lastCanvas).getTextHistoryCount(); t++)
					hint += shadowOf(phone.lastCanvas).getDrawnTextEvent(t).text + "|";
				assertFalse(hints.contains(hint));
				hints.add(hint);
				tap(HINT_CONTINUE);
			}
			// playWell also runs one frame, so each pass is one frame; the 3000 bound stops a
			// level that never completes.
			phone.playWell();
		}
		// The welcome, then the box, the long box, the plasma, the coals, the bonus, what the
		// bonus gave and the fortress.
		assertEquals(8, hints.size());
	}

	@Test
	public void skipTutorialEndsIt() {
		GameManager game = phone.play(1);
		phone.frames(1);
		// Skipping ends tutorial mode at once, before any further frame runs.
		tap(SKIP);
		assertFalse(game.isTutorialMode());
		// With no hint left to stop the play, 200 frames give 200 * 8 = 1600 pixels.
		for (int i = 0; i < 200; i++)
			phone.frames(1);
		assertFalse(phone.shows("Continue"));
		assertEquals(200 * 8, game.getDistance());
	}

	@Test
	public void pauseResumesAndExits() {
		GameManager game = phone.play(2);
		phone.frames(5);
		// Back opens the pause menu; the five paused frames leave the distance at 5 * 8 = 40.
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.frames(5);
		assertTrue(phone.shows("Resume"));
		assertEquals(5 * 8, game.getDistance());
		tap(RESUME);
		phone.frames(5);
		// Five played frames before the pause and five after give 10 * 8 = 80.
		assertEquals(10 * 8, game.getDistance());

		// The menu key opens the same pause menu, and exit leads to the main menu, found by its
		// play button.
		phone.key(KeyEvent.KEYCODE_MENU);
		tap(EXIT);
		assertNotNull(phone.main.findViewById(R.id.play_btn));
	}

	@Test
	public void pauseSettingsToggleAndRestart() {
		GameManager game = phone.play(2);
		phone.frames(5);
		phone.key(KeyEvent.KEYCODE_BACK);
		// The label names what the next tap does, so with sound on it reads "Sound off".
		tap(SETTINGS);
		phone.frames(1);
		assertTrue(phone.shows("Sound off"));
		// The settings page's first button is at RESUME's place, so this tap turns the sound off
		// and relabels it "Sound on".
		tap(RESUME);
		assertFalse(SettingsManager.getInstance().getSound());
		phone.frames(1);
		assertTrue(phone.shows("Sound on"));
		// A tap at EXIT's place on the settings page leads back to the pause menu.
		tap(EXIT);
		phone.frames(1);
		assertTrue(phone.shows("Resume"));

		// Restart sets the distance back to 0 at once, and the next frame draws the level's title.
		tap(RESTART);
		assertEquals(0, game.getDistance());
		phone.frames(1);
		assertTrue(phone.shows("Level 2"));
	}

	@Test
	public void gameOverRestartsAndContinues() {
		GameManager game = phone.play(2);
		assertTrue(phone.playToTheEnd());
		// After restart the next frame no longer draws the end screen.
		tap(OVER_RESTART);
		assertEquals(0, game.getDistance());
		phone.frames(1);
		assertFalse(phone.shows("Level complete"));

		assertTrue(phone.playToTheEnd());
		// Continue on the end screen leads to the level screen, found by its first level button.
		tap(OVER_CONTINUE);
		assertNotNull(phone.main.findViewById(R.id.level_1));
	}

	@Test
	public void gameIsSavedAndRestoredIntoThePauseMenu() {
		GameManager game = phone.play(3);
		Player player = game.getPlayer();
		// The first hit leaves 3 lives; 30 more frames move the distance on before it is read.
		while (!player.isHitObstacle())
			phone.frames(1);
		phone.frames(30);
		int distance = game.getDistance();

		// The restored game keeps lives, distance and level, and its first frame shows the pause
		// menu.
		GameManager restored = leaveAndReturn();
		assertEquals(3, restored.getPlayer().getLives());
		assertEquals(distance, restored.getDistance());
		assertEquals(3, restored.getLevelManager().getCurrentLevel());
		phone.frames(1);
		assertTrue(phone.shows("Resume"));
	}

	@Test
	public void playerIsRestoredOnABoxOnlyWhenSavedOnIt() {
		// Level 3 opens with a box, then a long box: a short jump lands on the long box.
		GameManager game = phone.play(3);
		Player player = game.getPlayer();
		Obstacle longBox = game.getObstacleManager().getObstacles().get(1);
		int step = game.getObstacleManager().getStep();
		// Walks on until the gap from the player's front, three quarters across its width, to the
		// long box is at most 8 steps, so a tap's short jump lands on the long box.
		while (longBox.getX() - (player.getX() + player.getWidth() * 3 / 4) > 8 * step)
			phone.playWell();
		tap(Phone.JUMP);
		while (player.getBindedObs() == null)
			phone.frames(1);

		// A player saved on the long box comes back bound to it.
		player = leaveAndReturn().getPlayer();
		assertEquals(Constants.LONG_BOX_ID, player.getBindedObs().getType());
		phone.frames(1);
		tap(RESUME);
		// Jumps off, and is saved in the air above the long box.
		phone.touch(MotionEvent.ACTION_DOWN, Phone.JUMP[0], Phone.JUMP[1]);
		phone.frames(1);
		assertNull(player.getBindedObs());
		assertNull(leaveAndReturn().getPlayer().getBindedObs());
	}

	/** The user leaves the game and comes back: the surface goes and the game is saved. */
	private GameManager leaveAndReturn() {
		// The surface goes before Main pauses and stops, as a window would take it away.
		phone.gameView.surfaceDestroyed(phone);
		phone.controller.pause().stop();
		phone.controller.restart().resume();
		// Three seconds of main-looper time run what Main posts as it comes back before the
		// surface is given again.
		Phone.idle(3000);
		return phone.surface();
	}
}
