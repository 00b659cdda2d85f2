package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager with a transition effect, which finds each page's view through the object that the
 * adapter stored for its position.
 */
public class JazzyViewPager extends ViewPager {
	public enum TransitionEffect { Tablet }

	private static final float TABLET_ANGLE = 30f;
	private TransitionEffect effect;
	private final Map<Integer, Object> objects = new HashMap<>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	public void setObjectForPosition(Object object, int position) {
		objects.put(position, object);
	}

	/** The child that the adapter's isViewFromObject matches with the object stored for position. */
	public View findViewFromObject(int position) {
		Object object = objects.get(position);
		for (int i = 0; object != null && getAdapter() != null && i < getChildCount(); i++) {
			if (getAdapter().isViewFromObject(getChildAt(i), object)) {
				return getChildAt(i);
			}
		}
		return null;
	}

	/** Tablet: the two pages in view turn round their vertical axis as the pager scrolls. */
	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		if (effect == TransitionEffect.Tablet) {
			turn(findViewFromObject(position), TABLET_ANGLE * offset);
			turn(findViewFromObject(position + 1), -TABLET_ANGLE * (1 - offset));
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	private static void turn(View page, float degrees) {
		if (page != null) {
			page.setPivotX(page.getWidth() / 2f);
			page.setPivotY(page.getHeight() / 2f);
			page.setRotationY(degrees);
		}
	}
}
