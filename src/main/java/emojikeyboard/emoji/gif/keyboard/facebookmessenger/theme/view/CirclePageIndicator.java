/*
 * Draws a row of outlined dots, one per page of the attached ViewPager, plus a filled dot for the
 * current page. As the pager's page-change listener it either follows the scroll offset or moves
 * only when a page is selected. Nothing is drawn until setViewPager is called, and destroy
 * detaches the listener again.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per pager page, the current one filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	/** Snap to the settled page instead of following the scroll. */
	private boolean snap;
	private int current;
	private float offset;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(233, 30, 99));
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setViewPager(ViewPager viewPager, boolean snap) {
		this.viewPager = viewPager;
		this.snap = snap;
		// Starting from the pager's current page puts the filled dot in the right place before any
		// scroll event arrives.
		current = viewPager.getCurrentItem();
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	public void destroy() {
		if (viewPager != null) {
			// Clearing the listener means the pager no longer holds a reference to this view.
			viewPager.setOnPageChangeListener(null);
			viewPager = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Without a pager or adapter the count is 0, so neither the outlines nor the filled dot
		// are drawn.
		int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		float radius = getHeight() / 4f;
		// Dot centres sit 4 radii apart. With 5 pages, height 20 (radius 5) and width 200, the
		// first centre is at (200 − 19 × 5) / 2 + 5 = 57.5 and the last at 137.5.
		float left = (getWidth() - (count * 4 - 1) * radius) / 2 + radius;
		for (int i = 0; i < count; i++) {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(left + i * 4 * radius, getHeight() / 2f, radius, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		// The filled dot slides between outline positions: at page 1 with offset 0.5, its centre
		// lies 1.5 × 4 radii past the first centre.
		if (count > 0)
			canvas.drawCircle(left + (current + offset) * 4 * radius, getHeight() / 2f, radius, paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (!snap) {
			// Only in follow mode do scroll callbacks move the filled dot, including the fraction
			// of the way toward the next page.
			current = position;
			offset = positionOffset;
			invalidate();
		}
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		// Resetting the offset snaps the dot exactly onto the selected page.
		offset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
