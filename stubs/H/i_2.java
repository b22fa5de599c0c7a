// Stand-in for androidx.core's internal LocaleListPlatformWrapper (not public), used only by MultiTaskRunnable's unreached mode 10.
package H;

import android.os.LocaleList;

public class i_2 {
    public final LocaleList a;

    public i_2(LocaleList localeList) {
        this.a = localeList;
    }
}
