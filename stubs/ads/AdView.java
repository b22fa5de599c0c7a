// Stand-in for the Google Mobile Ads SDK's AdView (not available here): an empty banner view
// (see BaseAdView).
package ads;

import android.content.Context;

public class AdView extends AdViewBase {
    public AdView(Context context) {
        super(context);
    }
}
