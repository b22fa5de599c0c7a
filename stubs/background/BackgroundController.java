// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package background;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public class BackgroundController {
    public BackgroundController(Context context, Object key, Set consumers, Object publisher, Executor executor) {
    }
}
