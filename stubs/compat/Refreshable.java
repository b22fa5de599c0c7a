// Stand-in for androidx.core's internal ContentInfoCompat.Compat (not public), used only by MenuActionHandler's unreached
// kind 18 (wrapped ContentInfo accessors).
package compat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface Refreshable {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
