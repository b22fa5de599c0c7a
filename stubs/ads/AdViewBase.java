// Stand-in for the Google Mobile Ads SDK's banner view (not available here), under the name
// MainActivityAppsA1G2 declares; same as BaseAdView.
package ads;

import android.content.Context;

public class AdViewBase extends BaseAdView {
    public AdViewBase(Context context) {
        super(context);
    }
}
