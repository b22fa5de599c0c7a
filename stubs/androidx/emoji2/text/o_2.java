// Stand-in for emoji2's internal FontRequestEmojiCompatConfig.FontRequestMetadataLoader (not public), used only by
// MultiTaskRunnable's unreached a() (mode 8).
package androidx.emoji2.text;

import android.content.Context;

public class o_2 {
    public final Object p = new Object();
    public H0.g_2 t;
    public final Object o = new Object();
    public Context m;

    public I.i_2 d() {
        return new I.i_2();
    }

    public void b() {
    }
}
