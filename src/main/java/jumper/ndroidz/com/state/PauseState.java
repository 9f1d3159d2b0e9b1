/*
 * Runs the paused screen as a game state with two menus in one screen position: a pause menu
 * (resume, restart, settings, exit) and a settings menu (sound, music and vibration toggles plus
 * an exit back to the pause menu). The constructor caches the shared paint and the toggle labels,
 * and startState builds all eight ClickObject buttons, so startState must run before onTouch or
 * onDraw. The settingsMenu flag picks which four buttons receive touches and get drawn. The
 * settings button, the settings exit button and the back or menu key flip that flag. The other
 * handlers change the GameManager state, request an exit, restart, or flip a SettingsManager flag
 * and relabel their own button.
 */
package jumper.ndroidz.com.state;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import jumper.ndroidz.com.widget.ClickObject;

public class PauseState implements IGameActionState {

	private GameManager gameManager;
	private BitmapManager bitmapManager;
	private Paint pausePaint;

	/**
	 * Selects the settings buttons when true and the pause buttons when false, for both onTouch
	 * and onDraw; startState does not reset it, so it keeps its last value across pauses.
	 */
	private boolean settingsMenu;
	private Background background;

	private ClickObject settingsBtn;
	private ClickObject restartBtn;
	private ClickObject resumeBtn;
	private ClickObject pauseExitBtn;

	private ClickObject soundBtn;
	private ClickObject musicBtn;
	private ClickObject vibrateBtn;
	private ClickObject settingsExitBtn;
	private String soundOnStr;
	private String soundOffStr;
	private String musicOnStr;
	private String musicOffStr;
	private String vibrateOnStr;
	private String vibrateOffStr;

	private SoundManager soundManager;
	private SettingsManager settingsManager;

	public PauseState(GameManager gameManager) {
		this.gameManager = gameManager;
		bitmapManager = gameManager.getBitmapManager();
		background = gameManager.getBackground();
		settingsManager = SettingsManager.getInstance();
		soundManager = SoundManager.getInstance();

		// One paint is shared by all eight buttons, so changing it here restyles both menus.
		pausePaint = new Paint();
		pausePaint.setColor(0xff633800);
		pausePaint.setTextSize(gameManager.getContext().getResources().getDimension(R.dimen.textsize_18sp));
		pausePaint.setTypeface(Main.typeface);
		pausePaint.setAntiAlias(true);

		// Each label pair is read once so the toggle handlers only swap strings and never touch
		// Resources during a press.
		Resources res = gameManager.getContext().getResources();
		soundOffStr = res.getString(R.string.sound_off);
		soundOnStr = res.getString(R.string.sound_on);
		musicOffStr = res.getString(R.string.music_off);
		musicOnStr = res.getString(R.string.music_on);
		vibrateOffStr = res.getString(R.string.vibration_off);
		vibrateOnStr = res.getString(R.string.vibration_on);
	}

	public void startState() {
		Resources res = gameManager.getContext().getResources();
		// Starts the column so a block five button heights tall is centred: with display height
		// 800 and button height 100, y = 150, and steps of 125 put the four buttons at 150, 275,
		// 400 and 525, leaving 150 above and 175 below.
		int y = (gameManager.getDisplayHeight() - bitmapManager.buttonBgNormalBmp.getHeight() * 5) / 2;
		resumeBtn = new ClickObject(null);
		resumeBtn.setButtonName(res.getString(R.string.resume));
		resumeBtn.setDrawName(true);
		resumeBtn.setPaint(pausePaint);
		resumeBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		resumeBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		resumeBtn.setX((gameManager.getDisplayWidth() - resumeBtn.getWidth()) / 2);
		resumeBtn.setY(y);
		resumeBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {

			}

			// Resume acts on press, while restart and settings act on release; its release
			// callback is left empty.
			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
				gameManager.setGameState(Constants.GAME_RUNNING);
			}
		});

		// The compound assignment narrows the float sum back to int, so with a button height of 90
		// the step of 112.5 becomes y = (int)(y + 112.5), dropping the fraction on every row.
		y += bitmapManager.buttonBgNormalBmp.getHeight() * 1.25f;
		restartBtn = new ClickObject(null);
		restartBtn.setButtonName(res.getString(R.string.restart));
		restartBtn.setDrawName(true);
		restartBtn.setPaint(pausePaint);
		restartBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		restartBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		restartBtn.setX((gameManager.getDisplayWidth() - restartBtn.getWidth()) / 2);
		restartBtn.setY(y);
		restartBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {
				// Restart runs on release, after the press has already played the click sound.
				gameManager.restart();
			}

			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
			}
		});

		y += bitmapManager.buttonBgNormalBmp.getHeight() * 1.25f;
		settingsBtn = new ClickObject(null);
		settingsBtn.setButtonName(res.getString(R.string.settings));
		settingsBtn.setDrawName(true);
		settingsBtn.setPaint(pausePaint);
		settingsBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		settingsBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		settingsBtn.setX((gameManager.getDisplayWidth() - settingsBtn.getWidth()) / 2);
		settingsBtn.setY(y);
		settingsBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {
				// The menu switches on release, but the rest of this same onTouch call still goes
				// to the pause buttons, because onTouch chose its branch before this callback ran.
				settingsMenu = true;
			}

			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
			}
		});

		y += bitmapManager.buttonBgNormalBmp.getHeight() * 1.25f;
		pauseExitBtn = new ClickObject(null);
		pauseExitBtn.setButtonName(res.getString(R.string.exit));
		pauseExitBtn.setDrawName(true);
		pauseExitBtn.setPaint(pausePaint);
		pauseExitBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		pauseExitBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		pauseExitBtn.setX((gameManager.getDisplayWidth() - pauseExitBtn.getWidth()) / 2);
		pauseExitBtn.setY(y);
		pauseExitBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {

			}

			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
				// Asks GameManager to exit to the menu instead of changing the game state
				// directly.
				gameManager.setExit(Constants.EXIT_TO_MENU);
			}
		});
		
		// The settings column restarts from the same top y, so its four buttons occupy the same
		// slots as the pause buttons they replace.
		y = (gameManager.getDisplayHeight() - bitmapManager.buttonBgNormalBmp.getHeight() * 5) / 2;
		soundBtn = new ClickObject(null);
		// The label names what a press will do: while sound is on, it shows the "off" text.
		if(settingsManager.getSound()) {
			soundBtn.setButtonName(soundOffStr);
		}
		else {
			soundBtn.setButtonName(soundOnStr);
		}
		soundBtn.setDrawName(true);
		soundBtn.setPaint(pausePaint);
		soundBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		soundBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		soundBtn.setX((gameManager.getDisplayWidth() - soundBtn.getWidth()) / 2);
		soundBtn.setY(y);
		soundBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {
				
			}

			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
				// Toggles first and then relabels from the new value, so the label again shows the
				// opposite of the current setting.
				settingsManager.setSound(!settingsManager.getSound());
				if(settingsManager.getSound()) {
					soundBtn.setButtonName(soundOffStr);
				}
				else {
					soundBtn.setButtonName(soundOnStr);
				}
			}
		});

		y += bitmapManager.buttonBgNormalBmp.getHeight() * 1.25f;
		musicBtn = new ClickObject(null);
		if(settingsManager.getMusic()) {
			musicBtn.setButtonName(musicOffStr);
		}
		else {
			musicBtn.setButtonName(musicOnStr);
		}
		musicBtn.setDrawName(true);
		musicBtn.setPaint(pausePaint);
		musicBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		musicBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		musicBtn.setX((gameManager.getDisplayWidth() - musicBtn.getWidth()) / 2);
		musicBtn.setY(y);
		musicBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {

			}

			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
				// Same toggle-then-relabel pattern as the sound button, applied to music.
				settingsManager.setMusic(!settingsManager.getMusic());
				if(settingsManager.getMusic()) {
					musicBtn.setButtonName(musicOffStr);
				}
				else {
					musicBtn.setButtonName(musicOnStr);
				}
			}
		});

		y += bitmapManager.buttonBgNormalBmp.getHeight() * 1.25f;
		vibrateBtn = new ClickObject(null);
		if(settingsManager.getVibrate()) {
			vibrateBtn.setButtonName(vibrateOffStr);
		}
		else {
			vibrateBtn.setButtonName(vibrateOnStr);
		}
		vibrateBtn.setDrawName(true);
		vibrateBtn.setPaint(pausePaint);
		vibrateBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		vibrateBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		vibrateBtn.setX((gameManager.getDisplayWidth() - vibrateBtn.getWidth()) / 2);
		vibrateBtn.setY(y);
		vibrateBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {

			}

			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
				settingsManager.setVibrate(!settingsManager.getVibrate());
				if(settingsManager.getVibrate()) {
					vibrateBtn.setButtonName(vibrateOffStr);
				}
				else {
					vibrateBtn.setButtonName(vibrateOnStr);
				}
			}
		});

		y += bitmapManager.buttonBgNormalBmp.getHeight() * 1.25f;
		settingsExitBtn = new ClickObject(null);
		settingsExitBtn.setButtonName(res.getString(R.string.exit));
		settingsExitBtn.setDrawName(true);
		settingsExitBtn.setPaint(pausePaint);
		settingsExitBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		settingsExitBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		settingsExitBtn.setX((gameManager.getDisplayWidth() - pauseExitBtn.getWidth()) / 2);
		settingsExitBtn.setY(y);
		settingsExitBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			public void onUnPressed(ClickObject clickObject) {

			}

			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
				// Returns to the pause menu on press; the pause state itself stays active.
				settingsMenu = false;
			}
		});
	}

	/**
	 * Nothing to release here, because startState rebuilds every button on the next entry.
	 */
	public void stopState() {

	}

	/**
	 * No per-frame work while paused; the screen changes only through touches and keys.
	 */
	public void continueState() {

	}

	public boolean onTouch(MotionEvent event) {
		// Only the visible menu's buttons see the event, so the hidden buttons cannot be
		// triggered.
		if(settingsMenu) {
			soundBtn.onTouch(event);
			musicBtn.onTouch(event);
			vibrateBtn.onTouch(event);
			settingsExitBtn.onTouch(event);
		}
		else {
			resumeBtn.onTouch(event);
			restartBtn.onTouch(event);
			settingsBtn.onTouch(event);
			pauseExitBtn.onTouch(event);
		}
		// Always reports the touch as consumed, whatever the menu or action.
		return true;
	}

	public boolean onKey(int keyCode, KeyEvent e) {
		// Back or menu first closes the settings menu, and resumes play only from the pause menu;
		// false is returned in both cases.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
			if(settingsMenu) {
				settingsMenu = false;
			}
			else {
				gameManager.setGameState(Constants.GAME_RUNNING);
			}
		}
		return false;
	}

	public void onDraw(Canvas canvas) {
		// Draws the game background, then fills the whole canvas with Constants.COLOR_BLACK_80,
		// and draws the active menu on top.
		background.draw(canvas);
		canvas.drawColor(Constants.COLOR_BLACK_80);
		if(settingsMenu) {
			soundBtn.onDraw(canvas);
			musicBtn.onDraw(canvas);
			vibrateBtn.onDraw(canvas);
			settingsExitBtn.onDraw(canvas);
		}
		else {
			resumeBtn.onDraw(canvas);
			restartBtn.onDraw(canvas);
			settingsBtn.onDraw(canvas);
			pauseExitBtn.onDraw(canvas);
		}
	}

	public GameManager getGameManager() {
		return gameManager;
	}

	public void setGameManager(GameManager gameManager) {
		this.gameManager = gameManager;
	}

	public String getString() {
		return "state pause";
	}
}
