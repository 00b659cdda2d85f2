/*
 * Builds the theme's home screen: an apply button, a five-page ViewPager whose third page can hold
 * an online theme grid, a banner ad, and a native ad shown in a dialog from the shuffle button.
 * onCreateView only reads the two ad configs and inflates the layout. onActivityCreated then finds
 * every view through the activity, so that layout must already be attached. ThemeLoadHandler
 * shares the themes list, fills it and notifies both adapters. Native ads cycle through loadAd,
 * the nativeAd and adView fields, and showAdDialog, which starts the next load after each dialog
 * is shown.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.pingstart.adsdk.b_2;
import com.pingstart.adsdk.s;
import com.umeng.analytics.MobclickAgent;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.adapter.ThemeGridAdapter;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.model.ThemeInfo;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.net.config.AdSlotConfig;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.net.config.FacebookAdConfig;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.AppUtils;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.ConfigProvider;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.ThemeStorage;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view.CirclePageIndicator;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view.DownloadDialog;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view.JazzyViewPager;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view.LightProgressDialog;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view.OutlineContainer;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view.RippleView;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements View.OnClickListener{
	private JazzyViewPager viewPager;
	private ImageView shuffleView;
	private CirclePageIndicator pageIndicator = null;
	private AlertDialog progressDialog = null;
	private RippleView rippleView = null;
	/**
	 * Themes offered on page 2. ThemeLoadHandler refills this list with only the themes whose
	 * package is not installed, and ThemeClickListener reads it by grid position.
	 */
	List<ThemeInfo> themes = new ArrayList<>();
	private GridView gridView;
	ThemeGridAdapter themeAdapter;
	/**
	 * Page images in pager order. Their count of five is the page count, and index 2 is the image
	 * page 2 shows when it cannot show the online grid.
	 */
	private ArrayList<Drawable> pageDrawables = null;
	/**
	 * Set by a shuffle tap that finds no ad ready, so the ad callback opens the dialog once one is
	 * filled in. showAdDialog clears it.
	 */
	private boolean showDialogWhenAdReady = false;
	ThemePagerAdapter pagerAdapter;
	/**
	 * Drives online theme loading. The pager starts it by sending message 0 whenever it builds
	 * page 2 with an empty theme list.
	 */
	Handler handler = new ThemeLoadHandler(this);
	/**
	 * Package-visible so that BannerAdListener can show it on load and hide it on error.
	 */
	RelativeLayout adContainer;
	private AdView bannerAd;
	private AdSlotConfig adSlotConfig;
	private FacebookAdConfig facebookAdConfig;
	private View emptyView;
	/**
	 * Also read by BannerAdListener, ThemeClickListener and ThemeLoadHandler. It is set in
	 * onCreateView and again in onActivityCreated.
	 */
	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		// Both configs are read here because onActivityCreated and onClick later need the banner
		// id, the keyboard package name and the native ad ids.
		adSlotConfig = ConfigProvider.getAdSlotConfig(activity);
		facebookAdConfig = ConfigProvider.getFacebookAdConfig(activity);
		View rootView = inflater.inflate(R.layout.fragment_main, container, false);
		return rootView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// These lookups go through the activity rather than the inflated root, so the views must
		// already be in the activity's hierarchy.
		pageIndicator = (CirclePageIndicator) getActivity().findViewById(R.id.page_indicator);
		viewPager = (JazzyViewPager) getActivity().findViewById(R.id.pager);
		rippleView = (RippleView) getActivity().findViewById(R.id.ripple_translucent);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The ripple is sized from the screen width. On a 1080-pixel-wide screen, dimen is 540 and
		// the second value is 270.
		final int dimen = dm.widthPixels / 2;
		rippleView.setDimension(dimen, dimen / 2);
		rippleView.startWave();
		rippleView.setOnClickListener(this);
		// Rate, theme page and help taps all go to onClick, which switches on the view id.
		for (int id : new int[]{R.id.rate_btn, R.id.theme_page, R.id.button_help}) getActivity().findViewById(id).setOnClickListener(this);
		
		progressDialog = LightProgressDialog.create(getActivity(), R.style.ProgressDialog);
		shuffleView = (ImageView) getActivity().findViewById(R.id.shuffle);
		// Shuffle's visibility and listener are decided only here, from whether a network is
		// available at this moment.
		if (AppUtils.isNetworkAvailable(getActivity())){
			shuffleView.setVisibility(View.VISIBLE);
			shuffleView.setOnClickListener(this);
		}else{
			shuffleView.setVisibility(View.GONE);
		}
		
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both views are inflated with no parent. The pager adapter later adds one of them as page
		// 2.
		emptyView = inflater.inflate(R.layout.layout_empty_theme, null);
		gridView = (GridView) inflater.inflate(R.layout.grid_view, null);
		themeAdapter = new ThemeGridAdapter(activity, themes);
		gridView.setAdapter(themeAdapter);
		gridView.setOnItemClickListener(new ThemeClickListener(this));
		adContainer = (RelativeLayout) getActivity().findViewById(R.id.container_ad);
		// The banner is loaded and then added to the container. Whether the container is visible
		// follows BannerAdListener's callbacks.
		bannerAd = new AdView(activity, facebookAdConfig.facebook_banner_id2, AdSize.BANNER_HEIGHT_50);
		bannerAd.setAdListener(new BannerAdListener(this));
		bannerAd.loadAd();
		adContainer.addView(bannerAd);
		
		/**
		 * 数据统计
		 */
		MobclickAgent.onEvent(getActivity(), "launch_count");
		
		// Starts the first native ad load so that an ad may be ready before the first shuffle tap.
		loadAd();

		// The install-source event is sent at most once: the preference flag blocks it after the
		// first run. Which event is sent depends on whether the keyboard package was already
		// installed.
		if (!PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("counted_natural_increased", false)){
			if (!AppUtils.isAppInstalled(getActivity(), adSlotConfig.kbd_pkgname)){
				MobclickAgent.onEvent(getActivity(), "natural_increased");
			}else{
				MobclickAgent.onEvent(getActivity(), "not_natural_increased");
			}
			PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("counted_natural_increased", true).commit();
		}
		
		pageDrawables = new ArrayList<Drawable>();
		viewPager.removeAllViews();
		Resources resources = getResources();
		// This order fixes page positions. page_more lands at index 2, the position that
		// instantiateItem treats specially.
		pageDrawables.add(resources.getDrawable(R.drawable.page1));
		pageDrawables.add(resources.getDrawable(R.drawable.page2));
		pageDrawables.add(resources.getDrawable(R.drawable.page_more));
		pageDrawables.add(resources.getDrawable(R.drawable.page3));
		pageDrawables.add(resources.getDrawable(R.drawable.page4));
		pagerAdapter = new ThemePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		pageIndicator.setViewPager(viewPager, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ripple is restarted here because onPause stops it.
		MobclickAgent.onResume(getActivity());
		if (rippleView != null)
			rippleView.startWave();
		// slide the shuffle button in from the right, then shake it
		ViewPropertyAnimator animator = shuffleView.animate();
		animator.cancel();
		// Moves the button one screen width to the right. ShuffleShakeListener then brings it back to 0
		// and shakes it. cancel() first stops a slide still running from an earlier resume.
		animator.translationX(getResources().getDisplayMetrics().widthPixels).setListener(new ShuffleShakeListener(shuffleView)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
		// The progress dialog opened by an apply tap is closed whenever the fragment pauses, for
		// example when ApplySuccessActivity starts.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (rippleView != null)
			rippleView.stopWave();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pageIndicator != null) {
			pageIndicator.destroy();
		}
		if (this.nativeAdLoader != null){
			nativeAdLoader.b();
		}
		// Any ad dialog still showing is dismissed when the fragment is destroyed.
		dismissDialog();
	}

	private b_2 nativeAdLoader;
	/**
	 * Creates a new loader on every call and replaces the previous reference. Called at start,
	 * after each ad dialog, and on a shuffle tap with no ad, which first destroys the pending
	 * loader. Integer.valueOf throws
	 * NumberFormatException if either config id is not numeric.
	 */
	private void loadAd(){
		// The local copy keeps each callback tied to the loader that created it, even after a
		// later call replaces nativeAdLoader.
		final b_2 loader = nativeAdLoader = new b_2(getActivity(), Integer.valueOf(adSlotConfig.solo_appid), Integer.valueOf(adSlotConfig.solo_slotid));
		// Two of the callbacks only close the ad dialog. The third receives the ad and builds its
		// view.
		nativeAdLoader.a(new s() {
			@Override
			public void a() {
				dismissDialog();
			}
			@Override
			public void b() {
				dismissDialog();
			}
			@Override
			public void a(com.pingstart.adsdk.a.a nativeAd) {
				// The ad is stored even when null, so the shuffle tap's nativeAd check reflects
				// the latest callback.
				MainFragment.this.nativeAd = nativeAd;
				if (activity != null && nativeAd != null){
					// A fresh layout_ad view is inflated for each ad and kept in adView for
					// showAdDialog.
					adView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_ad, null, false);
					ImageView img_icon = (ImageView) adView.findViewById(R.id.image_view_img);
					TextView tv_title = (TextView) adView.findViewById(R.id.text_view_title);
					TextView tv_desc = (TextView) adView.findViewById(R.id.text_view_description);
					Button btn_action = (Button) adView.findViewById(R.id.button_view_cta);
					
					// The four views are filled from the ad, then the filled view is passed back
					// to the same loader that produced the ad.
					nativeAd.b(img_icon);
					tv_title.setText(nativeAd.c());
					tv_desc.setText(nativeAd.d());
					btn_action.setText(nativeAd.b());
					
					loader.a(adView);
					
					// Opens the dialog only when a shuffle tap asked for one while no ad was
					// ready. Otherwise the ad waits in nativeAd for the next tap.
					if (showDialogWhenAdReady && nativeAd != null){
						showAdDialog();
					}
				}
			}
		});
		nativeAdLoader.a();
	}
	
	private void dismissDialog(){
		// Does nothing when no ad dialog has been created yet or it is not showing.
		if (adDialog != null && adDialog.isShowing()){
			adDialog.dismiss();
		}
	}
	
	com.pingstart.adsdk.a.a nativeAd;
	private ViewGroup adView = null;
	private Dialog adDialog = null;
	@SuppressLint("InflateParams")
	private void showAdDialog(){
		// A dialog still on screen is closed before its content is replaced.
		dismissDialog();
		if (adDialog == null){
			adDialog = new Dialog(activity, R.style.ad_dialog);
		}
		adDialog.setContentView(adView);
		adDialog.setCanceledOnTouchOutside(true);
		Window window = adDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.dialog_anim);
		adDialog.show();
		showDialogWhenAdReady = false;
		nativeAd = null;
		loadAd();
	}
	
	@Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ripple_translucent:
            Intent intent = new Intent();
            PackageManager packageManager = getActivity().getPackageManager();
            // The keyboard counts as installed when its cool.MainActivity resolves. For a
            // kbd_pkgname of p, the class queried is p.cool.MainActivity.
            String className = adSlotConfig.kbd_pkgname + ".cool.MainActivity";
            intent.setClassName(adSlotConfig.kbd_pkgname, className);
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            // An empty query result means no matching activity is installed, so the tap leads to
            // the download dialog instead.
            boolean enable = list.size() > 0;
            if (enable) {
            	MobclickAgent.onEvent(getActivity(), "click_apply_button");
                progressDialog.show();
                // The theme is applied under this app's own package name, and the success screen
                // is opened on top.
                AppUtils.applyTheme(getActivity(), getActivity().getPackageName());
                Intent applyIntent = new Intent(getActivity(), ApplySuccessActivity.class);
                getActivity().startActivity(applyIntent);
            } else {
            	MobclickAgent.onEvent(getActivity(), "show_download_dialog");
                showDownloadDialog();
            }
            break;
        case R.id.rate_btn:
        	AppUtils.openStorePage(getActivity(), getActivity().getPackageName(), false);
        	MobclickAgent.onEvent(getActivity(), "click_rate_button");
            break;
        case R.id.theme_page:
        // Theme page and help taps lead to the same download dialog as a missing keyboard does.
        case R.id.button_help:
        	MobclickAgent.onEvent(getActivity(), "show_download_dialog");
            showDownloadDialog();
            break;
        case R.id.shuffle:
        	MobclickAgent.onEvent(getActivity(), "click_shuffle_btn");
        	// If an ad is ready, it is shown at once. Otherwise the current loader gets b(), a new
        	// load starts, and the flag makes the ad callback open the dialog when the ad arrives.
        	if (nativeAd != null){
        		showAdDialog();
        	}else{
        		nativeAdLoader.b();
        		loadAd();
        		showDialogWhenAdReady = true;
        	}
            break;
        }
    }
	
	private void showDownloadDialog(){
		// A new DownloadDialog is built on every call, for the keyboard package from the ad slot
		// config.
		DownloadDialog downloadDialog = new DownloadDialog(getActivity(), adSlotConfig.kbd_pkgname);
        downloadDialog.show();
	}
	
	/**
	 * Builds the five pages. Page 2 becomes the shared theme grid, the empty placeholder, or its
	 * static image, depending on the network and on whether themes has entries. Each page is
	 * registered with viewPager.setObjectForPosition, and destroyItem finds it again by position.
	 */
	final class ThemePagerAdapter extends PagerAdapter{
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A position past the page count gets no page.
			if (position >= getCount()) {
				return null;
			}
			View coachView = null;
			// The network is checked each time page 2 is built, so that page can change between
			// grid and image as connectivity changes.
			if (position == 2 && AppUtils.isNetworkAvailable(activity)){
				if (themes.size() > 0) {
					coachView = gridView;
					
					// The grid is one shared view, so it is detached before being added again.
					// addView throws IllegalStateException for a child that still has a parent.
					container.removeView(gridView);
					container.addView(gridView);
				}else{
					// With no themes yet, the placeholder is shown and loading starts:
					// ThemeStorage is initialised and message 0 makes ThemeLoadHandler try its
					// cache or fetch. This repeats every time the empty page is built.
					coachView = emptyView;
					
					container.removeView(emptyView);
					container.addView(emptyView);
					viewPager.setObjectForPosition(emptyView, position);							
					ThemeStorage.init(activity);
					handler.sendEmptyMessage(0);
				}
			}else{
				// On every page other than a connected page 2, a new ImageView shows that
				// position's drawable.
				coachView = new ImageView(activity);
				((ImageView) coachView).setImageDrawable(pageDrawables.get(position));
				((ImageView) coachView).setPadding(5, 5, 5, 5);
				viewPager.setObjectForPosition(null, position);
				
				// Page 2's image uses FIT_CENTER with 20 dp converted to pixels on every side. The
				// other pages keep 5-pixel padding and CENTER_INSIDE.
				if (position == 2){
					((ImageView) coachView).setScaleType(ImageView.ScaleType.FIT_CENTER);
					((ImageView) coachView).setPadding(AppUtils.dpToPx(getResources(), 20), AppUtils.dpToPx(getResources(), 20), AppUtils.dpToPx(getResources(), 20), AppUtils.dpToPx(getResources(), 20));
				}else{
					((ImageView) coachView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
				((ImageView) coachView).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				container.addView(coachView);
			}

			if (coachView != null) {
				viewPager.setObjectForPosition(coachView, position);
			}
			return coachView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view registered for this position rather than the object the pager
			// passed in.
			container.removeView(viewPager.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			// Five, the number of drawables added in onActivityCreated.
			return pageDrawables.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An OutlineContainer matches when its first child is the page object. Any other view
			// matches only if it is the object itself.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged. That is
			// how page 2 changes from the placeholder to the grid once themes is filled.
			return POSITION_NONE;
		}
		
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}
}
