/*
 * Runs active play as a game state: it builds five on-screen buttons, advances the world once per
 * continueState call and draws the scene. Each update moves the obstacles and shows tutorial
 * hints. It then updates the player, background and tornado, adds one step to the distance, and
 * checks obstacle contacts and whether the tornado has reached the player. Jump and slide change
 * the player state only while running, and they record themselves in pressedBtn so that lifting
 * the finger always releases them. startState creates the buttons, so it must run before onTouch
 * or onDraw.
 */
package jumper.ndroidz.com.state;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import jumper.ndroidz.com.Main;
import jumper.ndroidz.com.R;
import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.core.SettingsManager;
import jumper.ndroidz.com.core.SoundManager;
import jumper.ndroidz.com.object.Background;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.Fortress;
import jumper.ndroidz.com.object.Obstacle;
import jumper.ndroidz.com.object.ObstacleManager;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.object.Tornado;
import jumper.ndroidz.com.widget.ClickObject;

public class PlayState implements IGameActionState {

	protected GameManager gameManager;
	protected Player player;
	protected Tornado tornado;
	protected ObstacleManager obstacleManager;
	protected BitmapManager bitmapManager;
	protected Background background;

	protected ClickObject jumpBtn;
	protected ClickObject slideBtn;
	protected ClickObject redBtn;
	protected ClickObject greenBtn;
	protected ClickObject blueBtn;

	/**
	 * Holds the jump or slide button currently held down, or null; onTouch uses it to deliver the
	 * release even when the touch ended elsewhere.
	 */
	protected ClickObject pressedBtn;

	protected int canvasH, canvasW, progressY;
	protected Paint playPaint;
	protected String beCarefulStr;
	protected String levelStr;

	protected SoundManager soundManager;

	private Vibrator vibrator;

	public PlayState(GameManager gameManager) {
		this.gameManager = gameManager;
		bitmapManager = gameManager.getBitmapManager();
		obstacleManager = gameManager.getObstacleManager();
		soundManager = SoundManager.getInstance();
		player = gameManager.getPlayer();
		tornado = gameManager.getTornado();
		background = gameManager.getBackground();

		Resources res = gameManager.getContext().getResources();

		playPaint = new Paint();
		playPaint.setColor(0xff633800);
		playPaint.setTextSize(res.getDimension(R.dimen.textsize_20sp));
		playPaint.setTypeface(Main.typeface);
		playPaint.setAntiAlias(true);

		canvasH = gameManager.getDisplayHeight();
		canvasW = gameManager.getDisplayWidth();

		// The progress bar is drawn just below the ad view, using the ad view's height as read
		// when this state is constructed.
		progressY = Main.adView.getHeight();

		beCarefulStr = res.getString(R.string.be_careful);
		levelStr = res.getString(R.string.level);
		
		vibrator = (Vibrator) gameManager.getContext().getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void startState() {
		// Cleared because the buttons are recreated below, so no earlier held button is still
		// valid.
		pressedBtn = null;

		jumpBtn = new ClickObject(null);
		jumpBtn.setDrawName(false);
		jumpBtn.setLayer1(bitmapManager.jumpBtnBmp);
		// Right-hand column: x = width - 1.25 button widths, e.g. 1280 - 125 = 1155 for a
		// 100-pixel button; jump sits 3.5 heights above the bottom and slide 2 heights, so slide
		// is 1.5 heights lower.
		jumpBtn.setX((int) (canvasW - jumpBtn.getWidth() * 1.25f));
		jumpBtn.setY((int) (canvasH - jumpBtn.getHeight() * 3.5f));
		jumpBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {
				player.setStayAtTop(false);
				pressedBtn = null;
			}

			public void onPressed(ClickObject button) {
				// Only a running player can start a jump, but pressedBtn is set and the sound
				// plays even when the player is not running.
				if (player.getPlayerState() == Constants.PLAYER_RUNNING) {
					player.setStayAtTop(true);
					player.unbindObstacleTop();
					player.setPlayerState(Constants.PLAYER_JUMPING);
				}
				pressedBtn = jumpBtn;
				soundManager.playSound(SoundManager.SOUND_PLAYER_JUMP);
			}
		});

		slideBtn = new ClickObject(null);
		slideBtn.setDrawName(false);
		slideBtn.setLayer1(bitmapManager.slideBtnBmp);
		slideBtn.setX((int) (canvasW - slideBtn.getWidth() * 1.25f));
		slideBtn.setY(canvasH - slideBtn.getHeight() * 2);
		slideBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {
				player.setStayAtBottom(false);
				pressedBtn = null;
			}

			public void onPressed(ClickObject button) {
				if (player.getPlayerState() == Constants.PLAYER_RUNNING) {
					player.setPlayerState(Constants.PLAYER_SLIDING);
					player.setStayAtBottom(true);
				}
				pressedBtn = slideBtn;
				soundManager.playSound(SoundManager.SOUND_PLAYER_SLIDE);
			}
		});

		redBtn = new ClickObject(null);
		redBtn.setDrawName(false);
		redBtn.setLayer1(bitmapManager.redBtnBmp);
		// Left-hand colour column, inset from the left edge by a quarter of a button width.
		redBtn.setX(redBtn.getWidth() / 4);
		redBtn.setY((int) (canvasH - redBtn.getHeight() * 3.5f));
		redBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {
			}

			public void onPressed(ClickObject button) {
				player.setColor(Constants.PLAYER_RED_COLOR);
			}
		});

		greenBtn = new ClickObject(null);
		greenBtn.setDrawName(false);
		greenBtn.setLayer1(bitmapManager.greenBtnBmp);
		greenBtn.setX(greenBtn.getWidth() / 4);
		greenBtn.setY(canvasH - greenBtn.getHeight() * 2);
		greenBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {

			}

			public void onPressed(ClickObject button) {
				player.setColor(Constants.PLAYER_GREEN_COLOR);
			}
		});

		blueBtn = new ClickObject(null);
		blueBtn.setDrawName(false);
		blueBtn.setLayer1(bitmapManager.blueBtnBmp);
		blueBtn.setX(blueBtn.getWidth() / 4);
		blueBtn.setY(canvasH - blueBtn.getWidth() * 5);
		blueBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {
			}

			public void onPressed(ClickObject button) {
				player.setColor(Constants.PLAYER_BLUE_COLOR);
			}
		});

		// These values are re-read after the buttons are placed, so the placement above used the
		// values from the constructor or from an earlier start.
		canvasH = gameManager.getDisplayHeight();
		canvasW = gameManager.getDisplayWidth();
	}

	public void stopState() {
	}

	public void continueState() {
		obstacleManager.update();
		
		if (gameManager.isTutorialMode()) {
			if(!gameManager.getLevelManager().isLevelCompleted()) {
			 	// Reads the first obstacle, so the list must hold at least one obstacle while the
			 	// level is unfinished.
			 	Obstacle nextObs = obstacleManager.getObstacles().get(0);
			 	// show a hint when the next obstacle enters the screen
			 	if (nextObs.getX() + nextObs.getWidth() <= canvasW && nextObs.getX() + nextObs.getWidth() > canvasW - obstacleManager.getStep()) {
				 	// The right edge must lie in (width - step, width], a window one step wide, so
				 	// with a width of 800 and a step of 10 only right edges 791 to 800 match; hint
				 	// ids 1 to 5 follow the obstacle type, and other types show no hint.
				 	switch(nextObs.getType()) {
				 	case Constants.SMALL_BOX_ID:
				 		gameManager.setHintState(1);
				 		break;
				 	case Constants.LONG_BOX_ID:
				 		gameManager.setHintState(2);
				 		break;
				 	case Constants.PLASMA_OBSTACLE_ID:
				 		gameManager.setHintState(3);
				 		break;
				 	case Constants.COALS_OBSTACLE_ID:
				 		gameManager.setHintState(4);
				 		break;
				 	case Constants.POWERUP_BONUS_ID:
				 		gameManager.setHintState(5);
				 		break;
				 	}
			 	}
			 	else if (nextObs.getX() + nextObs.getWidth() <= player.getX() - player.getWidth() * 2
			 		&& nextObs.getX() + nextObs.getWidth() > player.getX() - player.getWidth() * 2 - obstacleManager.getStep()) {
			 		// Hint 7 fires when a power-up's right edge passes two player widths behind
			 		// the player's x: with x 300 and width 50, right edges in (200 - step, 200]
			 		// match.
			 		if(nextObs.getType() == Constants.POWERUP_BONUS_ID) {
			 			gameManager.setHintState(7);
			 		}
			 	}
			}
		}

		player.update();
		background.update();

		// A displayed distance of zero also passes this test, so the tornado is set moving at the
		// start as well as at every multiple of 1000.
		if (gameManager.getDisplayedDistance() % 1000 == 0) {
			tornado.setMoving(true);
		}
		tornado.update();

		gameManager.setDistance(gameManager.getDistance() + obstacleManager.getStep());
		
		// Each touching obstacle repeats the hit handling, so two contacts in one frame vibrate
		// twice and play the hit sound twice.
		for (Obstacle obs : obstacleManager.getClosestObstacles()) {
			if (obs.checkForContact(player)) {
				// Passes -2 to setSteppingToTornado on the last life and -1 otherwise.
				if (player.getLives() == 1) {
					player.setSteppingToTornado(-2);
				} else {
					player.setSteppingToTornado(-1);
				}
				player.setHitObstacle(true);
				
				// Vibrates for 500 ms only when the vibrate setting is on.
				if(SettingsManager.getInstance().getVibrate())
					vibrator.vibrate(500);
				
				soundManager.playSound(SoundManager.SOUND_PLAYER_HIT);
			}
		}

		// The player is caught once their x reaches the tornado's right edge; the isDying guard
		// makes stopMoving run only on the first such frame.
		if (player.getX() <= tornado.getX() + tornado.getWidth()) {
			if (!player.isDying()) {
				gameManager.getLevelManager().stopMoving();
				player.setDying(true);
			}
		}
	}

	public boolean onTouch(MotionEvent event) {
		// Move events are ignored and reported as unhandled; every other action goes to all five
		// buttons.
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			redBtn.onTouch(event);
			greenBtn.onTouch(event);
			blueBtn.onTouch(event);
			jumpBtn.onTouch(event);
			slideBtn.onTouch(event);
			
			// release the held button even if the finger left it
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (pressedBtn != null) {
					// The event is moved to the held button's position only after the other
					// buttons have processed it at its real location.
					event.setLocation(pressedBtn.getX(), pressedBtn.getY());
					pressedBtn.onTouch(event);
				}
			}
			return true;
		}
		return false;
	}

	public boolean onKey(int keyCode, KeyEvent e) {
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
			// Back or menu switches to the paused state; false is still returned.
			gameManager.setGameState(Constants.GAME_PAUSED);
		}
		return false;
	}

	public void onDraw(Canvas canvas) {
		background.draw(canvas);
		obstacleManager.draw(canvas);
		player.draw(canvas);
		// When the last obstacle is a Fortress, its second half is drawn at the obstacle's x plus
		// the first half's width, and after the player, so it covers the player.
		if (obstacleManager.getLastObstacle() instanceof Fortress) {
			canvas.drawBitmap(bitmapManager.fortress2Bmp, obstacleManager.getLastObstacle().getX() + bitmapManager.fortress1Bmp.getWidth(), 0, null);
		}
		tornado.draw(canvas);
		gameManager.showProgress(canvas);

		canvas.drawBitmap(bitmapManager.progressBmp, (canvasW - bitmapManager.progressBmp.getWidth()) / 2, progressY, null);

		jumpBtn.onDraw(canvas);
		slideBtn.onDraw(canvas);
		redBtn.onDraw(canvas);
		greenBtn.onDraw(canvas);
		blueBtn.onDraw(canvas);

		// Draws the level label right-aligned 10 pixels from the edge, with its baseline at the
		// text size + 5.
		canvas.drawText(levelStr + " " + gameManager.getLevelManager().getCurrentLevel(),
		                 canvasW - playPaint.measureText(levelStr + " " + gameManager.getLevelManager().getCurrentLevel()) - 10, playPaint.getTextSize() + 5, playPaint);
		if (player.isHitObstacle()) {
			// Draws a centred warning while the player's hit flag is set.
			canvas.drawText(beCarefulStr, (canvasW - playPaint.measureText(beCarefulStr)) / 2, (canvasH - playPaint.getTextSize()) / 2, playPaint);
		}
	}

	public GameManager getGameManager() {
		return gameManager;
	}

	public void setGameManager(GameManager gameManager) {
		this.gameManager = gameManager;
	}

	public String getString() {
		return "state play";
	}
}
