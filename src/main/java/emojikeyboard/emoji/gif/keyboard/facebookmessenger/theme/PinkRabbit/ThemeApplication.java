/*
 * Passes its own class to a_2.a once when the class loads. onCreate only calls the superclass.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import android.app.Application;

import com.a.a.a_2;

public class ThemeApplication extends Application {
	
	static {
		a_2.a(ThemeApplication.class);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
