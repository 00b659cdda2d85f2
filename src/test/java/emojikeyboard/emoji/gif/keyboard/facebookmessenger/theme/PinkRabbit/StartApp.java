/*
 * Moves the pager to page 1 so page 2 is built and fetched, waits for its GridView, shows page 2,
 * then waits until every cell has a preview image. After two more seconds of looper time it draws
 * the whole window into a bitmap, writes it as a PNG and walks the visible view tree to stdout.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start command (README): runs the app in Robolectric with the theme server stand-in, moves the
 * pager to page 2 once its themes have loaded, saves target/screen.png and prints what the screen shows.
 * Surefire's default run leaves it out; run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends HomeScreenCase {

	@Test
	public void run() throws Exception {
		startServer(Paths.get("stubs/themes.json"));
		start();
		pager().setCurrentItem(1, false);
		idleUntil(() -> pager().findViewFromObject(2) instanceof GridView);
		pager().setCurrentItem(2, false);
		// Waiting goes on while the grid is empty or any cell's preview still has no drawable.
		idleUntil(() -> {
			GridView grid = (GridView) pager().findViewFromObject(2);
			for (int i = 0; i < grid.getChildCount(); i++) {
				if (((ImageView) grid.getChildAt(i).findViewById(R.id.theme_preview)).getDrawable() == null) return false;
			}
			return grid.getChildCount() > 0;
		});
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // the shuffle button slides back
		View screen = activity.getWindow().getDecorView();
		// With native graphics mode, drawing the decor view gives the real pixels of the whole
		// window at the configured 360x640dp xhdpi size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("target/screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ") shows:");
		print(screen, "");
	}

	private static void print(View view, String indent) {
		// A view that is not visible or lies wholly off screen is skipped together with all its
		// children.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
		// Views with an id show its resource entry name, for example " #theme_name".
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + id
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
				+ (view instanceof ImageView && ((ImageView) view).getDrawable() != null ? " [image]" : ""));
		// The instanceof check in the loop condition makes leaf views run the loop zero times.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
