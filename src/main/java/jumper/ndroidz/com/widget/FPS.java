package jumper.ndroidz.com.widget;

import android.os.SystemClock;

/**
 * Paces a loop to a given number of frames a second: a frame is possible once its period since the
 * last frame has passed, and compensate sleeps away what is left of the period.
 */
public class FPS {

	private long period;
	private long iterationStart;
	private long nextFrame;

	public FPS(int framesPerSecond) {
		// Integer division: 30 frames a second gives 33 ms. More than 1000 gives a period of 0,
		// and 0 throws ArithmeticException.
		period = 1000 / framesPerSecond;
	}

	/** Marks the start of a loop pass. */
	public void startIteration() {
		iterationStart = SystemClock.uptimeMillis();
	}

	/** True once a frame's period has passed since the last frame, which it then starts. */
	public boolean isFramePossible() {
		// Measured from the pass's start, not the current time.
		if (iterationStart < nextFrame)
			return false;
		nextFrame = iterationStart + period;
		return true;
	}

	/** Sleeps until the next frame is due. */
	public void compensate() {
		long wait = nextFrame - SystemClock.uptimeMillis();
		// A frame that overran its period sleeps not at all.
		if (wait > 0)
			SystemClock.sleep(wait);
	}
}
