package app.screens;

import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import lanvetra.shaverprank.hairshaverprank.R;
import lanvetra.shaverprank.hairshaverprank.StartActivity;

// Listener for banner ad events
public final class BannerAdInitializer extends l1.c_2 {
    public final StartActivity activity;

    public BannerAdInitializer(final StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the banner and starts loading it. The banner only reaches adContainer later, in
     * BannerAdListener.onAdLoaded.
     */
    @Override
    public final void b(l1.j_2 error) {
        activity.bannerAdView = new MaxAdView("YOUR_AD_UNIT_ID", activity);
        activity.bannerAdView.setListener(new BannerAdListener(activity));
        int height = activity.getResources().getDimensionPixelSize(R.dimen._50sdp);
        activity.bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        activity.bannerAdView.loadAd();
    }

    /**
     * The container is emptied first so the same view can be added again; addView throws
     * IllegalStateException for a child that still has a parent.
     */
    @Override
    public final void d() {
        // Clear existing views from ad container to avoid duplication
        this.activity.adContainer.removeAllViews();
        this.activity.adContainer.addView(this.activity.bannerAd);

        // Invalidate the container to trigger a redraw with the new view
        this.activity.adContainer.invalidate();
    }
}
