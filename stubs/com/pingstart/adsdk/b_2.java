// Stand-in for the PingStart ad SDK (ad service, not rebuilt): the native ad loader.
package com.pingstart.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class b_2 {
    private final int appId;
    private final int slotId;
    private s listener;
    private boolean destroyed;

    public b_2(Context context, int appId, int slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }

    public void a(s listener) {
        this.listener = listener;
    }

    /** Loads on the main looper: ids <= 0 fail. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            if (appId <= 0 || slotId <= 0) listener.b();
            else listener.a(new com.pingstart.adsdk.a.a(slotId));
        });
    }

    /** A tap on the ad's view is an ad click. */
    public void a(ViewGroup adView) {
        adView.setOnClickListener(v -> {
            if (!destroyed && listener != null) listener.a();
        });
    }

    /** Destroys the loader: no more callbacks. */
    public void b() {
        destroyed = true;
    }
}
