// Stand-in for appcompat's internal AppCompatDelegate.Api33Impl (not public), used only by MultiTaskRunnable's unreached mode 10.
package e;

import android.os.LocaleList;

public class i_2 {
    public static LocaleList a(Object localeManager) {
        return LocaleList.getEmptyLocaleList();
    }

    public static void b(Object localeManager, LocaleList locales) {
    }
}
