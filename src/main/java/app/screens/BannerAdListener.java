/*
 * Banner ad callbacks for StartActivity. Only onAdLoaded acts: it empties activity.adContainer and
 * puts activity.bannerAdView in it. Every other event does nothing, including a failed load, so
 * the container keeps whatever it showed before.
 */
package app.screens;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import lanvetra.shaverprank.hairshaverprank.StartActivity;

// Ad listener for banner ad
public final class BannerAdListener implements MaxAdViewAdListener {
    public final StartActivity activity;

    public BannerAdListener(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String unitId, MaxError error) {
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // Clear the container to avoid duplicate views
        this.activity.adContainer.removeAllViews();
        // addView throws if the child already has a parent. On a reload the banner is still inside
        // this container, so removeAllViews must run first to detach it.
        this.activity.adContainer.addView(this.activity.bannerAdView);
        // Invalidating the adContainer to redraw it with the new view
        this.activity.adContainer.invalidate();
    }
}
