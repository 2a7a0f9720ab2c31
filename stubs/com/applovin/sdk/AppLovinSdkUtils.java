// Stand-in for AppLovin MAX's utilities.
package com.applovin.sdk;

public class AppLovinSdkUtils {
    public static int dpToPx(android.content.Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
