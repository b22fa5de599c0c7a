// Stand-in for the Google Mobile Ads SDK's AdView (not available here), under its shrunk name
// (see ads.BaseAdView).
package h1;

import android.content.Context;

public class f_2 extends h_2 {
    public f_2(Context context) {
        super(context);
    }
}
