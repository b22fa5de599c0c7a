/*
 * Receives one banner's load result and applies it to the screen chosen by kind. On success, place
 * moves the banner view into that screen's adContainer and the case updates the screen's own
 * flags. On failure, only the flags change and the view stays where it is. Each screen names its
 * flags differently and resets different ones, so each case must be read together with its
 * screen's request logic. Both callbacks log the kind under the "AdMob Banner" tag.
 */
package common;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adrequest.AdLoadError;
import ads.AdListener;
import mz.co.dlg.kidsquiz.DescActivityGallery;
import mz.co.dlg.kidsquiz.MainActivityAlphabet;
import mz.co.dlg.kidsquiz.MainActivityApps;
import mz.co.dlg.kidsquiz.MainActivityAppsA1;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G1;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G10;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G11;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G2;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G3;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G4;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G6;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G7;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G8;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G9;
import mz.co.dlg.kidsquiz.MainActivityAtlas;
import mz.co.dlg.kidsquiz.MainActivityColors;
import mz.co.dlg.kidsquiz.MainActivityGallery;
import mz.co.dlg.kidsquiz.MainActivityMath;
import mz.co.dlg.kidsquiz.MainActivityNumbers;
import mz.co.dlg.kidsquiz.MainActivityReading;
import mz.co.dlg.kidsquiz.MainActivityShape;
import mz.co.dlg.kidsquiz.MainActivityTts;

/**
 * Banner listener of every hub, group and learning screen (kind = screen, in the order of the
 * screens' class names; 10 belonged to the group screen A1G5, which is not in the project).
 * A loaded banner is put into the screen's adContainer (no screen adds the view before
 * loading); the screen's loaded/in-flight flags are updated so onResume does not request again,
 * and a failed load clears the in-flight flag so a later resume may try again.
 */
public final class AdListenerHandler extends AdListener {
    /**
     * The screen, held as Object; each case casts it according to kind.
     */
    public final Object activity;
    public final int kind;
    /**
     * The banner view this listener reports on; place moves it into the screen's container.
     */
    public final View adView;

    public AdListenerHandler(Object activity, int kind, View adView) {
        this.activity = activity;
        this.kind = kind;
        this.adView = adView;
    }

    /**
     * With a null container the method returns and the banner is not shown, but the caller still
     * sets its success flags afterwards.
     */
    public final void place(FrameLayout container) {
        if (container == null) {
            return;
        }
        // A View can have only one parent, and addView throws IllegalStateException if it already
        // has one, so the banner is detached from any earlier parent first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clears whatever the container held before, so a repeated load leaves one banner, not
        // two.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onAdLoaded() {
        Log.d("AdMob Banner", "onAdLoaded " + kind);
        // Kinds 0, 2, 3, 4, 17 and 18 clear an in-flight flag here, and kind 7 clears
        // bannerPending. The remaining kinds leave their request flag as it was after a success.
        switch (this.kind) {
            case 0: { DescActivityGallery a = (DescActivityGallery) activity; place(a.adContainer); a.adDisplayed = true; a.adLoading = false; return; }
            case 1: { MainActivityAlphabet a = (MainActivityAlphabet) activity; place(a.adContainer); a.adLoaded = true; return; }
            case 2: { MainActivityApps a = (MainActivityApps) activity; place(a.adContainer); a.adLoaded = true; a.adLoading = false; return; }
            case 3: { MainActivityAppsA1 a = (MainActivityAppsA1) activity; place(a.adContainer); a.adLoaded = true; a.adLoading = false; return; }
            case 4: { MainActivityAppsA1G1 a = (MainActivityAppsA1G1) activity; place(a.adContainer); a.bannerShown = true; a.bannerLoading = false; return; }
            case 5: { MainActivityAppsA1G10 a = (MainActivityAppsA1G10) activity; place(a.adContainer); a.bannerLoaded = true; return; }
            case 6: { MainActivityAppsA1G11 a = (MainActivityAppsA1G11) activity; place(a.adContainer); a.bannerLoaded = true; return; }
            case 7: { MainActivityAppsA1G2 a = (MainActivityAppsA1G2) activity; place(a.adContainer); a.bannerPending = false; return; }
            case 8: { MainActivityAppsA1G3 a = (MainActivityAppsA1G3) activity; place(a.adContainer); a.bannerShown = true; return; }
            // For kinds 9, 11 and 15, success only clears adFailed, and for kind 14 it clears
            // adDisabled, undoing what a failure set.
            case 9: { MainActivityAppsA1G4 a = (MainActivityAppsA1G4) activity; place(a.adContainer); a.adFailed = false; return; }
            case 11: { MainActivityAppsA1G6 a = (MainActivityAppsA1G6) activity; place(a.adContainer); a.adFailed = false; return; }
            // Kinds 12 and 13 only place the banner and change no flag.
            case 12: { MainActivityAppsA1G7 a = (MainActivityAppsA1G7) activity; place(a.adContainer); return; }
            case 13: { MainActivityAppsA1G8 a = (MainActivityAppsA1G8) activity; place(a.adContainer); return; }
            case 14: { MainActivityAppsA1G9 a = (MainActivityAppsA1G9) activity; place(a.adContainer); a.adDisabled = false; return; }
            case 15: { MainActivityAtlas a = (MainActivityAtlas) activity; place(a.adContainer); a.adFailed = false; return; }
            case 16: { MainActivityColors a = (MainActivityColors) activity; place(a.adContainer); a.adLoaded = true; return; }
            case 17: { MainActivityGallery a = (MainActivityGallery) activity; place(a.adContainer); a.adLoaded = true; a.adLoading = false; return; }
            case 18: { MainActivityMath a = (MainActivityMath) activity; place(a.adContainer); a.adLoaded = true; a.adLoading = false; return; }
            case 19: { MainActivityNumbers a = (MainActivityNumbers) activity; place(a.adContainer); a.adLoaded = true; return; }
            case 20: { MainActivityReading a = (MainActivityReading) activity; place(a.adContainer); a.adLoaded = true; return; }
            case 21: { MainActivityShape a = (MainActivityShape) activity; place(a.adContainer); a.adLoaded = true; return; }
            // Kind 22, and any kind without its own case, is treated as the text-to-speech screen.
            default: { MainActivityTts a = (MainActivityTts) activity; place(a.adContainer); a.adLoaded = true; return; }
        }
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        // The error is logged through its string form.
        Log.d("AdMob Banner", "onAdFailedToLoad " + kind + ": " + error);
        // Each failure case clears the screen's request or in-flight flag. Kinds 9, 11 and 15 also
        // set adFailed, and kind 14 sets adDisabled.
        switch (this.kind) {
            case 0: { DescActivityGallery a = (DescActivityGallery) activity; a.adDisplayed = false; a.adLoading = false; return; }
            // Kind 1 clears adRequested here, but its success case leaves that flag untouched.
            case 1: { MainActivityAlphabet a = (MainActivityAlphabet) activity; a.adLoaded = false; a.adRequested = false; return; }
            case 2: { MainActivityApps a = (MainActivityApps) activity; a.adLoaded = false; a.adLoading = false; return; }
            case 3: { MainActivityAppsA1 a = (MainActivityAppsA1) activity; a.adLoaded = false; a.adLoading = false; return; }
            case 4: { MainActivityAppsA1G1 a = (MainActivityAppsA1G1) activity; a.bannerShown = false; a.bannerLoading = false; return; }
            case 5: { MainActivityAppsA1G10 a = (MainActivityAppsA1G10) activity; a.bannerLoaded = false; a.bannerRequested = false; return; }
            case 6: { MainActivityAppsA1G11 a = (MainActivityAppsA1G11) activity; a.bannerLoaded = false; a.bannerRequested = false; return; }
            case 7: { MainActivityAppsA1G2 a = (MainActivityAppsA1G2) activity; a.bannerPending = false; a.bannerRequested = false; return; }
            case 8: { MainActivityAppsA1G3 a = (MainActivityAppsA1G3) activity; a.bannerShown = false; a.bannerRequested = false; return; }
            case 9: { MainActivityAppsA1G4 a = (MainActivityAppsA1G4) activity; a.adFailed = true; a.adRequested = false; return; }
            case 11: { MainActivityAppsA1G6 a = (MainActivityAppsA1G6) activity; a.adFailed = true; a.adRequested = false; return; }
            case 12: { MainActivityAppsA1G7 a = (MainActivityAppsA1G7) activity; a.adLoadRequested = false; return; }
            case 13: { MainActivityAppsA1G8 a = (MainActivityAppsA1G8) activity; a.adLoadRequested = false; return; }
            case 14: { MainActivityAppsA1G9 a = (MainActivityAppsA1G9) activity; a.adDisabled = true; a.adRequested = false; return; }
            case 15: { MainActivityAtlas a = (MainActivityAtlas) activity; a.adFailed = true; a.adRequested = false; return; }
            case 16: { MainActivityColors a = (MainActivityColors) activity; a.adLoaded = false; a.adRequested = false; return; }
            case 17: { MainActivityGallery a = (MainActivityGallery) activity; a.adLoaded = false; a.adLoading = false; return; }
            case 18: { MainActivityMath a = (MainActivityMath) activity; a.adLoaded = false; a.adLoading = false; return; }
            case 19: { MainActivityNumbers a = (MainActivityNumbers) activity; a.adLoaded = false; a.adRequested = false; return; }
            case 20: { MainActivityReading a = (MainActivityReading) activity; a.adLoaded = false; a.adRequested = false; return; }
            case 21: { MainActivityShape a = (MainActivityShape) activity; a.adLoaded = false; a.adRequested = false; return; }
            // As in onAdLoaded, kind 22 and any unlisted kind are treated as the text-to-speech
            // screen.
            default: { MainActivityTts a = (MainActivityTts) activity; a.adLoaded = false; a.adRequested = false; return; }
        }
    }
}
