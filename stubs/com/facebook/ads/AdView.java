// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): a banner that shows a
// plain placeholder with the word "Ad"; an empty placement id fails to load.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize size;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads on the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onError(this, new AdError());
                return;
            }
            TextView banner = new TextView(getContext());
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(Color.rgb(255, 235, 59));
            banner.setTextColor(Color.BLACK);
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT,
                    Math.round(size.height * getResources().getDisplayMetrics().density)));
            setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(this);
            });
            if (listener != null) listener.onAdLoaded(this);
        });
    }
}
