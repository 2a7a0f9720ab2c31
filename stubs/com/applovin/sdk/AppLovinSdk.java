// Stand-in for AppLovin MAX's entry point; start-up calls are ignored.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /** Test switch for MaxAdView and MaxInterstitialAd: while true, loads fail. */
    public static boolean failLoads;
    private static final AppLovinSdk instance = new AppLovinSdk();
    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }
    public void setMediationProvider(String provider) {
    }
    public static void initializeSdk(Context context) {
    }
}
