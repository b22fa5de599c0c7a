// Stand-in for androidx.core's LocaleListCompat private constructor and fields (not public), used only by
// MultiTaskRunnable's unreached mode 10.
package H;

import android.os.LocaleList;

public class h_2 {
    public static final h_2 b = new h_2(new i_2(LocaleList.getEmptyLocaleList()));
    public final i_2 a;

    public h_2(i_2 impl) {
        this.a = impl;
    }
}
