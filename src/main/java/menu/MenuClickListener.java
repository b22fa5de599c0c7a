/*
 * Sends toolbar menu taps of four screens to the shared ScreenMenus.onItem: on each click kind
 * picks the screen's class, activity is cast to it, and that screen's typeface key, font name and
 * font callback are passed, plus theme arguments for the counting screen only.
 */
package menu;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import mz.co.dlg.kidsquiz.MainActivityAppsA1;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G10;
import mz.co.dlg.kidsquiz.MainActivityAtlas;
import mz.co.dlg.kidsquiz.MainActivityNumbers;

/**
 * Toolbar menu of the quiz hub A1 (kind 1), the numbers group A1G10 (2), the atlas (3) and the
 * counting screen (4). root is the screen's content view.
 */
public final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final Object activity;
    public final int kind;
    public final View root;

    public MenuClickListener(Object activity, int kind, View root) {
        this.activity = activity;
        this.kind = kind;
        this.root = root;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // kind decides the cast, so it must match the class of activity; a mismatch throws
        // ClassCastException at the first menu tap, not at construction.
        switch (this.kind) {
            case 1: {
                MainActivityAppsA1 a = (MainActivityAppsA1) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1.applyFont(a, f), null, null, null);
            }
            case 2: {
                MainActivityAppsA1G10 a = (MainActivityAppsA1G10) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G10.applyFontStyle(a, f), null, null, null);
            }
            case 3: {
                MainActivityAtlas a = (MainActivityAtlas) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_atlas", "sassoonprimary", a::applyTypeface, null, null, null);
            }
            // Every kind other than 1, 2 or 3 lands here; only this branch passes theme arguments
            // instead of nulls.
            default: {
                MainActivityNumbers a = (MainActivityNumbers) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_numbers", "mulish", a::applyTypeface,
                        "key_preferred_theme", "theme5", a::applyTheme);
            }
        }
    }
}
