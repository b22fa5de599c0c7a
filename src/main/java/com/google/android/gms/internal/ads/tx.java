package com.google.android.gms.internal.ads;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import menu.ScreenMenus;
import ui.ItemClickListener;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G2;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G8;
import mz.co.dlg.kidsquiz.MainActivityGallery;
import mz.co.dlg.kidsquiz.MainActivitySpot;

/**
 * Toolbar menu of the listen group A1G2 (kind 2) and the shapes group A1G8 (3); tile click of
 * the picture gallery grid (4, opens the tapped word) and of the spot-the-difference grid (5,
 * starts a round with the tapped item). extra is the root view (menus) or the grid's code list.
 * The project's own class, despite its package name.
 */
public final class tx implements Toolbar.OnMenuItemClickListener, ItemClickListener {
    public final Object activity;
    public final int kind;
    public final Object extra;

    public tx(Object activity, int kind, Object extra) {
        this.activity = activity;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 2: {
                MainActivityAppsA1G2 a = (MainActivityAppsA1G2) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G2.applyFont(a, f), null, null, null);
            }
            case 3: {
                MainActivityAppsA1G8 a = (MainActivityAppsA1G8) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G8.applyFont(a, f), null, null, null);
            }
            default:
                return false;
        }
    }

    @Override
    public void onItemClick(int position) {
        switch (this.kind) {
            case 4: {
                // openQuiz reads the word from the tapped view's tag.
                MainActivityGallery a = (MainActivityGallery) activity;
                View tile = new View(a);
                tile.setTag(String.valueOf(((List<?>) extra).get(position)));
                a.openQuiz(tile);
                return;
            }
            case 5: {
                MainActivitySpot a = (MainActivitySpot) activity;
                a.startRound(String.valueOf(((List<?>) extra).get(position)));
                return;
            }
            default:
        }
    }
}
