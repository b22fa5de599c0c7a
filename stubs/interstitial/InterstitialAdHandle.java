// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not available here): load always
// succeeds with a blank ad, handed to the callback on the main looper; b(activity) "shows" it by
// running the full-screen callbacks in the SDK's order (shown, impression, then dismissed).
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.aa;

import app.ads.FullscreenContentListener;

public abstract class InterstitialAdHandle {
    public FullscreenContentListener contentListener;

    public static void load(Context context, String adUnitId, ads.AdRequest request, ads.AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new aa()));
    }

    public void b(Activity activity) {
        FullscreenContentListener listener = this.contentListener;
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onShown();
            listener.onImpression();
        });
        main.post(listener::onDismissed);
    }
}
