/*
 * Builds an indeterminate progress dialog with the applying message in the given style, without
 * showing it. The caller shows and dismisses it.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit.R;

/**
 * A plain progress dialog shown while the theme is applied.
 */
public class LightProgressDialog {

	public static AlertDialog create(Context context, int style) {
		ProgressDialog dialog = new ProgressDialog(context, style);
		dialog.setMessage(context.getString(R.string.applying));
		// No percentage is shown, only a spinner.
		dialog.setIndeterminate(true);
		return dialog;
	}
}
