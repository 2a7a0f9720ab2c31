// Stand-in for AppLovin MAX's banner/MREC view: loadAd() answers later on the main thread.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, null, context);
    }
    /**
     * Here the format is ignored, while MAX uses it to size and load that ad format.
     */
    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }
    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }
    public void destroy() {
        // The stand-in holds no ad resources to release.
    }
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.failLoads) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {});
            } else {
                listener.onAdLoaded(new MaxAd() {});
            }
        });
    }
}
