/*
 * Draws a filled circle and, while waving, three fading rings that grow outward from it. Each
 * frame requests the next, so the animation keeps running until stopWave is called.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A solid circle with translucent rings growing out of it while it waves.
 */
public class RippleView extends View {
	private static final int RINGS = 3;
	private static final long WAVE_MILLIS = 2000;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int size;
	private int radius;
	private boolean waving;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(233, 30, 99));
	}

	/** The rings grow from radius / 2, the solid circle's radius, to size / 2. */
	public void setDimension(int size, int radius) {
		this.size = size;
		this.radius = radius;
		invalidate();
	}

	public void startWave() {
		waving = true;
		invalidate();
	}

	public void stopWave() {
		waving = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f, y = getHeight() / 2f, inner = radius / 2f;
		// The phase runs from 0 to 1 every 2 s on the uptime clock, so the rings stay in step
		// across redraws without stored state.
		float phase = (float) (SystemClock.uptimeMillis() % WAVE_MILLIS) / WAVE_MILLIS;
		for (int i = 0; waving && i < RINGS; i++) {
			// Rings are a third of a cycle apart: at phase 0.5 they are grown 0.5, 0.83 and 0.17
			// of the way out.
			float grown = (phase + (float) i / RINGS) % 1f;
			// Alpha falls from 120 to 0 as a ring grows, so each ring fades out as it reaches full
			// size.
			paint.setAlpha((int) (120 * (1 - grown)));
			canvas.drawCircle(x, y, inner + (size / 2f - inner) * grown, paint);
		}
		// The ring loop leaves the shared paint translucent, so alpha is restored before the solid
		// circle is drawn.
		paint.setAlpha(255);
		canvas.drawCircle(x, y, inner, paint);
		if (waving) {
			postInvalidateOnAnimation();
		}
	}
}
