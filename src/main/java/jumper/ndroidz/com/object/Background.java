package jumper.ndroidz.com.object;

import android.content.res.Resources;
import android.graphics.Canvas;

import jumper.ndroidz.com.R;
import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.core.GameManager;

/**
 * Class to manage scrolling background.
 * 
 */
public class Background {
	/** BitmapManager reference */
	private BitmapManager bitmapManager;

	/** GameManager reference */
	private GameManager	gameManager;

	/** Layer movement steps */
	private int			layer1Step, layer2Step, layer3Step;

	/** Canvas width and height */
	private int			canvasW, canvasH;

	/** Layer coordinate values */
	private int			layer0X, layer1X, layer2X, layer3X, layer0Y, layer1Y,
						layer2Y, layer3Y;

	/** Layer widths */
	private int			layer0W, layer1W, layer2W, layer3W;

	/**
	 * Class constructor
	 * 
	 * @param gameManager GameManager reference.
	 */
	public Background(GameManager gameManager) {
		this.gameManager = gameManager;
		this.bitmapManager = gameManager.getBitmapManager();

		this.canvasW = gameManager.getDisplayWidth();
		this.canvasH = gameManager.getDisplayHeight();

		Resources res = gameManager.getContext().getResources();
		this.layer1Step = res.getInteger(R.integer.layer_1_step);
		this.layer2Step = res.getInteger(R.integer.layer_2_step);
		this.layer3Step = res.getInteger(R.integer.layer_3_step);

		// Layers 1 and 2 sit with their bottom edge on the road line, and layer 3 with its bottom
		// edge on the bottom of the screen.
		this.layer1Y = gameManager.getRoadY() - bitmapManager.backgroundLayer1Bmp.getHeight();
		this.layer2Y = gameManager.getRoadY() - bitmapManager.backgroundLayer2Bmp.getHeight();
		this.layer3Y = canvasH - bitmapManager.backgroundLayer3Bmp.getHeight();

		// Widths are cached once because draw() uses them every frame to decide when a layer has
		// scrolled a full width and must wrap.
		this.layer0W = bitmapManager.backgroundLayer0Bmp.getWidth();
		this.layer1W = bitmapManager.backgroundLayer1Bmp.getWidth();
		this.layer2W = bitmapManager.backgroundLayer2Bmp.getWidth();
		this.layer3W = bitmapManager.backgroundLayer3Bmp.getWidth();

	}

	/**
	 * Method called to restore layer speeds.
	 */
	public void restart() {
		// Resets only the speeds zeroed by stopMoving(). Layer X offsets are kept, so the scroll
		// goes on from where it stopped.
		Resources res = gameManager.getContext().getResources();

		this.layer1Step = res.getInteger(R.integer.layer_1_step);
		this.layer2Step = res.getInteger(R.integer.layer_2_step);
		this.layer3Step = res.getInteger(R.integer.layer_3_step);
	}

	/**
	 * Method called in every frame of Game thread. It updates layers step
	 * coordinate values.
	 */
	public void update() {
		// Each layer moves by its own step, so differing steps make the layers scroll at different
		// speeds. A step of 0 freezes that layer.
		this.layer1X -= this.layer1Step;
		this.layer2X -= this.layer2Step;
		this.layer3X -= this.layer3Step;
	}

	/**
	 * Method to draw layers bitmaps.
	 * 
	 * @param canvas Canvas to draw on.
	 */
	public void draw(Canvas canvas) {
		// Layer 0 never scrolls. It is tiled from x = 0 until the canvas width is covered, for
		// example 3 tiles of 400 for a width of 1000.
		this.layer0X = 0;
		while (this.layer0X < this.canvasW) {
			canvas.drawBitmap(bitmapManager.backgroundLayer0Bmp, this.layer0X, this.layer0Y, null);
			this.layer0X += this.layer0W;
		}

		// Draw the layer once more to fill the gap while it wraps around
		if (layer1X + layer1W <= canvasW && layer1X + layer1W > 0) {
			canvas.drawBitmap(bitmapManager.backgroundLayer1Bmp, layer1X + layer1W, this.layer1Y, null);
		} else if (layer1X + layer1W <= 0) {
			layer1X += layer1W;
		}
		canvas.drawBitmap(bitmapManager.backgroundLayer1Bmp, this.layer1X, this.layer1Y, null);

		// Draw the layer once more to fill the gap while it wraps around
		if (layer2X + layer2W <= canvasW && layer2X + layer2W > 0) {
			canvas.drawBitmap(bitmapManager.backgroundLayer2Bmp, layer2X + layer2W, this.layer2Y, null);
		} else if (layer2X + layer2W <= 0) {
			layer2X += layer2W;
		}
		canvas.drawBitmap(bitmapManager.backgroundLayer2Bmp, this.layer2X, this.layer2Y, null);

		// Draw the layer once or twice more to fill the gap while it wraps around
		if (layer3X + layer3W <= canvasW && layer3X + layer3W > 0) {
			canvas.drawBitmap(bitmapManager.backgroundLayer3Bmp, layer3X + layer3W, this.layer3Y, null);

			// Layer 3 may be narrower than half the screen, so a third copy may be needed. With
			// width 300, X = -100 and canvas 600, copies go at 200 and 500.
			if (layer3X + layer3W * 2 <= canvasW && layer3X + layer3W * 2 > 0) {
				canvas.drawBitmap(bitmapManager.backgroundLayer3Bmp, layer3X + layer3W * 2, this.layer3Y, null);
			}
		} else if (layer3X + layer3W <= 0) {
			layer3X += layer3W;
		}
		// This draw comes after any wrap, so it uses the corrected X.
		canvas.drawBitmap(bitmapManager.backgroundLayer3Bmp, this.layer3X, this.layer3Y, null);
	}

	/**
	 * Method to stop layers movement.
	 */
	public void stopMoving() {
		this.layer1Step = 0;
		this.layer2Step = 0;
		this.layer3Step = 0;
	}

}
