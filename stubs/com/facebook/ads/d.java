// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the ad listener.
package com.facebook.ads;

public interface d {
    /** Loaded. */
    void b(a ad);

    /** Failed to load. */
    void a(a ad);

    /** Clicked. */
    void a();
}
