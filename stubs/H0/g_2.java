// Stand-in for emoji2's internal MetadataRepoLoaderCallback and appcompat's internal AppLocalesStorageHelper.readLocales
// (not public), used only by MultiTaskRunnable's unreached a() (mode 8) and mode 10.
package H0;

import android.content.Context;

public class g_2 {
    public void E(E0.i_2 metadataRepo) {
    }

    public void D(Throwable throwable) {
    }

    public static String L(Context context) {
        return "";
    }
}
