/*
 * Test helpers that run the app's start under Robolectric and then click through it: start()
 * prepares the environment and builds StartActivity, while open() and tap() click views. Each
 * helper drains the main looper as its last step, because clicks, fragment transactions and
 * callbacks posted to the main looper only run when it is idled.
 */
package lanvetra.shaverprank.hairshaverprank;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part of a start, as LaunchApp does it, for the tests. */
final class TestApp {
    static KrnlApp app() {
        return (KrnlApp) RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<StartActivity> start(boolean consented) {
        // Robolectric does not start content providers by itself, so the androidx.startup
        // initializers are run here, before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Gives every media source a 300 ms duration and no prepare delay; without this, the
        // shadow player fails on sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(app()).grantPermissions("android.permission.CAMERA");
        if (consented) {
            app().getSharedPreferences("GDPR_Preferences", 0).edit().putBoolean("ConsentGranted", true).commit();
        }
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        return c;
    }

    /** Taps a start-screen tile and returns the fragment it stacked under tag. */
    static <T extends Fragment> T open(StartActivity a, int tile, String tag) {
        a.findViewById(tile).performClick();
        idle();
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void tap(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        v.performClick();
        idle();
    }
}
