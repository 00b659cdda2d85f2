// Stand-in for the PingStart ad SDK (ad service, not rebuilt): a native ad with plain texts and icon.
package com.pingstart.adsdk.a;

import android.graphics.Color;
import android.widget.ImageView;

public class a {
    private final int slotId;

    public a(int slotId) {
        this.slotId = slotId;
    }

    /** Title. */
    public String c() {
        return "Ad " + slotId;
    }

    /** Description. */
    public String d() {
        return "Native ad of slot " + slotId;
    }

    /** Call to action. */
    public String b() {
        return "Open ad " + slotId;
    }

    /** Icon. */
    public void b(ImageView icon) {
        icon.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.rgb(255, 193, 7)));
    }
}
