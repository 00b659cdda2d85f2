package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.view.JazzyViewPager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import themeserver.ThemeServer;

/** Starts MainActivity as Android does, and the theme server stand-in where a case needs it. */
abstract class HomeScreenCase {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	MainFragment fragment;
	HttpServer server;

	MainFragment start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		return fragment = (MainFragment) activity.getFragmentManager().findFragmentById(R.id.main_fragment);
	}

	JazzyViewPager pager() {
		return activity.findViewById(R.id.pager);
	}

	/** Runs what is due on the main looper, with time for a layout pass. */
	static void idle() {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Idles until done, waiting up to 5 s for the app's background requests. */
	static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		return done.getAsBoolean();
	}

	void startServer(Path data) throws IOException {
		server = ThemeServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.theme_server)).getPort(), data);
	}

	@After
	public void stopServer() {
		if (server != null) server.stop(0);
		if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
	}
}
