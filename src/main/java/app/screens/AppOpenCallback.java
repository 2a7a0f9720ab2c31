/*
 * Updates AppOpenManager's static showing flag and its held ad for one app-open ad.
 */
package app.screens;

import j.c_2;

import lanvetra.shaverprank.hairshaverprank.AppOpenManager;

/**
 * Handed to each app-open ad that AppOpenManager shows: while it is up no other is shown, and its
 * dismissal clears it and loads the next one.
 */
public final class AppOpenCallback extends c_2 {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void c() {
        // The flag is static, so every AppOpenManager sees the same value.
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public final void a() {
        // The used ad is dropped and the flag cleared before loadAd runs, so no old ad is held
        // while the next one loads.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
