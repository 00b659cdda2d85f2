// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): why an ad failed to load.
package com.facebook.ads;

public class AdError {
}
