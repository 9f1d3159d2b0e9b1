package jumper.ndroidz.com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import jumper.ndroidz.com.R;

/**
 * Shows the drawable of its image attribute, centred on its backgrColor, and tells its
 * OnSplashFinish once the splash has been shown for SPLASH_TIME.
 */
public class SplashView extends View {

	public interface OnSplashFinish {
		void onFinish();
	}

	private static final long SPLASH_TIME = 2000;

	private Drawable image;
	private int backgrColor;
	private OnSplashFinish onSplashFinish;

	/**
	 * Posted only by setOnSplashFinish, so a null listener there throws here.
	 */
	private final Runnable finish = new Runnable() {

		@Override
		public void run() {
			onSplashFinish.onFinish();
		}
	};

	public SplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SplashView);
		// Without the attribute there is no image and only the colour is drawn.
		image = a.getDrawable(R.styleable.SplashView_image);
		// Opaque black when the attribute is not set.
		backgrColor = a.getColor(R.styleable.SplashView_backgrColor, 0xff000000);
		a.recycle();
	}

	/** Starts the showing; the listener is called on the UI thread when it ends. */
	public void setOnSplashFinish(OnSplashFinish onSplashFinish) {
		this.onSplashFinish = onSplashFinish;
		// Every call posts another run, so two calls finish the splash twice.
		postDelayed(finish, SPLASH_TIME);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A splash replaced before its time is up finishes nothing.
		removeCallbacks(finish);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(backgrColor);
		if (image != null) {
			// An image wider or taller than the view gets a negative offset and is cropped equally
			// on both sides.
			int left = (getWidth() - image.getIntrinsicWidth()) / 2;
			int top = (getHeight() - image.getIntrinsicHeight()) / 2;
			image.setBounds(left, top, left + image.getIntrinsicWidth(), top + image.getIntrinsicHeight());
			image.draw(canvas);
		}
	}
}
