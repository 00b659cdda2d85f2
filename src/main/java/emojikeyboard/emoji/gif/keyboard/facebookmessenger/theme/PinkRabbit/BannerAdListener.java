/*
 * Shows or hides MainFragment's ad container according to the banner ad's result, and logs load,
 * error and click as analytics events.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.umeng.analytics.MobclickAgent;

final class BannerAdListener implements AdListener {
    /**
     * Used to reach the fragment's adContainer and activity, both of which are package-visible
     * fields.
     */
    private MainFragment fragment;

    BannerAdListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAdLoaded(Ad ad) {
        this.fragment.adContainer.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this.fragment.activity, "fb_banner_ad2_loaded");
    }

    public final void onError(Ad ad, AdError error) {
        this.fragment.adContainer.setVisibility(View.GONE);
        MobclickAgent.onEvent(this.fragment.activity, "fb_banner_ad2_load_error");
    }

    public final void onAdClicked(Ad ad) {
        MobclickAgent.onEvent(this.fragment.activity, "fb_banner_ad2_clicked");
    }
}
