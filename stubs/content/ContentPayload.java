// Stand-in for androidx.core's ContentInfoCompat package-private constructor (not public), used only by FileCache's
// unreached type 17 build().
package content;

import compat.Refreshable;

public class ContentPayload {
    public final Refreshable compat;

    public ContentPayload(Refreshable compat) {
        this.compat = compat;
    }
}
