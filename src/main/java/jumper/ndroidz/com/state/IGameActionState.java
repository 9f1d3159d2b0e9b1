package jumper.ndroidz.com.state;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

/*
 * Lifecycle, input and drawing callbacks of a game state.
 */
public interface IGameActionState {
	public void startState();
	public void stopState();
	public void continueState();
	public boolean onTouch(MotionEvent e);
	public boolean onKey(int keyCode, KeyEvent e);
	public void onDraw(Canvas canvas);
	public String getString();
}
