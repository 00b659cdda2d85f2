package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened after the apply button has applied the theme: tells that it was applied.
 */
public class ApplySuccessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_success);
	}
}
