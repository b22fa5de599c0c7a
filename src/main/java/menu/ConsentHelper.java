package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import mz.co.dlg.kidsquiz.DescActivityGallery;
import mz.co.dlg.kidsquiz.MainActivitySpot;

/**
 * Toolbar menu of the gallery detail screen (kind 1) and the spot-the-difference screen (8).
 * (Not the free-play counter consent.ConsentHelper; the name only collides.)
 */
public final class ConsentHelper implements Toolbar.OnMenuItemClickListener {
    public final Object activity;
    public final int kind;

    public ConsentHelper(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 1: {
                DescActivityGallery a = (DescActivityGallery) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", a::applyFont, null, null, null);
            }
            default:
                return ScreenMenus.onItem((MainActivitySpot) activity, item, null, null, null, null, null, null);
        }
    }
}
