// Stand-in for Meta Audience Network's entry point; initialize is ignored.
package com.facebook.ads;

public class AudienceNetworkAds {
    public static void initialize(android.content.Context context) {
    }
}
