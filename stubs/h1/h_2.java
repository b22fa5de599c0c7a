// Stand-in for the Google Mobile Ads SDK's BaseAdView (not available here), under its shrunk name;
// a(request) is loadAd (see ads.BaseAdView).
package h1;

import android.content.Context;

public class h_2 extends ads.BaseAdView {
    public h_2(Context context) {
        super(context);
    }

    public void a(ads.AdRequest request) {
        loadAd(request);
    }
}
