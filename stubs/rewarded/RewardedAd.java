// Stand-in for the Google Mobile Ads SDK's RewardedAd (not available here): load always succeeds
// with a blank ad, handed to the callback on the main looper; show runs the full-screen callbacks
// in the SDK's order (shown, impression, then dismissed). The callers pass no reward listener;
// they act on the reward in their own callbacks.
package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.FullscreenContentListener;

public class RewardedAd {
    public FullscreenContentListener contentListener;

    public static void load(Context context, String adUnitId, ads.AdRequest request, ads.AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void setCallback(FullscreenContentListener listener) {
        this.contentListener = listener;
    }

    public void show(Activity activity) {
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
