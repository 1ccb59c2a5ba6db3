/*
 * Builds the title activity, idles the main looper so work posted during setup such as the banner
 * load runs, then draws the whole decor view into a bitmap the size of the window and writes it as
 * a PNG. PNG is lossless, so the quality argument 100 has no effect, and the target directory must
 * already exist or FileOutputStream throws.
 */
package ha.gapps.game.cricket_adventure;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, on a 480x320 landscape screen and saves the title
 * screen to target/start.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = top.getWindow().getDecorView();
        // A window of width or height 0 would make createBitmap throw, so the activity must be
        // laid out by this point.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title screen saved to target/start.png");
    }
}
