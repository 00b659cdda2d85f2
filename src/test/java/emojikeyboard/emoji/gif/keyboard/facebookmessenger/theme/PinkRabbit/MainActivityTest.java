/*
 * Robolectric tests that start the home screen and check launching, applying, downloading, rating,
 * shuffling and the lifecycle. They observe results through views, dialogs, started intents, sent
 * broadcasts and recorded analytics events. The Analytics shadow replaces MobclickAgent, so events
 * land in a static list that is emptied before each test. Each case depends on start() and on
 * whether an activity is registered under the keyboard package.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.AppUtils;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view.DownloadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Listing the shadow in Config routes every MobclickAgent call made by the app to Analytics for
 * every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Analytics.class)
public class MainActivityTest extends HomeScreenCase {
	/**
	 * The keyboard package the tests expect. The download dialog's store link must carry it, and
	 * registering an activity under it switches the app to the apply path.
	 */
	private static final String KBD = "emojikeyboard.emoji.gif.keyboard.facebookmessenger";

	/** Records the analytics calls that the SDK would report. */
	@Implements(MobclickAgent.class)
	public static class Analytics {
		/**
		 * The list is static so the shadowed static methods can reach it. Because it outlives test
		 * instances, it is cleared before each test.
		 */
		static final List<String> events = new ArrayList<>();

		@Implementation
		protected static void onEvent(Context context, String event) {
			events.add(event);
		}

		@Implementation
		protected static void onResume(Context context) {
			// Lifecycle calls are recorded with the class name, for example "resume MainActivity".
			events.add("resume " + context.getClass().getSimpleName());
		}

		@Implementation
		protected static void onPause(Context context) {
			events.add("pause " + context.getClass().getSimpleName());
		}
	}

	@Before
	public void clearEvents() {
		Analytics.events.clear();
	}

	private static List<String> events() {
		return Analytics.events;
	}

	private boolean waving() {
		// Reads the RippleView's private waving flag directly, since the view exposes no getter
		// for it.
		return ReflectionHelpers.getField(activity.findViewById(R.id.ripple_translucent), "waving");
	}

	private Intent clickToActivity(int id) {
		activity.findViewById(id).performClick();
		// Returns the next activity the shadow recorded as started, or null if the click started
		// none.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsHomeScreen() {
		start();
		assertTrue(activity.getApplication() instanceof ThemeApplication);
		View indicator = activity.findViewById(R.id.page_indicator);
		assertEquals(5, pager().getAdapter().getCount());
		// setViewPager registers the indicator, so it must be the pager's single page-change
		// listener.
		assertSame(indicator, ReflectionHelpers.getField(pager(), "mOnPageChangeListener"));
		assertTrue(waving());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.shuffle).getVisibility());
		assertTrue(fragment.adContainer.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, fragment.adContainer.getVisibility());
		// All three events are expected on a first start without the keyboard installed, including
		// a successful banner load.
		assertTrue(events().containsAll(Arrays.asList("launch_count", "natural_increased", "fb_banner_ad2_loaded")));

		long now = SystemClock.uptimeMillis();
		// x falls through 300, 250, 200 and 150: one DOWN followed by three MOVEs, a leftward drag
		// with no UP, which leaves the pager mid-scroll for the checks below.
		for (float x = 300; x >= 150; x -= 50) { // drag toward page 1
			pager().dispatchTouchEvent(MotionEvent.obtain(now, now, x == 300 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 100, 0));
		}
		// Mid-scroll, the Tablet turn that JazzyViewPager.onPageScrolled computes gives the
		// current page a positive angle and the next page a negative one.
		assertTrue(pager().findViewFromObject(0).getRotationY() > 0 && pager().findViewFromObject(1).getRotationY() < 0);
		// A positive offset shows the indicator is in follow mode, since in snap mode
		// onPageScrolled never sets the offset.
		assertTrue((float) ReflectionHelpers.getField(indicator, "offset") > 0);

		// counted once per app data
		start();
		// The first start's event is still in the list, so a count of one means the second start
		// did not record it again.
		assertEquals(1, Collections.frequency(events(), "natural_increased"));

		// An empty placement id is expected to fail loading, which drives BannerAdListener.onError
		// and hides the container.
		AdView noPlacement = new AdView(activity, "", AdSize.BANNER_HEIGHT_50);
		noPlacement.setAdListener(new BannerAdListener(fragment));
		noPlacement.loadAd();
		idle();
		assertEquals(View.GONE, fragment.adContainer.getVisibility());
	}

	@Test
	public void applyWithKeyboardAppliesThemeAndOpensSuccess() {
		// Registering an activity under KBD makes the package manager report the keyboard as
		// installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addActivityIfNotPresent(new ComponentName(KBD, KBD + ".cool.MainActivity"));
		start();
		// With the keyboard present, the launch records not_natural_increased.
		assertTrue(events().contains("not_natural_increased"));
		// With the keyboard present, clicking the ripple starts ApplySuccessActivity instead of
		// raising a download dialog.
		assertEquals(ApplySuccessActivity.class.getName(), clickToActivity(R.id.ripple_translucent).getComponent().getClassName());
		assertTrue(events().contains("click_apply_button"));
		// The apply progress dialog must still be showing right after the click.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		// The first broadcast carries this app's own package as the theme to apply.
		assertEquals(activity.getPackageName(), broadcast.getStringExtra(AppUtils.EXTRA_THEME_PACKAGE));
		// Pausing the activity is expected to dismiss the progress dialog.
		controller.pause();
		assertFalse(progress.isShowing());
	}

	@Test
	public void withoutKeyboardDownloadDialogOpensKeyboardStorePage() {
		start();
		// Each of the three entry points must raise a fresh DownloadDialog whose button opens the
		// keyboard's store page.
		for (int id : new int[]{R.id.ripple_translucent, R.id.button_help, R.id.theme_page}) {
			activity.findViewById(id).performClick();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog instanceof DownloadDialog && dialog.isShowing());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals("market://details?id=" + KBD, shadowOf(activity).getNextStartedActivity().getDataString());
		}
		// One show_download_dialog event is expected per entry point, three in all.
		assertEquals(3, Collections.frequency(events(), "show_download_dialog"));
	}

	@Test
	public void rateOpensOwnStorePage() {
		start();
		// Rating links to this app's own store page, not the keyboard's.
		assertEquals("market://details?id=" + activity.getPackageName(), clickToActivity(R.id.rate_btn).getDataString());
		assertTrue(events().contains("click_rate_button"));
	}

	@Test
	public void shuffleShowsNativeAdDialog() {
		start();
		View shuffle = activity.findViewById(R.id.shuffle);
		shuffle.performClick(); // the ad requested at start is cached
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		for (int id : new int[]{R.id.text_view_title, R.id.text_view_description, R.id.button_view_cta}) {
			// The title, the description and the call-to-action must all come from the loaded
			// native ad.
			assertTrue(((TextView) dialog.findViewById(id)).getText().toString().contains("2002"));
		}
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// A click on the dialog's root view closes it.
		assertFalse(dialog.isShowing());

		shuffle.performClick(); // no ad cached: the dialog waits for the one requested
		assertFalse(dialog.isShowing());
		idle();
		// The dialog appears only once the looper delivers the newly requested ad.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void lifecycleStopsWavesAndReleasesIndicator() {
		start();
		controller.pause();
		// Pausing stops the ripple and resuming restarts it.
		assertFalse(waving());
		controller.resume();
		assertTrue(waving());
		assertTrue(events().containsAll(Arrays.asList("resume MainActivity", "pause MainActivity")));
		// A full teardown must release the pager's listener and mark the native ad loader as
		// destroyed.
		controller.pause().stop().destroy();
		assertNull(ReflectionHelpers.getField(pager(), "mOnPageChangeListener"));
		assertTrue(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(fragment, "nativeAdLoader"), "destroyed"));
	}

	@Test
	public void applySuccessShowsApplied() {
		// ApplySuccessActivity is built on its own, without starting the home screen first.
		ApplySuccessActivity success = Robolectric.buildActivity(ApplySuccessActivity.class).setup().get();
		assertEquals(success.getString(R.string.applied), ((TextView) success.findViewById(R.id.applied)).getText().toString());
	}
}
