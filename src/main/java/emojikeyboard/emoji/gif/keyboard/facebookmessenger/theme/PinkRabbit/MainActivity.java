package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher: its layout holds MainFragment, the home screen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
}
