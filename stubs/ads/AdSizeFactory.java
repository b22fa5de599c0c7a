// Stand-in for the Google Mobile Ads SDK's AdSize factory methods (not available here), under the
// names the screens call; both give the anchored adaptive banner size (AdSize.a).
package ads;

import android.content.Context;

public final class AdSizeFactory {
    private AdSizeFactory() {
    }

    public static AdSize forWidth(Context context, int width) {
        return AdSize.a(context, width);
    }

    public static AdSize getAdaptiveSize(Context context, int width) {
        return AdSize.a(context, width);
    }
}
