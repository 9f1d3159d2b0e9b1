/*
 * Runs the end-of-level screen. startState checks the level manager to see whether the level was
 * completed, plays the matching sound, grants a medal from the player's remaining lives, records
 * progress through the settings manager and lays out the buttons over a centred dialog. onDraw and
 * onTouch both read the strings, sizes and buttons that startState fills in, so startState has to
 * run before either is called. Both pick the same pair of buttons: restart plus continue after a
 * completed level, and restart plus exit after a failed one.
 */
package jumper.ndroidz.com.state;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import jumper.ndroidz.com.Main;
import jumper.ndroidz.com.R;
import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.core.LevelManager;
import jumper.ndroidz.com.core.SettingsManager;
import jumper.ndroidz.com.core.SoundManager;
import jumper.ndroidz.com.object.Background;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.widget.ClickObject;

public class GameOverState implements IGameActionState {

	private GameManager gameManager;
	private BitmapManager bitmapManager;
	private SettingsManager settingsManager;
	private SoundManager soundManager;
	private LevelManager levelManager;
	private Background background;
	private Player player;
	
	/**
	 * Exit and continue share one position, and only one of them is drawn and given touches,
	 * chosen by isLevelCompleted.
	 */
	private ClickObject restartBtn, continueBtn, exitBtn;
	
	private String levelResultStr, medalStr;
	
	private int canvasW, canvasH;
	private int dialogX, dialogY, dialogW, dialogH;
	
	/**
	 * Holds the medal constant chosen in startState, and onDraw picks the medal bitmap from it.
	 */
	private int medalFlag;
	
	/**
	 * One paint is shared by the title, the medal text and every button, so its text size is
	 * switched before each kind of drawing.
	 */
	private Paint gameOverPaint;

	private float textsizeBtn, textsizeSmall, textsizeBig;

	public GameOverState(GameManager gameManager) {
		this.gameManager = gameManager;
		levelManager = gameManager.getLevelManager();
		bitmapManager = gameManager.getBitmapManager();
		settingsManager = SettingsManager.getInstance();
		soundManager = SoundManager.getInstance();
		background = gameManager.getBackground();
		player = gameManager.getPlayer();

		Resources res = gameManager.getContext().getResources();

		textsizeBtn = res.getDimension(R.dimen.textsize_18sp);
		textsizeSmall = res.getDimension(R.dimen.textsize_20sp);
		textsizeBig = res.getDimension(R.dimen.textsize_34sp);

		gameOverPaint = new Paint();
		gameOverPaint.setTextSize(textsizeBig);
		gameOverPaint.setTypeface(Main.typeface);
		gameOverPaint.setColor(Color.rgb(99, 56, 0));
	}

	@Override
	public void startState() {

		Resources res = gameManager.getContext().getResources();
		// Ad visibility is changed on the activity's UI thread through runOnUiThread. The ad is
		// hidden while this screen shows and shown again on restart.
		gameManager.getGameView().getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Main.setAdVisibility(false);
				
			}
		});

		if (levelManager.isLevelCompleted()) {
			soundManager.playSound(SoundManager.SOUND_LEVEL_COMPLETE);
			levelResultStr = res.getString(R.string.level_complete);
			// Medal rule: full lives gives gold, exactly 3 gives silver, and 2 or 1 gives bronze.
			// The chosen medal is both saved and kept for drawing, and any other lives count sets
			// no medal here.
			if (player.getLives() == Constants.PLAYER_MAX_LIVES) {
				settingsManager.setPlayerLevelMedal(Constants.PLAYER_MEDAL_GOLD);
				medalStr = res.getString(R.string.gold);
				medalFlag = Constants.PLAYER_MEDAL_GOLD;
			} else if (player.getLives() == 3) {
				settingsManager.setPlayerLevelMedal(Constants.PLAYER_MEDAL_SILVER);
				medalStr = res.getString(R.string.silver);
				medalFlag = Constants.PLAYER_MEDAL_SILVER;
			} else if (player.getLives() == 2 || player.getLives() == 1) {
				settingsManager.setPlayerLevelMedal(Constants.PLAYER_MEDAL_BRONZE);
				medalStr = res.getString(R.string.bronze);
				medalFlag = Constants.PLAYER_MEDAL_BRONZE;
			}

			// On the final level the next level number exceeds LEVELS_COUNT, so the game is marked
			// completed instead of raising the max level. Otherwise the next level becomes the max
			// level, so finishing level 4 sets it to 5.
			if (settingsManager.getLevel() + 1 > Constants.LEVELS_COUNT) {
				settingsManager.setGameCompleted(true);
			} else {
				settingsManager.setMaxLevel(settingsManager.getLevel() + 1);
			}
		} else {
			soundManager.playSound(SoundManager.SOUND_LEVEL_FAILED);
			levelResultStr = res.getString(R.string.level_failed);
			// A failed level draws an empty medal line.
			medalStr = "";
		}

		soundManager.pauseMusic();

		canvasW = gameManager.getDisplayWidth();
		canvasH = gameManager.getDisplayHeight();

		dialogW = bitmapManager.gameOverDialogBmp.getWidth();
		dialogH = bitmapManager.gameOverDialogBmp.getHeight();

		// Centres the dialog on the canvas, and onDraw recomputes the same position for the dialog
		// bitmap.
		dialogX = (canvasW - dialogW) / 2;
		dialogY = (canvasH - dialogH) / 2;

		gameOverPaint.setTextSize(textsizeBtn);
		// Splits the dialog width left over after two buttons into three equal gaps: left edge,
		// middle and right edge. With a 300 px dialog and 90 px buttons, space is 40, so restart
		// sits at dialogX + 40 and the right-hand button at dialogX + 300 - 40 - 90 = dialogX +
		// 170.
		int space = (dialogW - bitmapManager.buttonBgNormalBmp.getWidth() * 2) / 3;
		restartBtn = new ClickObject(null);
		restartBtn.setButtonName(res.getString(R.string.restart));
		restartBtn.setDrawName(true);
		restartBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		restartBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		restartBtn.setPaint(gameOverPaint);
		restartBtn.setX(dialogX + space);
		// Buttons sit one button height above the bottom of the canvas, measured from the canvas
		// rather than from the dialog.
		restartBtn.setY(canvasH - restartBtn.getHeight() * 2);
		restartBtn.setOnClickListener(new ClickObject.OnTouchListener() {
			
			@Override
			public void onUnPressed(ClickObject button) {
				
			}
			
			@Override
			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
				gameManager.getGameView().getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Main.setAdVisibility(true);
					}
				});
				gameManager.restart();
			}
		});

		exitBtn = new ClickObject(null);
		exitBtn.setButtonName(res.getString(R.string.exit));
		exitBtn.setDrawName(true);
		exitBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		exitBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		exitBtn.setPaint(gameOverPaint);
		exitBtn.setX(dialogX + dialogW - space - exitBtn.getWidth());
		exitBtn.setY(canvasH - exitBtn.getHeight() * 2);
		exitBtn.setOnClickListener(new ClickObject.OnTouchListener() {
			
			@Override
			public void onUnPressed(ClickObject button) {
				
			}
			
			@Override
			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
				gameManager.setExit(Constants.EXIT_TO_LEVEL_VIEW);
			}
		});
		
		continueBtn = new ClickObject(null);
		continueBtn.setButtonName(res.getString(R.string.continues));
		continueBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		continueBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		continueBtn.setDrawName(true);
		continueBtn.setPaint(gameOverPaint);
		continueBtn.setX(dialogX + dialogW - space - continueBtn.getWidth());
		continueBtn.setY(canvasH - continueBtn.getHeight() * 2);
		continueBtn.setOnClickListener(new ClickObject.OnTouchListener() {
			
			@Override
			public void onUnPressed(ClickObject button) {
				
			}
			
			@Override
			public void onPressed(ClickObject button) {
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
				// Once the final level has set the game-completed flag, continue leads to the
				// menu; before that it leads to the level view.
				if (settingsManager.getGameCompleted()) {
					gameManager.setExit(Constants.EXIT_TO_MENU);
				} else {
					gameManager.setExit(Constants.EXIT_TO_LEVEL_VIEW);
				}
			}
		});

	}

	@Override
	public void stopState() {
		
	}

	@Override
	public void continueState() {
		
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		
		// Only ACTION_DOWN reaches the buttons, and the touch is always reported as handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			restartBtn.onTouch(event);
			if (levelManager.isLevelCompleted()) {
				continueBtn.onTouch(event);
			} else {
				exitBtn.onTouch(event);
			}
		}
		
		return true;
	}

	@Override
	public boolean onKey(int key, KeyEvent event) {
		return false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		background.draw(canvas);
		canvas.drawColor(Constants.COLOR_BLACK_80);
		canvas.drawBitmap(bitmapManager.gameOverDialogBmp, (canvasW - dialogW) / 2, (canvasH - dialogH) / 2, null);

		// Resets the button size first, because the shared paint was left at the small text size
		// by the previous frame.
		gameOverPaint.setTextSize(textsizeBtn);
		restartBtn.onDraw(canvas);
		if (levelManager.isLevelCompleted()) {
			continueBtn.onDraw(canvas);
		} else {
			exitBtn.onDraw(canvas);
		}
		
		gameOverPaint.setTextSize(textsizeBig);
		// The title is centred horizontally, two big-text heights below the dialog top, and the
		// medal line below it sits five small-text heights down.
		canvas.drawText(levelResultStr, (canvasW - gameOverPaint.measureText(levelResultStr)) / 2, dialogY + gameOverPaint.getTextSize() * 2, gameOverPaint);
		
		gameOverPaint.setTextSize(textsizeSmall);
		canvas.drawText(medalStr, (canvasW - gameOverPaint.measureText(medalStr)) / 2, dialogY + gameOverPaint.getTextSize() * 5, gameOverPaint);
		// Only the three medal constants draw a bitmap, centred on the canvas, and any other value
		// draws none.
		switch (medalFlag) {
			case Constants.PLAYER_MEDAL_BRONZE:
				canvas.drawBitmap(bitmapManager.bronzeMedalBmp, (canvasW - bitmapManager.bronzeMedalBmp.getWidth()) / 2, (canvasH - bitmapManager.bronzeMedalBmp.getHeight()) / 2, null);
				break;
			case Constants.PLAYER_MEDAL_SILVER:
				canvas.drawBitmap(bitmapManager.silverMedalBmp, (canvasW - bitmapManager.silverMedalBmp.getWidth()) / 2, (canvasH - bitmapManager.silverMedalBmp.getHeight()) / 2, null);
				break;
			case Constants.PLAYER_MEDAL_GOLD:
				canvas.drawBitmap(bitmapManager.goldMedalBmp, (canvasW - bitmapManager.goldMedalBmp.getWidth()) / 2, (canvasH - bitmapManager.goldMedalBmp.getHeight()) / 2, null);
				break;
		}
	}

	public GameManager getGameManager() {
		return gameManager;
	}

	public void setGameManager(GameManager gameManager) {
		this.gameManager = gameManager;
	}

	@Override
	public String getString() {
		return "state game over";
	}
	
}
