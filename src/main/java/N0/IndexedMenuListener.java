/*
 * Hands every toolbar menu tap to ScreenMenus.onItem with the typeface preference key, its default
 * "mulish" and the screen's applyFont as the callback, so a font choice is stored and applied
 * through one shared routine.
 */
package N0;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import menu.ScreenMenus;
import mz.co.dlg.kidsquiz.DescActivityReading;

/**
 * Toolbar menu of the reading detail screen (kind 2): font choice and the common items.
 */
public final class IndexedMenuListener implements Toolbar.OnMenuItemClickListener {
    public final DescActivityReading activity;
    public final int kind;

    public IndexedMenuListener(DescActivityReading activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DescActivityReading a = activity;
        // The boolean from onItem is passed straight back as the handled flag.
        return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", a::applyFont, null, null, null);
    }
}
