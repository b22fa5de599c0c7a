/*
 * Handles toolbar menu picks for four screens. It casts the stored activity according to kind and
 * hands the item to ScreenMenus.onItem with that screen's preference keys, defaults and callbacks.
 * The quiz group screens and the gallery share the quiz typeface key with default "mulish" and
 * pass no theme. The shapes screen uses its own typeface and theme keys and handles its hint item
 * first.
 */
package com.google.android.gms.internal.ads;

import android.content.res.Resources;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import menu.ScreenMenus;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G11;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G7;
import mz.co.dlg.kidsquiz.MainActivityGallery;
import mz.co.dlg.kidsquiz.MainActivityShape;
import mz.co.dlg.kidsquiz.R;
import tasks.TypefaceRunnable;

/**
 * Toolbar menu of the math group A1G11 (kind 2), the colours group A1G7 (3), the picture
 * gallery (4) and the shapes screen (5). The project's own class, despite its package name.
 */
public final class Th implements Toolbar.OnMenuItemClickListener {
    public final Object activity;
    public final View root;
    public final int kind;
    public final boolean flag;

    public Th(Object activity, View root, int kind, boolean flag) {
        this.activity = activity;
        this.root = root;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // kind must match the activity's class, since each case casts without a check.
        switch (this.kind) {
            case 2: {
                MainActivityAppsA1G11 a = (MainActivityAppsA1G11) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G11.applyFontStyle(a, f), null, null, null);
            }
            case 3: {
                MainActivityAppsA1G7 a = (MainActivityAppsA1G7) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G7.applyFont(a, f), null, null, null);
            }
            case 4: {
                MainActivityGallery a = (MainActivityGallery) activity;
                // The gallery first applies the font theme. It then looks up the font named f
                // among the package's font resources and posts a TypefaceRunnable (kind 5) on the
                // grid view, so the typeface pass runs on the UI thread after work already queued
                // there.
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> {
                    a.applyFontTheme(f);
                    Resources res = a.getResources();
                    a.recyclerView.post(new TypefaceRunnable(a,
                            ResourcesCompat.getFont(a, res.getIdentifier(f, "font", a.getPackageName())), 5, false));
                }, null, null, null);
            }
            // Kind 5, and any other kind without its own case, treats the activity as the shapes
            // screen.
            default: {
                MainActivityShape a = (MainActivityShape) activity;
                // The hint item is checked before onItem is called, so that item is handled only
                // by the screen itself.
                if (item.getItemId() == R.id.hint) {
                    // The screen's own hint: a shown hint is cancelled, otherwise it is shown.
                    if (a.hintShown) a.cancelHint(); else MainActivityShape.showHint(a);
                    return true;
                }
                // Unlike the other cases, both a typeface setter and a theme setter are passed,
                // each with its own key and default ("muli" and "theme2"). Both are bound to this
                // screen instance.
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_shape", "muli", a::applyTypeface,
                        "key_preferred_theme_shape", "theme2", a::applyTheme);
            }
        }
    }
}
