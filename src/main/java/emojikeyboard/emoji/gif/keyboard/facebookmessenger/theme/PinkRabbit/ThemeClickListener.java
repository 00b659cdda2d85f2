/*
 * Opens the store page for a tapped grid theme. The tap position is used as an index into
 * fragment.themes, the list given to the grid's adapter.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import android.view.View;
import android.widget.AdapterView;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.AppUtils;

final class ThemeClickListener implements AdapterView.OnItemClickListener {
    private MainFragment fragment;

    ThemeClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(@SuppressWarnings("unused") AdapterView<?> adapterView, @SuppressWarnings("unused") View view, int position, @SuppressWarnings("unused") long l) {
        AppUtils.openStorePage(fragment.activity, fragment.themes.get(position).package_name, true);
    }
}
