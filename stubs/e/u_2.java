// Stand-in for appcompat's internal AppCompatDelegateImpl (not public), used only by MultiTaskRunnable's unreached mode 10.
package e;

import android.content.Context;

public class u_2 extends j_2 {
    public Context w;
}
