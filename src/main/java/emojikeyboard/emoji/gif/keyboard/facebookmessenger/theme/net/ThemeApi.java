package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.net;

import android.content.Context;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit.R;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.ThemeCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The online theme server, at the base URL of the theme_server setting.
 */
public class ThemeApi {

	public static void doGetThemesHash(Context context, ThemeCallback callback) {
		get(context.getString(R.string.theme_server) + "themes/hash", callback);
	}

	public static void doGetThemes(Context context, ThemeCallback callback) {
		get(context.getString(R.string.theme_server) + "themes", callback);
	}

	/** GET on a background thread: the body as a String to onSuccess, any failure to onFailure. */
	private static void get(final String url, final ThemeCallback callback) {
		new Thread(() -> {
			String body;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				try (InputStream in = connection.getInputStream()) {
					body = new String(in.readAllBytes(), "UTF-8");
				} finally {
					connection.disconnect();
				}
			} catch (Exception e) {
				callback.onFailure();
				return;
			}
			callback.onSuccess(body);
		}).start();
	}
}
