/*
 * Shows or hides two layouts as a banner ad loads. When an ad loads, the placeholder is hidden and
 * the ad container is shown. When loading fails, both are hidden. The other ad events leave both
 * layouts as they are.
 */
package app.screens;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class AdVisibilityListener implements MaxAdViewAdListener {
    public final LinearLayout placeholderView;
    public final LinearLayout adContainer;

    public AdVisibilityListener(LinearLayout placeholder, LinearLayout container) {
        this.placeholderView = placeholder;
        this.adContainer = container;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // GONE, unlike INVISIBLE, frees the view's layout space, so the ad container takes the
        // placeholder's slot.
        placeholderView.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // With both views GONE, neither the failed ad nor the placeholder takes any space on
        // screen.
        adContainer.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {}

    @Override
    public final void onAdHidden(MaxAd ad) {}

    @Override
    public final void onAdClicked(MaxAd ad) {}

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override
    public final void onAdExpanded(MaxAd ad) {}

    @Override
    public final void onAdCollapsed(MaxAd ad) {}

}
