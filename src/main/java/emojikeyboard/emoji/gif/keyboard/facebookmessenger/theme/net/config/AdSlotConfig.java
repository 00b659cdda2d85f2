package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.net.config;

/**
 * assets/ad_slot_config.json: the keyboard's package and the native ad ids (numeric strings).
 */
public class AdSlotConfig {
	public String kbd_pkgname;
	public String solo_appid;
	public String solo_slotid;
}
