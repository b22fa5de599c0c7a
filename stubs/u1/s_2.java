// Stand-in for the Google Mobile Ads SDK's full-screen callback wrapper (shrunk name u1.s_2; not
// available here). Only BaseActivity.showAd, which no project code calls, names it.
package u1;

import app.ads.FullscreenContentListener;

public class s_2 {
    public final FullscreenContentListener callback;

    public s_2(FullscreenContentListener callback) {
        this.callback = callback;
    }
}
