// Stand-in for the Google Mobile Ads SDK's AdView (not available here), under the name the
// screens construct; an empty banner view (see BaseAdView).
package ads;

import android.content.Context;

public class BannerAdView extends AdView {
    public BannerAdView(Context context) {
        super(context);
    }
}
