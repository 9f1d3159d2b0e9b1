package jumper.ndroidz.com;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.core.GameView;
import jumper.ndroidz.com.core.SettingsManager;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.JumpObstacle;
import jumper.ndroidz.com.object.Obstacle;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.object.ZoneObstacle;

/**
 * Does the phone's part that Robolectric does not: plays the app's sounds, and gives the game's
 * SurfaceView a surface whose canvas is handed out for as many frames as a test runs. The game's
 * own loop, GameManager.run, draws those frames on the test's thread.
 */
public class Phone implements SurfaceHolder {

	/** Long enough that no sound ends in a test, so the music plays on without looping. */
	private static final int MEDIA_LENGTH = 100_000_000;

	public final ActivityController<Main> controller;
	public final Main main;
	public GameView gameView;
	public Canvas lastCanvas;

	/**
	 * Captured on construction: the test's thread.
	 */
	private final Thread owner = Thread.currentThread();
	private int framesLeft;

	public Phone() {
		// Set before the activity is built, so every player Main creates gets this length.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(MEDIA_LENGTH, 0));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		controller = Robolectric.buildActivity(Main.class, launcher).setup();
		main = controller.get();
		// 3000 ms passes the splash's 2000 ms, so the main menu is showing when this returns.
		idle(3000);
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public void click(int id) {
		main.findViewById(id).performClick();
		// Runs what the click posted on the main looper.
		idle(0);
	}

	public void key(int keyCode) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle(0);
	}

	/**
	 * Opens a level from the main menu as a user taps it: play, then the level's button. Levels up
	 * to it count as reached before.
	 */
	public GameManager play(int level) {
		// Without this the level's button is locked and has no listener.
		SettingsManager.getInstance().setMaxLevel(level);
		click(R.id.play_btn);
		// Indexed by level - 1, as in LevelView.
		click(LEVEL_IDS[level - 1]);
		return surface();
	}

	static final int[] LEVEL_IDS = { R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4,
			R.id.level_5, R.id.level_6, R.id.level_7, R.id.level_8, R.id.level_9, R.id.level_10,
			R.id.level_11, R.id.level_12 };

	/** The window creates the game's surface, 800 x 480, and the game loads. */
	public GameManager surface() {
		gameView = main.findViewById(R.id.id_gameview);
		gameView.surfaceCreated(this);
		gameView.surfaceChanged(this, PixelFormat.RGBA_8888, 800, 480);
		// Polls every 5 ms, running looper tasks, until the game has a player or 20 seconds of
		// wall time pass; after that game() may still have none.
		long deadline = System.currentTimeMillis() + 20000;
		while (game().getPlayer() == null && System.currentTimeMillis() < deadline) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// An interrupt fails the test.
				throw new AssertionError(e);
			}
			idle(0);
		}
		return game();
	}

	public GameManager game() {
		return gameView.getGameManager();
	}

	/** Runs the game's loop for the given number of frames. */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each run gets exactly one canvas; any later lock in the same run gets null.
			framesLeft = 1;
			game().run();
		}
	}

	// Centres of PlayState's buttons on 800 x 480 with 64 x 64 button art.
	public static final float[] JUMP = { 752, 288 }, SLIDE = { 752, 384 };
	/**
	 * Indexed by the zone's colour as getColorByType gives it.
	 */
	public static final float[][] COLOURS = { { 48, 288 }, { 48, 384 }, { 48, 192 } };

	private float[] held;
	private Obstacle heldFor;

	/**
	 * One frame played as a user who plays well: the colour of a coming zone, jump held over a
	 * coming ground obstacle, slide held under an air one, each released once it is passed.
	 */
	public void playWell() {
		Player player = game().getPlayer();
		// The middle half of the player counts as its body for gaps.
		int left = player.getX() + player.getWidth() / 4;
		int right = player.getX() + player.getWidth() * 3 / 4;
		int step = game().getObstacleManager().getStep();
		// Released once the obstacle's right edge is behind the body's left side.
		if (held != null && heldFor.getX() + heldFor.getWidth() < left) {
			touch(MotionEvent.ACTION_UP, held[0], held[1]);
			held = null;
		}
		for (Obstacle ob : game().getObstacleManager().getObstacles()) {
			if (ob.getX() + ob.getWidth() < left)
				continue;
			int gap = ob.getX() - right;
			if (ob instanceof ZoneObstacle) {
				int colour = ((ZoneObstacle) ob).getColorByType();
				// The colour is switched when the zone is within 3 steps.
				if (gap < 3 * step && player.getColor() != colour)
					tap(COLOURS[colour][0], COLOURS[colour][1]);
			} else if (ob instanceof JumpObstacle && held == null && player.getPlayerState() == 1) {
				boolean air = ob.getType() >= Constants.MIN_FLYING_OBSTACLE_ID;
				// An air obstacle is met at 2 steps, a ground one at 7: with a step of 8, slide at
				// 16 pixels, jump at 56.
				if (gap <= (air ? 2 : 7) * step) {
					held = air ? SLIDE : JUMP;
					heldFor = ob;
					touch(MotionEvent.ACTION_DOWN, held[0], held[1]);
				}
			}
			// Only the nearest obstacle not yet passed is played.
			break;
		}
		frames(1);
	}

	/** Plays well until the level is complete, and tells whether it is. */
	public boolean playToTheEnd() {
		// Capped at 3000 frames, so a level that does not end returns false.
		for (int i = 0; i < 3000 && !shows("Level complete"); i++)
			playWell();
		return shows("Level complete");
	}

	public void touch(int action, float x, float y) {
		// Down and event times are 0, and the meta state is 0.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		gameView.dispatchTouchEvent(event);
		idle(0);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** True when the last frame drew the text. */
	public boolean shows(String text) {
		// False before the first frame, when there is no canvas.
		for (int i = 0; lastCanvas != null && i < shadowOf(lastCanvas).getTextHistoryCount(); i++) {
			if (shadowOf(lastCanvas).getDrawnTextEvent(i).text.equals(text))
				return true;
		}
		return false;
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		// Only the test's thread draws: the loop thread that the game starts finds no surface.
		if (Thread.currentThread() != owner || framesLeft == 0)
			return null;
		framesLeft--;
		// A new canvas for each frame, so its text history holds that frame's text only.
		lastCanvas = new Canvas();
		return lastCanvas;
	}

	@Override
	public Canvas lockCanvas() {
		return lockCanvas(null);
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}

	@Override
	public Rect getSurfaceFrame() {
		// The size given to surfaceChanged.
		return new Rect(0, 0, 800, 480);
	}

	@Override
	public Surface getSurface() {
		return null;
	}
}
