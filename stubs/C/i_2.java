// Stand-in for androidx.core's internal TypefaceCompat implementation holder (not public), used only by
// MultiTaskRunnable's unreached a() (mode 8).
package C;

import android.content.Context;
import android.graphics.Typeface;

public class i_2 {
    public static final i_2 a = new i_2();

    public Typeface k(Context context, I.i_2[] fonts, int style) {
        return null;
    }
}
