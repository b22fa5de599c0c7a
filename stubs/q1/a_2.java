// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not available here), under its shrunk
// name: a(...) = load (succeeds with a blank ad), b(callback) = setFullScreenContentCallback,
// c(activity) = show (see interstitial.InterstitialAdHandle).
package q1;

import android.app.Activity;
import android.content.Context;

import app.ads.FullscreenContentListener;

public abstract class a_2 extends z1.a_2 {
    public static void a(Context context, String adUnitId, ads.AdRequest request, ads.AdLoadCallback callback) {
        load(context, adUnitId, request, callback);
    }

    public void b(FullscreenContentListener listener) {
        this.contentListener = listener;
    }

    public void c(Activity activity) {
        b(activity);
    }
}
