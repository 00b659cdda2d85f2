package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.model;

/**
 * One online theme, named like its JSON fields.
 */
public class ThemeInfo {
	public String package_name;
	public String name;
	public String preview_url;
}
