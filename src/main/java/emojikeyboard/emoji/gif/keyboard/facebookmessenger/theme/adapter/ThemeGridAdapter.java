/*
 * Binds a list of themes to grid tiles. Count, item and id are read straight from the list held by
 * reference, so the grid only reflects changes to that list once notifyDataSetChanged is called.
 * Each tile shows the theme's name and has the shared ImageLoader fetch its preview.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit.R;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.model.ThemeInfo;

import java.util.List;

/**
 * One tile per theme of the given list (not a copy): its name and preview image.
 */
public class ThemeGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<ThemeInfo> themes;

	public ThemeGridAdapter(Context context, List<ThemeInfo> themes) {
		this.context = context;
		this.themes = themes;
	}

	@Override
	public int getCount() {
		return themes.size();
	}

	@Override
	public Object getItem(int position) {
		return themes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a theme's id changes whenever the list is cleared and
		// refilled in a different order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled tile is reused as it is. Its name and preview request are set again below for
		// the new position.
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false);
		ThemeInfo theme = themes.get(position);
		((TextView) view.findViewById(R.id.theme_name)).setText(theme.name);
		// The global ImageLoader has to be initialised, as ThemeStorage.init does, before the
		// first tile is bound.
		ImageLoader.getInstance().displayImage(theme.preview_url, (ImageView) view.findViewById(R.id.theme_preview));
		return view;
	}
}
