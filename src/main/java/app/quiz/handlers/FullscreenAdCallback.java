/*
 * Handles fullscreen-content events in one of two roles chosen by constructor. Kind 0 logs the
 * interstitial events of a BaseActivity. It clears the static BaseActivity.interstitialAd once the
 * ad is dismissed or fails to show. Kind 1 forwards close and open events to a remote object held
 * by its listener, and ignores clicks, impressions and show failures.
 */
package app.quiz.handlers;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Ra;
import com.google.android.gms.internal.ads.mt;

import app.ads.FullscreenContentListener;
import app.logging.AdLogger;
import app.mediation.InterstitialEventListener;

public final class FullscreenAdCallback extends FullscreenContentListener {
    // 0: interstitial owned by an activity, 1: mediation adapter listener
    public final int kind;
    public final Object target;

    public FullscreenAdCallback(BaseActivity baseActivity) {
        this.kind = 0;
        this.target = baseActivity;
    }

    /**
     * Only the listener is stored; the close and open handlers cast it to mt, so a listener of any
     * other type makes them throw ClassCastException.
     */
    public FullscreenAdCallback(AbstractAdViewAdapter abstractAdViewAdapter, InterstitialEventListener listener) {
        this.kind = 1;
        this.target = listener;
    }

    @Override
    public void onClicked() {
        switch (this.kind) {
            case 0:
                Log.d("AdMob Interstitial All 1", "Ad was clicked.");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDismissed() {
        switch (this.kind) {
            case 0:
                Log.d("AdMob Interstitial All 1", "Ad dismissed fullscreen content.");
                // interstitialAd is static, so clearing it affects every BaseActivity; the locale
                // is then reapplied from the owning activity's getCurrentLanguage().
                BaseActivity.interstitialAd = null;
                BaseActivity baseActivity = (BaseActivity) this.target;
                BaseActivity.setLocale(baseActivity, baseActivity.getCurrentLanguage());
                return;
            default:
                mt adListener = (mt) this.target;
                Q1.B_2.c("#008 Must be called on the main UI thread.");
                AdLogger.debug("Adapter called onAdClosed.");
                // A RemoteException is logged with the #007 message and swallowed, so the close
                // event never surfaces as an exception.
                try {
                    ((Ra) adListener.n).c();
                    return;
                } catch (RemoteException e) {
                    AdLogger.warn("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    @Override
    public void onShowFailed() {
        switch (this.kind) {
            case 0:
                Log.e("AdMob Interstitial All 1", "Ad failed to show fullscreen content.");
                // A failed show clears the ad like a dismissal, but leaves the locale as it is.
                BaseActivity.interstitialAd = null;
                return;
            default:
                return;
        }
    }

    @Override
    public void onImpression() {
        switch (this.kind) {
            case 0:
                Log.d("AdMob Interstitial All 1", "Ad recorded an impression.");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onShown() {
        switch (this.kind) {
            case 0:
                Log.d("AdMob Interstitial All 1", "Ad showed fullscreen content.");
                return;
            default:
                mt adListener = (mt) this.target;
                Q1.B_2.c("#008 Must be called on the main UI thread.");
                AdLogger.debug("Adapter called onAdOpened.");
                // Follows the same pattern as the close path, forwarding the open event instead.
                try {
                    ((Ra) adListener.n).p();
                    return;
                } catch (RemoteException e) {
                    AdLogger.warn("#007 Could not call remote method.", e);
                    return;
                }
        }
    }
}
