// Stand-in for AppLovin MAX's interstitial; showAd() calls displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }
    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.failLoads) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {});
            } else {
                ad = new MaxAd() {};
                listener.onAdLoaded(ad);
            }
        });
    }
    public boolean isReady() {
        return ad != null;
    }
    public void showAd() {
        if (ad == null) {
            return;
        }
        MaxAd shown = ad;
        ad = null;
        // No screen appears here and hidden follows at once; in MAX, hidden waits until the user
        // closes the ad.
        listener.onAdDisplayed(shown);
        listener.onAdHidden(shown);
    }
}
