// Stand-in for a Firebase / Google measurement internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package modules;

import android.content.Context;

public interface ModulePolicy {
    ModuleSelection select(Context context, String moduleId, ModuleVersions versions);
}
