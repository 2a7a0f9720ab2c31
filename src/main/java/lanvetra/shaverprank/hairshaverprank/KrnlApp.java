/*
 * Application that starts the ad SDKs and keeps an app-open ad loaded, falling back to an
 * interstitial when that load fails. loadAppOpenAd, doLoadInterstitial, LoadAdTask and
 * FullScreenCallback share appOpenAd, shouldLoadAd and isInterstitialPending, which decide the
 * next load. A main-thread handler runs LoadAdTask after a delay, and AppLifecycleObserver cancels
 * it in the background and reposts it on return.
 */
package lanvetra.shaverprank.hairshaverprank;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Objects;

import app.screens.InterstitialAdListener;

import l1.e_2;
import l1.j_2;

import s1.q2_2;
import s1.r2_2;
import s1.r_2;
import s1.s2_2;
import s1.t2_2;

import s2.bl;
import s2.e40;
import s2.lm;
import s2.uu;
import s2.x30;

import v1.b_2;

public class KrnlApp extends Application {
    /**
     * Set when an app-open load fails; cleared when an interstitial request is made or a new
     * app-open load starts.
     */
    public static boolean isInterstitialPending;
    public static Activity currentActivity;
    public Handler handler;
    public v1.a_2 appOpenAd;
    public LoadAdTask loadAdTask = new LoadAdTask();
    public MaxInterstitialAd interstitialAd;
    /**
     * Milliseconds for Handler.postDelayed: reloadDelay after FullScreenCallback.a(), showDelay
     * after the app returns to the foreground.
     */
    public int reloadDelay = 62000;
    public int showDelay = 35000;
    public boolean shouldLoadAd = true;

    public class LoadAdTask implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            // An app-open load comes first; the interstitial is tried only when that is not
            // allowed, one is pending and none has been built yet.
            if (KrnlApp.this.appOpenAd == null && KrnlApp.this.shouldLoadAd) {
                KrnlApp.this.loadAppOpenAd();
            } else if (KrnlApp.this.interstitialAd == null && KrnlApp.isInterstitialPending) {
                KrnlApp.loadInterstitial(KrnlApp.this);
            }
        }
    }

    public static void loadInterstitial(KrnlApp krnlApp) {
        krnlApp.doLoadInterstitial();
    }

    public final void loadAppOpenAd() {
        isInterstitialPending = false;
        // shouldLoadAd is cleared before the request so repeated calls start one load;
        // FullScreenCallback.a() sets it back to true.
        if (this.shouldLoadAd) {
            this.shouldLoadAd = false;
            v1.a_2.b(this, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a_2()), new b_2() {
                @Override
                public final void b(j_2 loadAdError) {
                    // After a failure shouldLoadAd stays false, so returning to the foreground
                    // does not retry the app-open ad; the interstitial is tried at once and, with
                    // no activity yet, stays pending for LoadAdTask.
                    KrnlApp app = KrnlApp.this;
                    app.appOpenAd = null;
                    app.shouldLoadAd = false;
                    KrnlApp.isInterstitialPending = true;
                    KrnlApp.loadInterstitial(app);
                }

                @Override
                public final void d(Object o) {
                    v1.a_2 ad = (v1.a_2) o;
                    KrnlApp.this.appOpenAd = ad;
                    ad.c(new FullScreenCallback(KrnlApp.this));
                }
            });
        }
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        InitCallback initCallback = new InitCallback();
        t2_2 settingManager = t2_2.c();
        // Registers the listener and starts the ads SDK initialization only on the first call
        boolean startInitialization = false;
        synchronized (settingManager.a) {
            // If c is set the listener is only queued; if neither c nor d is set, c is set and
            // this call starts the work; if only d is set, b() runs and the listener is not
            // queued.
            if (settingManager.c) {
                settingManager.b.add(initCallback);
            } else if (!settingManager.d) {
                settingManager.c = true;
                settingManager.b.add(initCallback);
                startInitialization = true;
            } else {
                settingManager.b();
            }
        }
        if (startInitialization) {
            synchronized (settingManager.e) {
                // A RemoteException here is logged and initialization goes on with the steps
                // below.
                try {
                    settingManager.a(this);
                    settingManager.f.i2(new s2_2(settingManager));
                    settingManager.f.i1(new uu());
                    Objects.requireNonNull(settingManager.g);
                } catch (RemoteException e) {
                    e40.h("MobileAdsSettingManager initialization failed", e);
                }
                bl.a(this);
                // Both branches also need the same bl.Q8 setting; the first flag that passes picks
                // executor a or b, and with neither the work runs on the main thread that runs
                // onCreate.
                if ((Boolean) lm.a.e() && (Boolean) r_2.d.c.a(bl.Q8)) {
                    e40.b("Initializing on bg thread");
                    x30.a.execute(new q2_2(settingManager, this));
                } else if ((Boolean) lm.b.e() && (Boolean) r_2.d.c.a(bl.Q8)) {
                    x30.b.execute(new r2_2(settingManager, this));
                } else {
                    e40.b("Initializing on calling thread");
                    settingManager.e(this);
                }
            }
        }
        new AppOpenManager(this);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this);
        AudienceNetworkAds.initialize(this);
        // Created before the lifecycle observer is added, because its foreground handler posts to
        // this handler.
        this.handler = new Handler();
        loadAppOpenAd();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
    }

    void doLoadInterstitial() {
        // With no activity nothing happens and isInterstitialPending stays set, so a later
        // LoadAdTask run can retry.
        Activity activity = currentActivity;
        if (activity != null) {
            this.shouldLoadAd = false;
            // Clearing the flag before the request means each pending flag leads to one
            // interstitial.
            if (isInterstitialPending) {
                isInterstitialPending = false;
                this.interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", activity);
                this.interstitialAd.setListener(new InterstitialAdListener(this));
                this.interstitialAd.loadAd();
            }
        }
    }

    public class AppLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onEnterBackground() {
            // Cancels any queued load so none starts while the app is in the background.
            KrnlApp.this.handler.removeCallbacks(KrnlApp.this.loadAdTask);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onEnterForeground() {
            // Example: after FullScreenCallback.a() queues the task for 62 s, going to the
            // background removes it, and coming back queues it again after 35 s.
            if (KrnlApp.this.appOpenAd == null && KrnlApp.this.shouldLoadAd) {
                KrnlApp.this.handler.postDelayed(KrnlApp.this.loadAdTask, KrnlApp.this.showDelay);
            }
        }
    }
}
