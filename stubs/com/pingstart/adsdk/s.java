// Stand-in for the PingStart ad SDK (ad service, not rebuilt): the native ad listener.
package com.pingstart.adsdk;

public interface s {
    /** Clicked. */
    void a();

    /** Failed to load. */
    void b();

    /** Loaded. */
    void a(com.pingstart.adsdk.a.a nativeAd);
}
