/*
 * Runs online theme loading as a message-driven sequence on the fragment's handler. Message 0
 * reads the cached JSON list, 1 requests the list hash, 2 requests the full list, and 3 and 4 show
 * toasts. Messages 5 and 6 deliver the list and hash bodies from ThemeListCallback and
 * ThemeHashCallback. Any list that parses replaces fragment.themes with its themes whose package
 * is not installed, then refreshes both adapters. The cached list and its hash are stored together
 * in default preferences, so a later start skips the download when the hash has not changed.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.model.ThemeInfo;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.model.ThemeList;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.net.ThemeApi;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.AppUtils;

final class ThemeLoadHandler extends Handler {
    /**
     * The fragment whose themes, adapters, activity and handler the cases read or change.
     */
    final MainFragment fragment;
    /** A new hash from message 6, saved with the next list that parses. */
    String fetchedHash;
    
    ThemeLoadHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A cached list that parses is shown at once and only the hash is checked (1).
                // Otherwise the full list is fetched (2).
                String theme_json = PreferenceManager.getDefaultSharedPreferences(this.fragment.activity).getString("pref_online_theme_key_cache", "");
                // An empty string, the default, means nothing has been cached yet, so the full
                // list is fetched.
                if (!TextUtils.isEmpty(theme_json)) {
                    PreferenceManager.getDefaultSharedPreferences(this.fragment.activity).edit().putString("pref_online_theme_key_cache", theme_json).commit();
                    ThemeList list = null;
                    try {
                        // Parse errors are swallowed. A null result leaves themes untouched.
                        list = new Gson().fromJson(theme_json, new ThemeListType().getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!(list == null || list.themes == null)) {
                        this.fragment.themes.clear();
                        for (ThemeInfo theme : list.themes) {
                            // Themes whose package is already installed are left out. Three listed
                            // themes with one of them installed give two grid entries.
                            if (!AppUtils.isAppInstalled(this.fragment.activity, theme.package_name)) {
                                this.fragment.themes.add(theme);
                            }
                        }
                        // Notifying the pager rebuilds page 2 from the placeholder to the grid,
                        // since its adapter returns POSITION_NONE.
                        this.fragment.themeAdapter.notifyDataSetChanged();
                        if (this.fragment.pagerAdapter != null) {
                            this.fragment.pagerAdapter.notifyDataSetChanged();
                        }
                    }
                    sendEmptyMessage(list == null || list.themes == null ? 2 : 1);
                    return;
                }
                sendEmptyMessage(2);
                return;
            case 1:
                // Without a network, both 1 and 2 fall through to the no-internet toast in 3.
                if (AppUtils.isNetworkAvailable(this.fragment.activity)) {
                    ThemeApi.doGetThemesHash(this.fragment.getActivity(), new ThemeHashCallback(this));
                    return;
                } else {
                    sendEmptyMessage(3);
                    return;
                }
            case 2:
                if (AppUtils.isNetworkAvailable(this.fragment.activity)) {
                    ThemeApi.doGetThemes(this.fragment.getActivity(), new ThemeListCallback(this));
                    return;
                } else {
                    sendEmptyMessage(3);
                    return;
                }
            case 3:
                Toast.makeText(this.fragment.activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                // Both callbacks send 4 with no object, so nothing is shown for them. A toast
                // appears only when msg.obj is set.
                if (msg.obj != null) {
                    Toast.makeText(this.fragment.activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 5:
                // Only a body that parses replaces the cache, and with it the hash is saved.
                theme_json = msg.obj.toString();
                ThemeList list = null;
                try {
                    list = new Gson().fromJson(theme_json, new ThemeListType().getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!(list == null || list.themes == null)) {
                    // The cache and the hash are saved in one commit. fetchedHash is still null
                    // unless a message 6 set it, as when 0 fetched directly. putString with null
                    // removes the stored hash, so the next hash check sees a difference and
                    // fetches again.
                    PreferenceManager.getDefaultSharedPreferences(this.fragment.activity).edit().putString("pref_online_theme_key_cache", theme_json).putString("pref_online_themes_hash_code", fetchedHash).commit();
                    this.fragment.themes.clear();
                    for (ThemeInfo theme : list.themes) {
                        if (!AppUtils.isAppInstalled(this.fragment.activity, theme.package_name)) {
                            this.fragment.themes.add(theme);
                        }
                    }
                    this.fragment.themeAdapter.notifyDataSetChanged();
                    if (this.fragment.pagerAdapter != null) {
                        this.fragment.pagerAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // msg.obj is the String that ThemeHashCallback received.
                String hash = msg.obj.toString();
                // A different hash, including when none is stored yet, triggers a full fetch, and
                // message 5 saves it once the list parses. An equal hash keeps the cached list.
                if (!hash.equals(PreferenceManager.getDefaultSharedPreferences(this.fragment.activity).getString("pref_online_themes_hash_code", ""))) {
                    sendEmptyMessage(2);
                    // Assigning this after queueing 2 is still in time, because that message and
                    // the later 5 run only after this one returns on the same thread.
                    fetchedHash = hash;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
