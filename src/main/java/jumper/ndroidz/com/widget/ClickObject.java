package jumper.ndroidz.com.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * A button drawn on the game's canvas: a press inside it calls onPressed and shows layer1Pressed,
 * the release of a pressed button calls onUnPressed.
 */
public class ClickObject {

	public interface OnTouchListener {
		void onPressed(ClickObject button);

		void onUnPressed(ClickObject button);
	}

	/**
	 * Must not be null: its size gives both the touch area and the name's position.
	 */
	private Bitmap layer1;
	private Bitmap layer1Pressed;
	private int x, y;
	private String buttonName;
	private boolean drawName;
	private Paint paint;
	private boolean pressed;
	private OnTouchListener listener;

	public ClickObject(Bitmap layer1) {
		this.layer1 = layer1;
	}

	/** A press inside the button presses it; a release inside a pressed button releases it. */
	public void onTouch(MotionEvent event) {
		float ex = event.getX(), ey = event.getY();
		// The right and bottom edges are outside. An event outside is ignored even when it is a
		// release, so the button stays pressed until a later release inside it.
		if (ex < x || ey < y || ex >= x + getWidth() || ey >= y + getHeight())
			return;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = true;
			if (listener != null)
				listener.onPressed(this);
		} else if (event.getAction() == MotionEvent.ACTION_UP && pressed) {
			pressed = false;
			if (listener != null)
				listener.onUnPressed(this);
		}
	}

	public void onDraw(Canvas canvas) {
		// Without pressed art a pressed button keeps its normal look.
		canvas.drawBitmap(pressed && layer1Pressed != null ? layer1Pressed : layer1, x, y, null);
		// The paint must be set once a name is drawn, or measureText throws.
		if (drawName && buttonName != null) {
			// Centred on the button: the baseline sits half the text size below the middle.
			canvas.drawText(buttonName, x + (getWidth() - paint.measureText(buttonName)) / 2,
					y + (getHeight() + paint.getTextSize()) / 2, paint);
		}
	}

	public void setLayer1(Bitmap layer1) {
		this.layer1 = layer1;
	}

	public void setLayer1Pressed(Bitmap layer1Pressed) {
		this.layer1Pressed = layer1Pressed;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return layer1.getWidth();
	}

	public int getHeight() {
		return layer1.getHeight();
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public void setDrawName(boolean drawName) {
		this.drawName = drawName;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	/**
	 * One listener only: a second call replaces the first.
	 */
	public void setOnClickListener(OnTouchListener listener) {
		this.listener = listener;
	}
}
