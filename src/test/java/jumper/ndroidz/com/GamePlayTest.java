package jumper.ndroidz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.core.SettingsManager;
import jumper.ndroidz.com.object.Obstacle;
import jumper.ndroidz.com.object.Player;

/** A level loads and plays to its end, driven through GameView as a user plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GamePlayTest {

	/**
	 * JUnit makes a new instance for each test, so each test launches its own Main.
	 */
	private final Phone phone = new Phone();

	@Test
	public void levelLoadsAndPlays() {
		GameManager game = phone.play(2);
		// The game is fully loaded once surface returns.
		assertEquals(100, game.getBitmapManager().getLoadingProgress());
		// Every schema record is still ahead; the fortress at the end is not one of them.
		assertEquals(0, game.getObstacleManager().getSchemaIndex());
		int firstX = game.getObstacleManager().getObstacles().get(0).getX();
		// 10 frames × 8 pixels = 80.
		phone.frames(10);
		// Level 2 scrolls at its step of 8 pixels a frame.
		assertEquals(80, game.getDistance());
		assertEquals(firstX - 80, game.getObstacleManager().getObstacles().get(0).getX());
		assertTrue(phone.shows("Level 2"));
	}

	@Test
	public void jumpReleasedOffItsButtonStillEnds() {
		GameManager game = phone.play(2);
		// The button is held, not tapped: the player stays at the top only while it is down.
		phone.touch(MotionEvent.ACTION_DOWN, Phone.JUMP[0], Phone.JUMP[1]);
		assertTrue(game.getPlayer().isStayAtTop());
		// The release lands in the middle of the screen, far from the jump button.
		phone.touch(MotionEvent.ACTION_UP, 400, 240);
		assertFalse(game.getPlayer().isStayAtTop());
	}

	@Test
	public void jumpClearsABoxAndAHitCostsALife() {
		// Level 3 opens with a box, then a long box.
		GameManager game = phone.play(3);
		Player player = game.getPlayer();
		Obstacle box = game.getObstacleManager().getObstacles().get(0);
		// The box is cleared once its right edge is behind the player's x; no life is lost by
		// then.
		while (box.getX() + box.getWidth() > player.getX())
			phone.playWell();
		assertEquals(4, player.getLives());

		// With no more input the long box hits the player.
		while (!player.isHitObstacle())
			phone.frames(1);
		assertEquals(3, player.getLives());
		assertTrue(shadowOf((Vibrator) phone.main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// The hit's message is drawn on the frame after the hit.
		phone.frames(1);
		assertTrue(phone.shows("Be careful!"));

		// Three lives left at the fortress give silver, and the next level opens.
		assertTrue(phone.playToTheEnd());
		assertTrue(phone.shows("Silver medal"));
		// Medals count 0 for none, 1 for bronze, 2 for silver and 3 for gold.
		assertEquals(2, SettingsManager.getInstance().getPlayerLevelMedal(3));
		assertEquals(4, SettingsManager.getInstance().getMaxLevel());
	}

	@Test
	public void bonusGivesALifeBack() {
		// Level 2: a cactus, a long box and a stone, then a bonus.
		GameManager game = phone.play(2);
		Player player = game.getPlayer();
		while (!player.isHitObstacle())
			phone.frames(1);
		assertEquals(3, player.getLives());
		Obstacle bonus = game.getObstacleManager().getObstacles().get(3);
		while (bonus.getX() > player.getX())
			phone.playWell();
		phone.frames(1);
		assertEquals(4, player.getLives());
	}

	@Test
	public void lastLevelCompletedWithGoldCompletesTheGame() {
		phone.play(12);
		assertTrue(phone.playToTheEnd());
		assertTrue(phone.shows("Gold medal"));
		SettingsManager settings = SettingsManager.getInstance();
		// 3 is gold: no life was lost.
		assertEquals(3, settings.getPlayerLevelMedal(12));
		assertTrue(settings.getGameCompleted());

		// Continue then leads to the main menu, where the free-version dialog opens.
		phone.tap(517, 405);
		assertNotNull(phone.main.findViewById(R.id.play_btn));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void levelFailedWhenTheLastLifeIsLost() throws InterruptedException {
		GameManager game = phone.play(3);
		Player player = game.getPlayer();
		// Capped at 3000 frames so that a level that never fails ends the loop.
		for (int i = 0; i < 3000 && !phone.shows("Level failed"); i++) {
			phone.frames(1);
			// A hit keeps the player safe for five seconds of real time: the frames of that time
			// come at a phone's pace.
			if (player.isHitObstacle())
				Thread.sleep(50);
		}
		assertTrue(phone.shows("Level failed"));
		assertEquals(0, player.getLives());
		assertEquals(0, SettingsManager.getInstance().getPlayerLevelMedal(3));
	}

	@Test
	public void levelEndsWhileTheAppIsPausedBehindAnotherWindow() {
		// A phone's player throws once released, as the game's music player is when Main pauses.
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Set before play so that every music player it creates is caught.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		phone.play(2);
		for (ShadowMediaPlayer player : players)
			player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Paused but not stopped; the test still drives the frames.
		phone.controller.pause();
		assertTrue(phone.playToTheEnd());
	}
}
