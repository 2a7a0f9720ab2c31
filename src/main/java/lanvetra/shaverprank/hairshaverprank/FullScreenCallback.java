/*
 * Callback attached to KrnlApp's loaded ad: c() only drops the ad, while a() also re-enables
 * loading and schedules loadAdTask after reloadDelay, 62000 ms by default.
 */
package lanvetra.shaverprank.hairshaverprank;

import android.util.Log;

import j.c_2;

public final class FullScreenCallback extends c_2 {
    public final KrnlApp app;

    public FullScreenCallback(KrnlApp app) {
        this.app = app;
    }

    @Override
    public final void c() {
        this.app.appOpenAd = null;
    }

    @Override
    public final void e() {
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public final void a() {
        app.appOpenAd = null;
        app.shouldLoadAd = true;
        app.handler.postDelayed(app.loadAdTask, app.reloadDelay);
    }
}
