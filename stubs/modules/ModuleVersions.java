// Stand-in for a Firebase / Google measurement internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package modules;

import android.content.Context;

public interface ModuleVersions {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean force);
}
