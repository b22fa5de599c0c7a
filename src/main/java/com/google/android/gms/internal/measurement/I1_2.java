/*
 * Dispatches toolbar menu picks for five screens by kind, casting the stored activity and passing
 * the item to ScreenMenus.onItem. The group screens share the quiz typeface key with default
 * "mulish" and pass no theme. The math screen passes no preference at all, and the text-to-speech
 * screen has its own typeface and theme keys.
 */
package com.google.android.gms.internal.measurement;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import menu.ScreenMenus;
import mz.co.dlg.kidsquiz.MainActivityApps;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G3;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G9;
import mz.co.dlg.kidsquiz.MainActivityMath;
import mz.co.dlg.kidsquiz.MainActivityTts;

/**
 * Toolbar menu of the Apps hub (kind 1), the read group A1G3 (2), the characters group A1G9 (3),
 * the math practice (4) and the text-to-speech screen (5). The project's own class, despite
 * its package name. root is the screen's content view.
 */
public final class I1_2 implements Toolbar.OnMenuItemClickListener {
    public final Object activity;
    public final int kind;
    public final View root;

    public I1_2(Object activity, int kind, View root) {
        this.activity = activity;
        this.kind = kind;
        this.root = root;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each case casts without a check, so kind must match the activity's class.
        switch (this.kind) {
            case 1: {
                MainActivityApps a = (MainActivityApps) activity;
                // The font setter is a static method of the screen, so the lambda passes the
                // screen in along with the chosen font name.
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityApps.applyFont(a, f), null, null, null);
            }
            case 2: {
                MainActivityAppsA1G3 a = (MainActivityAppsA1G3) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G3.applyFont(a, f), null, null, null);
            }
            case 3: {
                MainActivityAppsA1G9 a = (MainActivityAppsA1G9) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G9.applyFont(a, f), null, null, null);
            }
            case 4:
                // All six preference arguments are null, so no typeface or theme setting is passed
                // for the math screen.
                return ScreenMenus.onItem((MainActivityMath) activity, item, null, null, null, null, null, null);
            // Kind 5, and any other kind without its own case, treats the activity as the
            // text-to-speech screen. Its setters are method references bound to that instance,
            // with defaults "andika" and "theme2".
            default: {
                MainActivityTts a = (MainActivityTts) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_tts", "andika", a::applyTypeface,
                        "key_preferred_theme_tts", "theme2", a::applyTheme);
            }
        }
    }
}
