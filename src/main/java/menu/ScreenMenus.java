package menu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;

import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.DialogChoiceListener;
import app.quiz.handlers.QuizDismissListener;
import mz.co.dlg.kidsquiz.AboutActivity;
import mz.co.dlg.kidsquiz.R;
import mz.co.dlg.kidsquiz.SettingsActivity;
import mz.co.dlg.kidsquiz.quiz.QuizCategoryActivity;
import quiz.ReviewCompleteListener;

/**
 * What a hub or learning screen's toolbar menu does, shared by the screens' menu listeners.
 * An item titled with a font name applies that font (as the alphabet screen's menu does); an item
 * titled theme1..theme6 applies that theme; the typeface / theme selectors step through the same
 * cycles as the quiz menus; the common items open settings or the about screen, share the app or
 * start the premium purchase. Choices are saved under the screen's own preference key. Music, rate,
 * developer and exit do what they do in the category menu (MenuActionHandler's default case), and
 * theme on a screen without a theme of its own (the quiz groups) picks the quizzes' theme as there.
 */
public final class ScreenMenus {
    public static final List<String> FONTS = Arrays.asList(
            "comicsans", "sassoonprimary", "andika", "mulish", "gillsansinfant", "muli");
    public static final List<String> THEMES = Arrays.asList(
            "theme1", "theme2", "theme3", "theme4", "theme5", "theme6");

    private ScreenMenus() {
    }

    public static String next(List<String> cycle, String current) {
        int i = cycle.indexOf(current);
        return cycle.get((i + 1) % cycle.size());
    }

    /**
     * fontKey/fontDefault: where the screen's font choice is kept; applyFont: the screen's font
     * method (null = the screen has none). Same for the theme.
     */
    public static boolean onItem(BaseActivity activity, MenuItem item,
                                 String fontKey, String fontDefault, Consumer<String> applyFont,
                                 String themeKey, String themeDefault, Consumer<String> applyTheme) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String title = item.getTitle() == null ? "" : item.getTitle().toString();
        int id = item.getItemId();
        if (applyFont != null && FONTS.contains(title)) {
            applyFont.accept(title);
            prefs.edit().putString(fontKey, title).apply();
        } else if (applyTheme != null && THEMES.contains(title)) {
            applyTheme.accept(title);
            prefs.edit().putString(themeKey, title).apply();
        } else if (applyFont != null && (id == R.id.typefaceselector || id == R.id.shape_selector || id == R.id.Font)) {
            String font = next(FONTS, prefs.getString(fontKey, fontDefault));
            applyFont.accept(font);
            prefs.edit().putString(fontKey, font).apply();
        } else if (applyTheme != null && id == R.id.theme) {
            String theme = next(THEMES, prefs.getString(themeKey, themeDefault));
            applyTheme.accept(theme);
            prefs.edit().putString(themeKey, theme).apply();
        } else if (id == R.id.theme) {
            prefs.edit().putString("key_preferred_theme_quizthemeun", next(THEMES, activity.getPreferredTheme())).apply();
        } else if (id == R.id.music) {
            QuizCategoryActivity.toggleMusic();
        } else if (id == R.id.rate) {
            // The category menu's prompt; these screens have no rate panel, so OK opens the store page.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(R.string.rate_app);
            builder.setMessage(R.string.rate_message);
            builder.setPositiveButton(R.string.rate_ok, new ReviewCompleteListener(activity, 2));
            builder.setNegativeButton(R.string.cancel, new DialogChoiceListener(1));
            builder.setOnDismissListener(new QuizDismissListener(1));
            builder.create().show();
        } else if (id == R.id.developer) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
        } else if (id == R.id.exit) {
            activity.finishAndRemoveTask();
        } else if (id == R.id.action_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else if (id == R.id.action_buy) {
            activity.handleBuyClick();
        } else if (id == R.id.action_share || id == R.id.share) {
            activity.shareApp();
        } else if (id == R.id.action_info || id == R.id.about) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
        return true;
    }
}
