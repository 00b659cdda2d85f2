// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the ad listener.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
