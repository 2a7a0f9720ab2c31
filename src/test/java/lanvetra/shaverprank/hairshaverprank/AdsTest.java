/*
 * Robolectric tests of the ad flows: the app-open ad on back navigation and on return to the
 * foreground, banner fallback to a MaxAdView and then to nothing, reload timing through the app's
 * handler and loadAdTask, the MAX interstitial fallback, and the update prompt. The switches
 * l1.e_2.failLoads, AppLovinSdk.failLoads and e3.b_2.updateAvailable are static, so succeedAgain
 * clears them after every test. start, open, idle and app come from TestApp.
 */
package lanvetra.shaverprank.hairshaverprank;

import static lanvetra.shaverprank.hairshaverprank.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void succeedAgain() {
        // Statics outlive a test, so a flag left set would carry into every later test.
        l1.e_2.failLoads = false;
        AppLovinSdk.failLoads = false;
        e3.b_2.updateAvailable = false;
    }

    /** What the system does when the app leaves and returns to the foreground. */
    private static void backgroundThenForeground() {
        // The process lifecycle is a LifecycleRegistry, so the test can send ON_STOP and ON_RESUME
        // itself.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // No reload may stay pending on the handler while the app is in the background.
        assertFalse(app().handler.hasCallbacks(app().loadAdTask));
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Test
    public void backShowsAdInFragmentAndExitDialogAtRoot() {
        StartActivity a = start(true).get();
        assertNotNull(app().appOpenAd);
        open(a, R.id.rl_hair, "MainActivity");
        a.onBackPressed();
        idle();
        // The first back press inside a fragment shows the app-open ad, which is dismissed right
        // away, and pops the back stack.
        assertNull("shown and dismissed", app().appOpenAd);
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());

        a.onBackPressed();
        idle();
        // At the root, back opens the exit dialog, and its ad box must hold a visible MaxAdView.
        Dialog exit = ShadowDialog.getLatestDialog();
        LinearLayout adBox = exit.findViewById(R.id.linearAdsBanner);
        assertTrue(adBox.getChildAt(0) instanceof MaxAdView);
        assertTrue(adBox.isShown());
        exit.findViewById(R.id.btnNegative).performClick();
        // Online, the negative button opens the app's store listing.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("details?id=" + a.getPackageName()));
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        // With no active network, the same button only shows a toast and starts nothing.
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The positive button finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerFallsBackToMax() {
        StartActivity a = start(true).get();
        assertSame(a.bannerAd, a.adContainer.getChildAt(0));
        l1.e_2.failLoads = true;
        a = start(true).get();
        // Each start builds a new StartActivity: with l1.e_2.failLoads set, the MaxAdView takes
        // the container alone.
        assertSame(a.bannerAdView, a.adContainer.getChildAt(0));
        assertEquals(1, a.adContainer.getChildCount());
        AppLovinSdk.failLoads = true;
        a = start(true).get();
        // With AppLovinSdk.failLoads also set, the container stays empty.
        assertEquals(0, a.adContainer.getChildCount());
        a.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertFalse(exit.findViewById(R.id.linearAdsBanner).isShown());
        // With no banner, the exit dialog hides both its ad box and its progress view.
        assertFalse(exit.findViewById(R.id.progress_native).isShown());
    }

    @Test
    public void appOpenAdShownOnReturnAndReloaded() {
        start(true);
        AppOpenManager manager = null;
        // AppOpenManager is taken from the Application's private list of lifecycle callbacks by
        // reflection.
        for (Object o : (ArrayList<?>) ReflectionHelpers.getField(app(), "mActivityLifecycleCallbacks")) {
            if (o instanceof AppOpenManager) manager = (AppOpenManager) o;
        }
        n1.a_2 first = manager.appOpenAd;
        assertNotNull(first);
        backgroundThenForeground();
        assertNull("shown, then dismissed", manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        idle();
        // On return the loaded ad is shown and the field is cleared; after idling, a different ad
        // must have loaded.
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }

    @Test
    public void reloadCycleAndMaxFallback() {
        StartActivity a = start(true).get();
        KrnlApp app = app();
        app.appOpenAd.e(a);
        // After app.appOpenAd.e(a), loadAdTask must be pending, per the message on a 62 s delay.
        assertTrue("62 s reload", app.handler.hasCallbacks(app.loadAdTask));
        backgroundThenForeground();
        assertTrue("35 s reload", app.handler.hasCallbacks(app.loadAdTask));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        // A foreground return must leave the 35 s reload pending, and after 35 s a fresh ad
        // exists.
        assertNotNull(app.appOpenAd);

        l1.e_2.failLoads = true;
        app.appOpenAd.e(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertNull(app.appOpenAd);
        // With loads failing, the 62 s reload leaves appOpenAd null and a MAX interstitial ready.
        assertTrue(app.interstitialAd.isReady());
        open(a, R.id.rl_stun, "StunActivity");
        a.onBackPressed();
        assertNull("MAX interstitial shown", app.interstitialAd);
        assertTrue(KrnlApp.isInterstitialPending);
        // The next back from a fragment shows that interstitial, marks it pending and schedules
        // loadAdTask again.
        assertTrue(app.handler.hasCallbacks(app.loadAdTask));
    }

    @Test
    public void firstLoadFailingDuringSplashLeadsToMax() {
        KrnlApp.currentActivity = null; // as in a fresh process; statics outlive a test here
        l1.e_2.failLoads = true;
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The 3 s splash passes while loads fail, so a MAX interstitial must be ready by the time
        // StartActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StartActivity a = start(true).get();
        assertTrue(app().interstitialAd.isReady());
        open(a, R.id.rl_hair, "MainActivity");
        a.onBackPressed();
        assertNull("MAX interstitial shown", app().interstitialAd);
    }

    @Test
    public void updateFlowOnlyWhenAvailable() {
        StartActivity a = start(true).get();
        assertNull(shadowOf(a).getLastIntentSenderRequest());
        e3.b_2.updateAvailable = true;
        a = start(true).get();
        // No intent sender request is made until the update flag is set, so the update flow starts
        // only when an update is offered.
        assertNotNull(shadowOf(a).getLastIntentSenderRequest());
    }
}
