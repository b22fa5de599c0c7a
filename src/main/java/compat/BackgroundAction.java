package compat;

import com.google.android.gms.ads.MobileAds;

import mz.co.dlg.kidsquiz.ActivityMain;

/**
 * The main screen's background start-up work (kind 8), run on its own thread for a non-premium
 * user: initialises the Mobile Ads SDK once, off the UI thread, before any banner or interstitial
 * is loaded.
 */
public final class BackgroundAction implements Runnable {
    public final ActivityMain activity;
    public final int kind;

    public BackgroundAction(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MobileAds.initialize(this.activity.getApplicationContext());
    }
}
