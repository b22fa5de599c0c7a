package util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.card.MaterialCardView;

/**
 * Helpers the screens share: toolbar menu entries addressed by position, display metrics, a
 * main-thread handler, resource names built at run time and small card effects.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Shows or hides the toolbar menu entry at position index. */
    public static void setMenuItemVisible(Toolbar toolbar, int index, boolean visible) {
        toolbar.getMenu().getItem(index).setVisible(visible);
    }

    /** The name the group screens and the colours screen use for {@link #setMenuItemVisible}. */
    public static void setItemVisible(Toolbar toolbar, int index, boolean visible) {
        setMenuItemVisible(toolbar, index, visible);
    }

    /** Shows or hides entry subIndex of the sub-menu under the toolbar menu entry at index. */
    public static void setSubMenuItemVisible(Toolbar toolbar, int index, int subIndex, boolean visible) {
        toolbar.getMenu().getItem(index).getSubMenu().getItem(subIndex).setVisible(visible);
    }

    /** Gives the toolbar menu entry at position index the drawable iconRes. */
    public static void setMenuItemIcon(Toolbar toolbar, int index, int iconRes) {
        toolbar.getMenu().getItem(index).setIcon(iconRes);
    }

    /** The name FileCache uses for {@link #setMenuItemIcon} (the language flag icons). */
    public static void showToast(Toolbar toolbar, int index, int iconRes) {
        setMenuItemIcon(toolbar, index, iconRes);
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /** A handler on the main looper, for delayed steps that touch views. */
    public static Handler createHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * The id of the resource name of the given type, as a string ("0" when there is none), the
     * form the item lists keep their animation in.
     */
    public static String getRawResource(Activity activity, Resources resources, String name, String type) {
        return String.valueOf(resources.getIdentifier(name, type, activity.getPackageName()));
    }

    /** The text of the resource called key (type "string"). */
    public static String getStringByName(Activity activity, Resources resources, String key, String type) {
        return resources.getString(resources.getIdentifier(key, type, activity.getPackageName()));
    }

    /** word + suffix + a random number from low to high, e.g. "cat" "_r" 1 2 gives "cat_r1" or "cat_r2". */
    public static String buildName(StringBuilder builder, String word, String suffix, int low, int high) {
        builder.append(word);
        builder.append(suffix);
        builder.append(GameUtils.randomInt(low, high));
        return builder.toString();
    }

    /** Fades the view to alpha over duration milliseconds. */
    public static void animateAlpha(View view, float alpha, long duration) {
        view.animate().alpha(alpha).setDuration(duration).start();
    }

    /** Paints the card with the colour hex and its text with textColor. */
    public static void setCardColors(String hex, MaterialCardView card, TextView text, int textColor) {
        card.setCardBackgroundColor(Color.parseColor(hex));
        text.setTextColor(textColor);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
