/*
 * Gson target for the theme list JSON; themes is null when absent.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.model;

import java.util.List;

public class ThemeList {
	public List<ThemeInfo> themes;
}
