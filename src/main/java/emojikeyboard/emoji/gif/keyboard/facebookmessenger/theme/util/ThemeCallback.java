package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util;

/**
 * Result of a ThemeApi request; called on the request's background thread.
 */
public abstract class ThemeCallback {
	public abstract void onSuccess(Object obj);

	public abstract void onFailure();
}
