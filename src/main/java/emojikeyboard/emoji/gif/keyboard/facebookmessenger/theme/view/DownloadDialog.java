/*
 * Builds an alert with the download message and a single positive button. That button opens the
 * store page of the given keyboard package in the caller's task.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view;

import android.app.AlertDialog;
import android.content.Context;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit.R;
import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.AppUtils;

/**
 * Asks to install the keyboard; its button opens the keyboard's store page.
 */
public class DownloadDialog extends AlertDialog {

	public DownloadDialog(final Context context, final String kbdPkg) {
		super(context);
		setMessage(context.getString(R.string.download_message));
		// AlertDialog buttons dismiss the dialog by default, so it closes as the store opens.
		setButton(BUTTON_POSITIVE, context.getString(R.string.download),
				(dialog, which) -> AppUtils.openStorePage(context, kbdPkg, false));
	}
}
