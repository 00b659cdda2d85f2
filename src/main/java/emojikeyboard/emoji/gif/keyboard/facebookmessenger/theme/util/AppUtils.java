/*
 * Static helpers built on Android system services. They answer whether a network or a package is
 * present, start store pages, and send the chosen theme to the keyboard package read from the ad
 * slot config.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class AppUtils {
	/**
	 * Appended to the keyboard package to form the broadcast action; for example, a package "a.b"
	 * gives the action "a.b.APPLY_THEME".
	 */
	public static final String ACTION_APPLY_THEME = ".APPLY_THEME";
	public static final String EXTRA_THEME_PACKAGE = "theme_package";

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network the call returns null, so both that case and a network that is
		// not yet connected count as offline.
		return info != null && info.isConnected();
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Flags 0 requests no extra details; only whether NameNotFoundException is thrown
			// decides the result.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the app store page of packageName; newTask for a context that is not an activity.
	 */
	public static void openStorePage(Context context, String packageName, boolean newTask) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Tells the keyboard (kbd_pkgname) to use the theme of themePackage. */
	public static void applyTheme(Context context, String themePackage) {
		String keyboard = ConfigProvider.getAdSlotConfig(context).kbd_pkgname;
		// setPackage limits delivery to the keyboard app, so other apps listening for the same
		// action receive nothing.
		context.sendBroadcast(new Intent(keyboard + ACTION_APPLY_THEME).setPackage(keyboard)
				.putExtra(EXTRA_THEME_PACKAGE, themePackage));
	}

	public static int dpToPx(Resources resources, int dp) {
		// The result is rounded to the nearest pixel: 3 dp at density 1.5 is 4.5, which Math.round
		// turns into 5.
		return Math.round(dp * resources.getDisplayMetrics().density);
	}
}
