/*
 * Shows the loading screen and drives the full image load. startState loads the initial images and
 * creates the background before starting ImageLoader, because onDraw uses both while the full load
 * runs in the background. onDraw draws the title and the progress reported by the bitmap manager.
 * When loading ends, onPostExecute builds the game objects, prepares the level and calls onShow on
 * the game manager.
 */
package jumper.ndroidz.com.state;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.MotionEvent;

import jumper.ndroidz.com.Main;
import jumper.ndroidz.com.R;
import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.object.Background;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.object.ObstacleManager;
import jumper.ndroidz.com.object.Player;
import jumper.ndroidz.com.object.Tornado;

public class InitState implements IGameActionState {
	
	private BitmapManager bitmapManager;
	private GameManager gameManager;
	
	private Paint initPaint;
	private String logoStr;
	
	private int canvasW, canvasH;
	private Background background;
	
	private ImageLoader imageLoader;
	
	public InitState(GameManager gameManager) {
		this.gameManager = gameManager;
		bitmapManager = gameManager.getBitmapManager();
		
		initPaint = new Paint();
		initPaint.setTextSize(gameManager.getContext().getResources().getDimension(R.dimen.textsize_34sp));
		initPaint.setTypeface(Main.typeface);
		initPaint.setColor(Color.rgb(99, 56, 0));
		logoStr = gameManager.getContext().getResources().getString(R.string.app_name);
	}
	
	@Override
	public void startState() {
		
		canvasH = gameManager.getDisplayHeight();
		canvasW = gameManager.getDisplayWidth();
		
		bitmapManager.loadInitImages();
		background = new Background(gameManager);
		gameManager.setBackground(background);

		imageLoader = new ImageLoader(gameManager);
		imageLoader.execute();
	}


	@Override
	public void stopState() {
		
	}

	
	@Override
	public void continueState() {
		
	}

	
	@Override
	public boolean onTouch(MotionEvent e) {
		
		// Touches and keys are not consumed while loading.
		return false;
	}

	
	@Override
	public boolean onKey(int keyCode, KeyEvent e) {
		return false;
	}

	
	@Override
	public void onDraw(Canvas canvas) {
		background.draw(canvas);
		// canvasH / 5 * 2 divides first in integer arithmetic, so a height of 1001 gives 200 * 2 =
		// 400. The progress bar and its bitmap both sit at two thirds of the height.
		canvas.drawText(logoStr, (canvasW - initPaint.measureText(logoStr)) / 2, canvasH / 5 * 2, initPaint);
		gameManager.showProgress(canvas, canvasH * 2 / 3 + gameManager.getProgressY(), bitmapManager.getLoadingProgress());
		canvas.drawBitmap(bitmapManager.progressBmp, (canvasW - bitmapManager.progressBmp.getWidth()) / 2,canvasH * 2 /3, null);	
	}
	
	public GameManager getGameManager() {
		return gameManager;
	}

	public void setGameManager(GameManager gameManager) {
		this.gameManager = gameManager;
	}

	@Override
	public String getString() {
		return "state init";
	}
	
	private class ImageLoader extends AsyncTask<Void, Integer, Void> {
		
		private GameManager gameManager;
		private BitmapManager bitmapManager;
		
		public ImageLoader(GameManager gameManager) {
			this.gameManager = gameManager;
			bitmapManager = gameManager.getBitmapManager();
 		}

		@Override
		protected Void doInBackground(Void... params) {
			
			bitmapManager.loadImages();
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			gameManager.setObstacleManager(new ObstacleManager(gameManager));
			gameManager.setTornado(new Tornado(gameManager));
			gameManager.setPlayer(new Player(gameManager));
			// A last view of the game restores the saved game before the level is initialized.
			if (gameManager.getSettingsManager().getLastView() == Constants.VIEW_GAME) {
				gameManager.getSettingsManager().loadGame();
			}
			gameManager.getLevelManager().initializeLevel();
			gameManager.onShow();
		}
		
	}

}
