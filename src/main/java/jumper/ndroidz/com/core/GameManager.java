package jumper.ndroidz.com.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import jumper.ndroidz.com.Main;
import jumper.ndroidz.com.R;
import jumper.ndroidz.com.object.Background;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.ObstacleManager;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.object.Tornado;
import jumper.ndroidz.com.state.GameOverState;
import jumper.ndroidz.com.state.HintState;
import jumper.ndroidz.com.state.IGameActionState;
import jumper.ndroidz.com.state.InitState;
import jumper.ndroidz.com.state.PauseState;
import jumper.ndroidz.com.state.PlayState;
import jumper.ndroidz.com.widget.FPS;

/** Manages all the game flow and carries the holder. 
 * Holds player, obstacles and background objects.
 * Runs the main flow thread of the game. */
public class GameManager implements Runnable {

	// Carried.
	private GameView gameView;
	private SurfaceHolder holder;
	private Context context;
	
	// Managers.
	private SettingsManager settingsManager;
	private BitmapManager bitmapManager;
	private SoundManager soundManager;
	private ObstacleManager obstacleManager;
	private LevelManager levelManager;
	
	// States.
	private FPS fps;
	private IGameActionState gameState;
	private boolean running;
	private boolean tutorialMode;
	
	// Objects and information.
	private Background background;
	private Player player;
	private Tornado tornado;
	private int distance;
	private int displayWidth, displayHeight;
	private int exit;
	private int roadY;
	private boolean changingState;

	// Displayed progress.
	private int progressX;
	private int progressY;
	private int progressW;
	private int progressH;
	private Paint progressPaint;
	private int distanceDivider;

	public GameManager(GameView gameView, Context context, SurfaceHolder holder) {
		this.gameView = gameView;
		this.holder = holder;
		this.context = context;

		bitmapManager = new BitmapManager(context);
		settingsManager = SettingsManager.getInstance();
		soundManager = SoundManager.getInstance();
		settingsManager.setGameManager(this);
		levelManager = new LevelManager(this);
		fps = new FPS(20);
		holder.setKeepScreenOn(true);

		// No exit mode yet.
		exit = 0;
		changingState = false;

		// Get working resources.
		Resources res = context.getResources();
		roadY = res.getInteger(R.integer.roadY);
		distanceDivider = res.getInteger(R.integer.distanceDivider);

		// Progress bar dimensions and paint.
		progressX = res.getInteger(R.integer.progressX);
		progressY = res.getInteger(R.integer.progressY);
		progressW = res.getInteger(R.integer.progressW);
		progressH = res.getInteger(R.integer.progressH);
		progressPaint = new Paint();
	}

	/** Called on View startup. */
	public void onInit() {
		// Init music and game manager.
		soundManager.initMusic(SoundManager.PLAY_MUSIC);
		// The state must exist before the thread starts, since run() calls gameState without a
		// null check.
		setGameState(Constants.GAME_INIT);
		running = true;
		new Thread(this).start();
	}

	/** Called on activity startup. */
	public void onShow() {
		// A restored save resumes into pause (2) and clears the flag so the next show starts
		// normally.
		if (settingsManager.isRestored()) {
			setGameState(Constants.GAME_PAUSED);
			settingsManager.setRestored(false);
		} else if (tutorialMode) {
			setHintState(0);
		} else
			setGameState(Constants.GAME_RUNNING);
	}

	/**
	 * Loop runs on its own thread until setRunState(false); each pass updates and draws at most
	 * once, paced by the FPS helper built with 20.
	 */
	@Override
	public void run() {
		while (running) {

			fps.startIteration();
			// In case logic is fast.
			if (!fps.isFramePossible()) {
				fps.compensate();
				continue;
			}

			// Update logic and draw if necessary.
			Canvas cnv = null;

            try {
				// lockCanvas returns null once the surface is gone; the thread then returns at
				// once and skips cleanImages below.
				cnv = holder.lockCanvas(null);
				if (cnv == null)
					return;
				// While setGameState or setHintState is swapping states, skip the update and draw
				// so a half-built state is never used; the canvas is still posted.
				if (!changingState) {
					gameState.continueState();
					gameState.onDraw(cnv);
				}
			} finally {
				// The canvas must be posted in finally so an exception in a state does not leave
				// the surface locked.
				if (cnv != null)
					holder.unlockCanvasAndPost(cnv);
			}

			fps.compensate();
		}

		// Clean all images.
		bitmapManager.cleanImages();
	}

	/** Sets the game state to a given value: 0 init, 1 play, 2 pause, 3 game over. */
	public synchronized void setGameState(int state) {
		// Stop interaction.
		changingState = true;

		// The old state is stopped before the new one is built, so two states never run together.
		if (gameState != null)
			gameState.stopState();
		switch (state) {
			case Constants.GAME_INIT:
				gameState = new InitState(this);
				break;
			case Constants.GAME_RUNNING:
				soundManager.playMusic();
				gameState = new PlayState(this);
				break;
			case Constants.GAME_PAUSED:
				soundManager.pauseMusic();
				gameState = new PauseState(this);
				break;
			case Constants.GAME_OVER:
				gameState = new GameOverState(this);
				break;
		}
		// An int outside 0 to 3 keeps the stopped old state and starts it again.
		gameState.startState();

		// Continue interaction.
		changingState = false;
	}

	/** Sets the tutorial state to a given value. */
	public synchronized void setHintState(int mode) {
		// Stop interaction.
		changingState = true;

		// Stop current state.
		if (gameState != null)
			gameState.stopState();

		soundManager.playMusic();
		gameState = new HintState(this, mode);
		gameState.startState();

		// Continue interaction.
		changingState = false;
	}

	/** Restarts the game. */
	public void restart() {
		// Distance is reset before initializeLevel, which reads state the objects above have just
		// reset.
		distance = 0;
		player.restart();
		obstacleManager.restart();
		background.restart();
		levelManager.initializeLevel();
		if (tutorialMode)
			setHintState(0);
		else
			setGameState(Constants.GAME_RUNNING);
	}

	/** Shows the progress. */
	public void showProgress(Canvas cnv) {
		// Percent uses integer math, e.g. distance 450 of level distance 1000 gives 45; a level
		// distance of 0 throws ArithmeticException.
		showProgress(cnv, progressY + Main.adView.getHeight(), distance * 100 / levelManager.getLevelDistance());
	}

	/** Show progress on the screen at a given position with a given percentage. */
	public void showProgress(Canvas cnv, int progressDrawY, int progressPercentage) {
		// Clamp to 0..100 so the filled bar never runs past the frame.
		if (progressPercentage < 0)
			progressPercentage = 0;
		else if (progressPercentage > 100)
			progressPercentage = 100;

		// Center the bar on the display using the progress bitmap width, e.g. width 480 and bitmap
		// 200 gives 140.
		int x = (displayWidth - bitmapManager.progressBmp.getWidth()) / 2;
		// Opaque white frame around the fill.
		progressPaint.setColor(0xffffffff);
		cnv.drawRect(progressX + x, progressDrawY, progressX + x + progressW, progressDrawY + progressH, progressPaint);

		progressPaint.setColor(Constants.COLOR_PROGRESS_FG);
		// Fill is inset 2 px on each side and scaled to the percentage, e.g. width 202 at 50%
		// fills 100 px.
		RectF rect = new RectF(progressX + x + 2, progressDrawY + 2, progressX + x + 2 + ((progressW - 2) / 100.0f * progressPercentage),
				progressDrawY + progressH - 2);
		cnv.drawRoundRect(rect, 2, 2, progressPaint);
	}

	/** Sets running state. */
	public void setRunState(boolean run) {
		this.running = run;
	}

	/** Issues a request to game state to process touch event. */
	public boolean onTouchEvent(MotionEvent event) {
		return gameState.onTouch(event);
	}

	/** Issues a request to game state to process key event. */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return gameState.onKey(keyCode, msg);
	}

	/** Called when the surface changes size. */
	public void surfaceChanged(SurfaceHolder holder, int width, int height) {
		displayWidth = width;
		displayHeight = height;
	}

	/** Called on destroy. Saves the game. */
	public void onDestroy() {
		settingsManager.saveGame();
	}

	/** Return exit mode. */
	public int getExit() {
		return exit;
	}

	/** Set exit mode. */
	public void setExit(int exit) {
		this.exit = exit;
	}

	/** Gets display width. */
	public int getDisplayWidth() {
		return displayWidth;
	}

	/** Sets display width. */
	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	/** Gets display height. */
	public int getDisplayHeight() {
		return displayHeight;
	}

	/** Sets display height. */
	public void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}

	/** Gets player. */
	public Player getPlayer() {
		return player;
	}

	/** Sets player. */
	public void setPlayer(Player player) {
		this.player = player;
	}

	/** Gets obstacle manager. */
	public ObstacleManager getObstacleManager() {
		return obstacleManager;
	}

	/** Sets obstacle manager. */
	public void setObstacleManager(ObstacleManager obstacleManager) {
		this.obstacleManager = obstacleManager;
	}

	/** Gets background. */
	public Background getBackground() {
		return background;
	}

	/** Sets background. */
	public void setBackground(Background background) {
		this.background = background;
	}

	/** Gets bitmap manager. */
	public BitmapManager getBitmapManager() {
		return bitmapManager;
	}

	/** Sets bitmap manager. */
	public void setBitmapManager(BitmapManager bitmapManager) {
		this.bitmapManager = bitmapManager;
	}

	/** Gets context. */
	public Context getContext() {
		return context;
	}

	/** Sets context. */
	public void setContext(Context context) {
		this.context = context;
	}

	/** Gets current distance. */
	public int getDistance() {
		return distance;
	}

	/** Gets current distance for displaying. */
	public int getDisplayedDistance() {
		// Integer division truncates, e.g. 1234 with divider 100 shows 12; a divider of 0 throws.
		return distance / distanceDivider;
	}

	/** Sets current distance. */
	public void setDistance(int distance) {
		this.distance = distance;
	}

	/** Gets settings manager. */
	public SettingsManager getSettingsManager() {
		return settingsManager;
	}

	/** Sets settings manager. */
	public void setSettingsManager(SettingsManager settingsManager) {
		this.settingsManager = settingsManager;
	}

	/** Gets road Y position. */
	public int getRoadY() {
		return roadY;
	}

	/** Sets road Y position. */
	public void setRoadY(int roadY) {
		this.roadY = roadY;
	}

	/** Gets tornado. */
	public Tornado getTornado() {
		return tornado;
	}

	/** Sets tornado. */
	public void setTornado(Tornado tornado) {
		this.tornado = tornado;
	}

	/** Gets level manager. */
	public LevelManager getLevelManager() {
		return levelManager;
	}

	/** Sets level manager. */
	public void setLevelManager(LevelManager levelManager) {
		this.levelManager = levelManager;
	}

	/** Gets game view. */
	public GameView getGameView() {
		return gameView;
	}

	/** Sets game view. */
	public void setGameView(GameView gameView) {
		this.gameView = gameView;
	}

	/** Gets distance divider. */
	public int getDistanceDivider() {
		return distanceDivider;
	}

	/** Gets progress Y. */
	public int getProgressY() {
		return progressY;
	}

	/** Sets progress Y. */
	public void setProgressY(int progressY) {
		this.progressY = progressY;
	}

	/** Gets progress W. */
	public int getProgressW() {
		return progressW;
	}

	/** Sets progress W. */
	public void setProgressW(int progressW) {
		this.progressW = progressW;
	}

	/** Gets progress H. */
	public int getProgressH() {
		return progressH;
	}

	/** Sets progress H. */
	public void setProgressH(int progressH) {
		this.progressH = progressH;
	}

	/** Gets progress X. */
	public int getProgressX() {
		return progressX;
	}

	/** Returns if this is tutorial mode. */
	public boolean isTutorialMode() {
		return tutorialMode;
	}

	/** States if this is tutorial mode. */
	public void setTutorialMode(boolean tutorialMode) {
		this.tutorialMode = tutorialMode;
	}
}
