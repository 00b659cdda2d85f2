/*
 * Loads ad and keyboard settings by parsing a named asset file with Gson into the requested class.
 * Every call opens and parses the file again, with no caching between calls.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util;

import android.content.Context;

import com.google.gson.Gson;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.net.config.AdSlotConfig;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.net.config.FacebookAdConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads the JSON config files in the app's assets.
 */
public class ConfigProvider {

	public static AdSlotConfig getAdSlotConfig(Context context) {
		return read(context, "ad_slot_config.json", AdSlotConfig.class);
	}

	public static FacebookAdConfig getFacebookAdConfig(Context context) {
		return read(context, "facebook_ad_config.json", FacebookAdConfig.class);
	}

	private static <T> T read(Context context, String file, Class<T> type) {
		try (Reader reader = new InputStreamReader(context.getAssets().open(file), "UTF-8")) {
			return new Gson().fromJson(reader, type);
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked error that carries the file name,
			// so callers need no try block.
			throw new IllegalStateException(file, e);
		}
	}
}
