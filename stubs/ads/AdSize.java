// Stand-in for the Google Mobile Ads SDK's AdSize (not available here): a width/height pair in
// dp; a(context, width) is the anchored adaptive banner size for that width.
package ads;

import android.content.Context;

public class AdSize {
    // Height of the standard banner, in dp.
    public static final int BANNER_HEIGHT = 50;

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }
}
