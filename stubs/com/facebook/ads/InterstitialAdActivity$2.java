// Stand-in for app helpers that ship in the Facebook Audience Network SDK's package (not rebuilt):
// installed check and store page hand on to AppUtils; d sends the apply-theme broadcast.
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.AppUtils;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.ConfigProvider;

public final class InterstitialAdActivity$2 {
    public static final String ACTION_APPLY_THEME = ".APPLY_THEME";
    public static final String EXTRA_THEME_PACKAGE = "theme_package";

    public static boolean b(Context context, String packageName) {
        return AppUtils.isAppInstalled(context, packageName);
    }

    public static void c(Context context, String packageName) {
        AppUtils.openStorePage(context, packageName, true);
    }

    /** Tells the keyboard (kbd_pkgname) to use the theme of themePackage. */
    public static void d(Context context, String themePackage) {
        String keyboard = ConfigProvider.getAdSlotConfig(context).kbd_pkgname;
        context.sendBroadcast(new Intent(keyboard + ACTION_APPLY_THEME).setPackage(keyboard)
                .putExtra(EXTRA_THEME_PACKAGE, themePackage));
    }
}
