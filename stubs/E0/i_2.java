// Stand-in for emoji2's MetadataRepo private constructor (not public), used only by MultiTaskRunnable's unreached a() (mode 8).
package E0;

import android.graphics.Typeface;

public class i_2 {
    public final Typeface typeface;
    public final Object metadataList;

    public i_2(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
