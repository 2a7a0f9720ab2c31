/*
 * Keeps an app-open ad loaded and shows it when the whole process comes back to the foreground.
 * The constructor registers the instance for both activity callbacks and process lifecycle events,
 * so creating it is enough to wire it up. Activity start and resume record the activity that the
 * ad is shown on, and any destroyed activity clears that reference. When no ad is ready at a
 * process start, onStart requests one for the next start instead.
 */
package lanvetra.shaverprank.hairshaverprank;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.screens.AppOpenCallback;

import l1.e_2;
import l1.j_2;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so the check in onStart covers every instance; this class only reads it.
     */
    public static boolean isShowingAd = false;
    public n1.a_2 appOpenAd = null;
    public n1.a_2.a_3 loadCallback;
    public Activity currentActivity;
    public final Application application;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // The guard looks only at a finished ad, so a second call before the first load succeeds
        // starts another request and replaces loadCallback.
        if (this.appOpenAd != null) {
            return;
        }
        this.loadCallback = new n1.a_2.a_3() {
            @Override
            public final void d(Object o) {
                AppOpenManager.this.appOpenAd = (n1.a_2) o;
            }

            @Override
            public final void b(j_2 loadAdError) {
                // A failed load only logs; the next process start tries again through onStart.
                Log.d("AppOpenManager", "error in loading");
            }
        };
        n1.a_2.b(this.application, "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID", new e_2(new e_2.a_2()), this.loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && (this.appOpenAd != null)) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenCallback appOpenCallback = new AppOpenCallback(this);
            this.appOpenAd.c(appOpenCallback);
            // Shown on the last started or resumed activity, which is null if the last callback
            // was a destroy.
            this.appOpenAd.d(this.currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}
