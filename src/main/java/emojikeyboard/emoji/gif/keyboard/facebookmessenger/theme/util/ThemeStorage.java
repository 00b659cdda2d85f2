/*
 * Configures the global ImageLoader once, so theme previews are cached both in memory and, with no
 * size limit, in the app's cache directory.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader for theme previews, caching in the app's cache dir.
 */
public class ThemeStorage {

	public static void init(Context context) {
		// The guard skips every later call, so the first configuration stays in force for the life
		// of the process.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
					.diskCache(new UnlimitedDiskCache(context.getCacheDir()))
					.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
					.build());
		}
	}
}
