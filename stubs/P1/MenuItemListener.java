// Stand-in for Play Core's ReviewManager under the name MainActivityApps uses (manager = client).
package P1;

import B2.g_2;
import app.cache.ReviewLauncher;

public class MenuItemListener extends ReviewLauncher {
    public final Object manager;

    public MenuItemListener(g_2 client) {
        super(client);
        this.manager = client;
    }
}
