/*
 * Drives one launch path end to end. The package manager's launch intent picks the first activity,
 * the main looper's clock moves three seconds, and at most one further started activity is built
 * before its decor view is drawn to a bitmap. Only one hop is followed, so a longer chain of
 * redirects would capture the second screen.
 */
package lanvetra.shaverprank.hairshaverprank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a launcher would, lets the 3 s splash pass and saves the screen it reaches:
 * mvn -q test -Dtest=LaunchApp (PNG in target/launch.png, or -Dshot=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // The host's part: the manifest's startup provider and media info for MediaPlayer.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Every media source reports a 300 ms duration and no preparation delay, so MediaPlayer
        // setup in the screens can complete.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launcher entry, so the run follows whatever
        // activity is declared there.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity consumes the intent; null means the first screen stayed.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = a.getWindow().getDecorView().getRootView();
        // Width and height are the laid-out decor size; a zero size would make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // -Dshot overrides the path; the default is relative, so the target folder must exist in
        // the working directory.
        String out = System.getProperty("shot", "target/launch.png");
        try (FileOutputStream f = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("screenshot of " + a.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
    }
}
