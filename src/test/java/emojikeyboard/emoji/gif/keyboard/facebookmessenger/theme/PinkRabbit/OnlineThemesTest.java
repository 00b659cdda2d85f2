/*
 * Checks the online themes page (page 2 of the pager) against a local theme server fed from a
 * temporary copy of stubs/themes.json and its preview PNG. Setup copies the data, starts the
 * server on the copy and keeps the default shared preferences, where the themes cache and the list
 * hash are stored. Each test opens page 2, idles the main looper and then asserts on the theme
 * names the fragment holds, the views of page 2, the stored preferences or the last toast.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.model.ThemeInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OnlineThemesTest extends HomeScreenCase {
	/**
	 * One-theme list whose name matches none of the served ones, so the assertions can tell the
	 * cached list from a fetched one.
	 */
	private static final String CACHED = "{\"themes\": [{\"package_name\": \"cached.theme\", \"name\": \"Cached\"}]}";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Path data;
	private SharedPreferences prefs;

	@Before
	public void serveThemes() throws Exception {
		// The data lives in a temporary folder so a test can rewrite it, as the hash test does,
		// without touching stubs/themes.json.
		data = folder.getRoot().toPath().resolve("themes.json");
		Files.copy(Paths.get("stubs/themes.json"), data);
		Files.createDirectory(folder.getRoot().toPath().resolve("preview"));
		Files.copy(Paths.get("stubs/preview/red.png"), data.resolveSibling("preview/red.png"));
		startServer(data);
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Starts the app and moves the pager to page 1, which builds page 2 and starts loading. */
	private void openPage2() {
		start();
		pager().setCurrentItem(1, false);
	}

	private List<String> names() {
		return fragment.themes.stream().map(theme -> theme.name).collect(Collectors.toList());
	}

	@Test
	public void withoutCacheListIsFetchedCachedAndShownLeavingOutInstalledThemes() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "emojikeyboard.theme.BlueSky";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		openPage2();
		// Before the fetch finishes, page 2 is a TextView; it only becomes the GridView once the
		// looper has run.
		assertTrue(pager().findViewFromObject(2) instanceof TextView);
		assertTrue(idleUntil(() -> pager().findViewFromObject(2) instanceof GridView));
		// The served file has three themes (the hash test waits for three names); the one whose
		// package is installed above is left out.
		assertEquals(List.of("Red Rose", "Green Leaf"), names());
		// The cache must hold the server's body byte for byte, not a re-serialised list.
		assertEquals(new String(Files.readAllBytes(data), "UTF-8"), prefs.getString("pref_online_theme_key_cache", ""));

		GridView grid = (GridView) pager().findViewFromObject(2);
		assertTrue(idleUntil(() -> grid.getChildCount() == 2));
		assertEquals("Red Rose", ((TextView) grid.getChildAt(0).findViewById(R.id.theme_name)).getText().toString());
		ImageView preview = grid.getChildAt(0).findViewById(R.id.theme_preview);
		assertTrue(idleUntil(() -> preview.getDrawable() != null));

		// Tapping the second cell must open the store link for that theme's package.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("market://details?id=emojikeyboard.theme.GreenLeaf", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void cachedListShowsAtOnceAndTheHashDecidesARefetch() throws Exception {
		prefs.edit().putString("pref_online_theme_key_cache", CACHED).commit();
		openPage2();
		idle();
		assertEquals(List.of("Cached"), names());
		// no hash stored yet: the list is fetched again and the hash saved
		assertTrue(idleUntil(() -> names().size() == 3));
		// 32 characters is the length of the hex MD5 that ThemeServer sends from /themes/hash.
		assertEquals(32, prefs.getString("pref_online_themes_hash_code", "").length());

		// equal hash: the cached list stays
		prefs.edit().putString("pref_online_theme_key_cache", CACHED).commit();
		openPage2();
		assertFalse(idleUntil(() -> names().size() == 3));
		assertEquals(List.of("Cached"), names());

		// new hash, unparsable list: neither the list nor its hash is saved, so the next hash check fetches again
		String hash = prefs.getString("pref_online_themes_hash_code", "");
		Files.write(data, "not a theme list".getBytes("UTF-8"));
		openPage2();
		// idleUntil returning false means the stored hash never changed while the looper ran.
		assertFalse(idleUntil(() -> !prefs.getString("pref_online_themes_hash_code", "").equals(hash)));
		assertEquals(CACHED, prefs.getString("pref_online_theme_key_cache", ""));
		assertEquals(List.of("Cached"), names());
	}

	@Test
	public void offlineShowsNoInternet() {
		openPage2();
		// The network is taken away after the page is opened, so the check only happens while
		// idle() runs the pending work.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		idle();
		assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
	}
}
