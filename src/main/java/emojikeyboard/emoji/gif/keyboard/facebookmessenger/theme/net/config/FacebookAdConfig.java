package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.net.config;

/**
 * assets/facebook_ad_config.json: the banner's placement id.
 */
public class FacebookAdConfig {
	public String facebook_banner_id2;
}
