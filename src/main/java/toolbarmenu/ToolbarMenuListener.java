package toolbarmenu;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.internal.ads.uv;

import menu.ScreenMenus;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G1;
import mz.co.dlg.kidsquiz.MainActivityAtlas;
import mz.co.dlg.kidsquiz.MainActivityReading;

/**
 * Toolbar menu of the vision group A1G1 (kind 2), the atlas (4, the listener it finally keeps)
 * and the reading grid (5). Kind 3 was the alphabet screen's menu, which is a lambda in that
 * screen. root is the screen's content view.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final Object activity;
    public final View root;
    public final int kind;
    public final boolean flag;

    public ToolbarMenuListener(Object activity, View root, int kind, boolean flag) {
        this.activity = activity;
        this.root = root;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 2: {
                MainActivityAppsA1G1 a = (MainActivityAppsA1G1) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> MainActivityAppsA1G1.applyFont(a, f), null, null, null);
            }
            case 4: {
                MainActivityAtlas a = (MainActivityAtlas) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_atlas", "sassoonprimary", a::applyTypeface, null, null, null);
            }
            default: {
                MainActivityReading a = (MainActivityReading) activity;
                return ScreenMenus.onItem(a, item, "key_preferred_typeface_quiz", "mulish", f -> a.recyclerView.post(new uv(a,
                        ResourcesCompat.getFont(a, a.getResources().getIdentifier(f, "font", a.getPackageName())), 5, false)),
                        null, null, null);
            }
        }
    }
}
