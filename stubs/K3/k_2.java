// Stand-in for androidx.core's internal TypefaceCompatUtil.mmap / emoji2's MetadataListReader.read (not public), used only by
// MultiTaskRunnable's unreached a() (mode 8).
package K3;

import android.content.Context;
import android.net.Uri;

import java.nio.MappedByteBuffer;

public class k_2 {
    public static MappedByteBuffer r(Context context, Uri uri) {
        return null;
    }

    public static Object s(MappedByteBuffer buffer) {
        return null;
    }
}
