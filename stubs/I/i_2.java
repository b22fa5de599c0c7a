// Stand-in for androidx.core's internal FontsContractCompat.FontInfo fields (not public), used only by
// MultiTaskRunnable's unreached a() (mode 8).
package I;

import android.net.Uri;

public class i_2 {
    public Uri a;
    public int e;
}
