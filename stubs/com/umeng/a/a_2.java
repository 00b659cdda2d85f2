// Stand-in for the Umeng analytics SDK (analytics service, not rebuilt): events are logged under the tag "umeng".
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static final String TAG = "umeng";

    /** An event. */
    public static void a(Context context, String event) {
        Log.i(TAG, event);
    }

    /** A page resumed. */
    public static void b(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    /** A page paused. */
    public static void a(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }
}
