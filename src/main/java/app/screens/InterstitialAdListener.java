/*
 * Interstitial ad callbacks for KrnlApp. A finished load sets the static
 * KrnlApp.isInterstitialPending flag. When the ad closes or fails to display, the used ad is
 * dropped and app.loadAdTask is posted to app.handler after app.showDelay milliseconds, so a fresh
 * ad gets loaded. Clicks, displays and load failures do nothing.
 */
package app.screens;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import lanvetra.shaverprank.hairshaverprank.KrnlApp;

// Listener for interstitial ad events
public final class InterstitialAdListener implements MaxAdListener {
    public final KrnlApp app;

    public InterstitialAdListener(final KrnlApp app) {
        this.app = app;
    }

    @Override
    public final void onAdClicked(final MaxAd maxads) {
    }

    @Override
    public final void onAdDisplayed(final MaxAd maxads) {
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd maxads, final MaxError mxErr) {
        // Drop the used ad first, then schedule app.loadAdTask on app.handler after app.showDelay
        // milliseconds. Unlike onAdHidden, isInterstitialPending is left unchanged here.
        app.interstitialAd = null;
        app.handler.postDelayed(app.loadAdTask, app.showDelay);
    }

    @Override
    public final void onAdHidden(final MaxAd maxads) {
        // Clearing the reference first means the used ad is not shown again.
        app.interstitialAd = null;
        KrnlApp.isInterstitialPending = true;
        app.handler.postDelayed(app.loadAdTask, app.showDelay);
    }

    @Override
    public final void onAdLoadFailed(String unitId, MaxError mxErr) {
    }

    @Override
    public final void onAdLoaded(MaxAd maxads) {
        // The flag goes true once an ad is ready. onAdHidden also sets it.
        KrnlApp.isInterstitialPending = true;
    }
}
