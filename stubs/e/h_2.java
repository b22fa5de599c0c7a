// Stand-in for appcompat's internal locale-list helper (not public), used only by MultiTaskRunnable's unreached mode 10.
package e;

import android.os.LocaleList;

public class h_2 {
    public static LocaleList a(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
