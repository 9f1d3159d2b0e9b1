/*
 * Draws a tutorial hint over a frozen frame of the play screen, reusing the scene objects, buttons
 * and paints inherited from PlayState. The scene is drawn and dimmed, and then the obstacles and
 * the control taught by the current step are drawn again above the dim layer. The hint is entry
 * step of the tutorial array, wrapped to half the canvas width and centred line by line. Continue
 * returns to the running state, and skip, offered only on step 0, also turns tutorial mode off.
 */
package jumper.ndroidz.com.state;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import jumper.ndroidz.com.Main;
import jumper.ndroidz.com.R;
import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.Fortress;
import jumper.ndroidz.com.widget.ClickObject;

public class HintState extends PlayState implements IGameActionState {

	private ArrayList<String> hintText;

	/**
	 * Index into the tutorial array. It also picks the highlighted control and whether skip is
	 * shown.
	 */
	private int step;

	private Paint hintPaint;

	private int textY;

	private ClickObject skipTutorialBtn, continueBtn;

	public HintState(GameManager gameManager, int step) {
		super(gameManager);

		this.step = step;
		hintPaint = new Paint();
		hintPaint.setColor(Color.WHITE);
		hintPaint.setTextSize(gameManager.getContext().getResources()
				.getDimension(R.dimen.textsize_14sp));
		hintPaint.setTypeface(Main.typeface);
		hintPaint.setAntiAlias(true);
		// canvasW and canvasH are read after super(gameManager) returns, and the text block starts
		// a quarter of the way down.
		setHintText(wrap(
				gameManager.getContext().getResources()
						.getStringArray(R.array.tutorial)[step], hintPaint,
				canvasW / 2));
		textY = canvasH / 4;
	}

	@Override
	public void startState() {
		super.startState();
		Resources res = gameManager.getContext().getResources();
		skipTutorialBtn = new ClickObject(null);
		skipTutorialBtn.setButtonName(res.getString(R.string.skip_tutorial));
		skipTutorialBtn.setDrawName(true);
		// Copies the hint paint so the brown button text leaves the white hint colour unchanged,
		// and both buttons share this copy.
		Paint skipPaint = new Paint(hintPaint);
		skipPaint.setColor(Color.rgb(99, 56, 0));
		skipTutorialBtn.setPaint(skipPaint);
		skipTutorialBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		skipTutorialBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		skipTutorialBtn.setX(5);
		skipTutorialBtn
				.setY(canvasH - 5 - bitmapManager.buttonBgNormalBmp.getHeight());
		skipTutorialBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			@Override
			public void onUnPressed(ClickObject button) {
				
			}

			@Override
			public void onPressed(ClickObject button) {
				gameManager.setTutorialMode(false);
				gameManager.setGameState(Constants.GAME_RUNNING);
			}
		});

		continueBtn = new ClickObject(null);
		continueBtn.setButtonName(res.getString(R.string.continues));
		continueBtn.setDrawName(true);
		continueBtn.setPaint(skipPaint);
		continueBtn.setLayer1(bitmapManager.buttonBgNormalBmp);
		continueBtn.setLayer1Pressed(bitmapManager.buttonBgPressedBmp);
		continueBtn.setX((canvasW - continueBtn.getWidth()) / 2);
		continueBtn.setY(canvasH - continueBtn.getHeight() * 2);
		continueBtn.setOnClickListener(new ClickObject.OnTouchListener() {

			@Override
			public void onUnPressed(ClickObject button) {
				
			}

			@Override
			public void onPressed(ClickObject button) {
				gameManager.setGameState(Constants.GAME_RUNNING);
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
		// Every action except ACTION_MOVE goes to the buttons and is consumed, while moves return
		// false.
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			if (step == 0)
				skipTutorialBtn.onTouch(event);
			continueBtn.onTouch(event);
			return true;
		}

		return false;
	}

	@Override
	public boolean onKey(int key, KeyEvent event) {
		return false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		background.draw(canvas);
		player.draw(canvas);
		tornado.draw(canvas);
		jumpBtn.onDraw(canvas);
		slideBtn.onDraw(canvas);
		redBtn.onDraw(canvas);
		greenBtn.onDraw(canvas);
		blueBtn.onDraw(canvas);
		canvas.drawText(levelStr
				+ " "
				+ gameManager.getLevelManager()
						.getCurrentLevel(), canvasW
				- playPaint.measureText(levelStr
						+ gameManager.getLevelManager()
								.getCurrentLevel()) - 10, playPaint
				.getTextSize()
				+ 5, playPaint);
		if (player.isHitObstacle()) {
			canvas.drawText(beCarefulStr,
					(canvasW - playPaint.measureText(beCarefulStr)) / 2,
					(canvasH - playPaint.getTextSize()) / 2, playPaint);
		}

		// Everything drawn before this layer appears dimmed, and the calls after it draw on top at
		// full brightness.
		canvas.drawColor(Constants.COLOR_BLACK_80);
		obstacleManager.draw(canvas);
		if (obstacleManager.getLastObstacle() instanceof Fortress) {
			canvas.drawBitmap(
					bitmapManager.fortress2Bmp,
					obstacleManager.getLastObstacle().getX()
							+ bitmapManager.fortress1Bmp.getWidth(), 0, null);
		}
		
		// Steps 1 and 2 highlight jump, step 3 highlights slide and step 4 highlights red, and
		// other steps highlight nothing.
		switch (step) {
		case 1:
		case 2:
			jumpBtn.onDraw(canvas);
			break;
		case 3:
			slideBtn.onDraw(canvas);
			break;
		case 4:
			redBtn.onDraw(canvas);
			break;
		}
		if (step == 0)
			skipTutorialBtn.onDraw(canvas);
		continueBtn.onDraw(canvas);

		int y = textY;
		for (String t : hintText) {
			canvas.drawText(t, (canvasW - hintPaint.measureText(t)) / 2, y,
					hintPaint);
			y += hintPaint.getTextSize() * 1.5f;
		}

	}

	/**
	 * At each space or newline, the pending line plus the current word is measured. If that is too
	 * wide and the line is not empty, the line is emitted and the word starts the next line, while
	 * a newline emits the line and the word together. Lines keep a trailing space: if "aaa bbb"
	 * fits but "aaa bbb ccc" does not, the result is "aaa bbb " and "ccc ". A word wider than
	 * wrapWidth alone still gets its own line.
	 */
	public ArrayList<String> wrap(String source, Paint p, int wrapWidth) {
		// The appended space makes the loop flush the last word, and it guarantees a first
		// character for the do-while to read.
		source += " ";
		ArrayList<String> result = new ArrayList<String>();

		StringBuilder sb = new StringBuilder();
		StringBuilder word = new StringBuilder();

		char[] sourceChar = source.toCharArray();
		int sourceLength = sourceChar.length;

		int i = 0;
		do {
			if (sourceChar[i] != ' ' && sourceChar[i] != '\n') {
				word.append(sourceChar[i]);
			} else {
				float sbPixelLength = p.measureText(sb.toString()
						+ word.toString());
				if ((sbPixelLength > wrapWidth && sb.length() > 0) || sourceChar[i] == '\n') {
					if (sourceChar[i] != '\n') {
						result.add(sb.toString());
						sb.setLength(0);
						sb.append(word).append(" ");
					} else {
						result.add(sb.toString() + word.toString());
						sb.setLength(0);
					}
				} else {
					sb.append(word).append(" ");
				}
				word.setLength(0);
			}
			i++;
		} while (i != sourceLength);

		// Adds whatever is left, so an empty source gives a single line holding one space.
		result.add(sb.toString() + word.toString());

		return result;
	}

	@Override
	public String getString() {
		return null;
	}

	public void setHintText(ArrayList<String> hintText) {
		this.hintText = hintText;
	}

}
