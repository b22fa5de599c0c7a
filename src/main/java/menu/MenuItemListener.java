package menu;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import mz.co.dlg.kidsquiz.MainActivityAppsA1G4;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G6;
import mz.co.dlg.kidsquiz.MainActivityColors;
import mz.co.dlg.kidsquiz.MainActivityReading;
import ui.ItemClickListener;

/**
 * Toolbar menu of the flags group A1G4 (kind 2), the group A1G6 (3) and the colours screen (4);
 * kind 5 is the reading screen's word-tile click (extra = the word list), which opens the tapped
 * word like the screen's openQuiz.
 */
public final class MenuItemListener implements Toolbar.OnMenuItemClickListener, ItemClickListener {
    public final Object activity;
    public final int kind;
    public final Object extra;

    public MenuItemListener(Object activity, int kind, Object extra) {
        this.activity = activity;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 2: {
                MainActivityAppsA1G4 a = (MainActivityAppsA1G4) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G4.applyFont(a, f), null, null, null);
            }
            case 3: {
                MainActivityAppsA1G6 a = (MainActivityAppsA1G6) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G6.applyFont(a, f), null, null, null);
            }
            case 4: {
                MainActivityColors a = (MainActivityColors) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_colors", "sassoonprimary", a::applyFont, null, null, null);
            }
            default:
                return false;
        }
    }

    @Override
    public void onItemClick(int position) {
        if (this.kind == 5) {
            // openQuiz reads the word from the tapped view's tag.
            MainActivityReading a = (MainActivityReading) activity;
            View tile = new View(a);
            tile.setTag(String.valueOf(((List<?>) extra).get(position)));
            a.openQuiz(tile);
        }
    }
}
