package jumper.ndroidz.com.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** View of the actual game. Receives surface event callback and passes it to manager. */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	// Managers.
	private SurfaceHolder holder;
	private Context context;
	private GameManager gameManager;

	// Carried.
	private Activity activity;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		gameManager.surfaceChanged(holder, width, height);
	}

	/**
	 * The manager and its thread are built anew each time the surface is created, and the size is
	 * passed before onInit so the first frame knows the display.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		gameManager = new GameManager(this, context, holder);
		gameManager.surfaceChanged(holder, getWidth(), getHeight());
		gameManager.onInit();
	}

	/**
	 * Save first, then stop the loop; the thread exits on its next check or when lockCanvas fails.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		gameManager.onDestroy();
		gameManager.setRunState(false);
	}

	/** Returns manager. */
	public GameManager getGameManager() {
		return gameManager;
	}

	/** Delegates functionality to game manager. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch and key events before surfaceCreated find no manager and are not handled.
		return gameManager != null && gameManager.onTouchEvent(event);
	}

	/** Delegates functionality to game manager. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return gameManager != null && gameManager.onKeyDown(keyCode, msg);
	}

	/** Sets activity. Carried. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	public Activity getActivity() {
		return activity;
	}
}
