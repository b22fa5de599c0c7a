// Stand-in for the Google Mobile Ads SDK's AdSize (not available here), under its shrunk name
// (see ads.AdSize).
package h1;

import android.content.Context;

public class e_2 extends ads.AdSize {
    public e_2(int width, int height) {
        super(width, height);
    }

    public static e_2 a(Context context, int width) {
        return new e_2(width, BANNER_HEIGHT);
    }
}
