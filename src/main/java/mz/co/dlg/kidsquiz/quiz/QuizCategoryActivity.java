package mz.co.dlg.kidsquiz.quiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;

import app.cache.ReviewLauncher;
import app.quiz.handlers.BaseActivity;
import app.quiz.listeners.MenuActionHandler;
import audio.BackgroundMusic;
import mz.co.dlg.kidsquiz.MainActivityAppsA1;
import mz.co.dlg.kidsquiz.R;
import rate.prompt.RatePromptResultListener;

/**
 * The quiz category screen. Its toolbar menu (MenuActionHandler's default case) offers settings,
 * music, more quizzes, share, developer, about, typeface and theme cycles, the rate prompt and
 * exit. The rate prompt shows overlayView, from which the in-app review is requested.
 */
public class QuizCategoryActivity extends BaseActivity {
    /** Quiz1 ("vision") category codes, in the order of categoryNames. */
    public static String[] categories = {"vision-l1c1", "vision-l1c2", "vision-l1c3", "vision-l2c1", "vision-l2c2",
            "vision-l2c3", "vision-l3c1", "vision-l3c2", "vision-l3c3", "vision-l4c1", "vision-l4c2", "vision-l4c3",
            "vision-l5c1", "vision-l5c2", "vision-l5c3", "vision-l6c1", "vision-l6c2", "vision-l6c3", "vision-l7c1",
            "vision-l7c2", "vision-l7c3", "vision-l8c1", "vision-l8c2"};
    public static String[] categoryNames = {"animals", "vehicles", "fruits", "kitchen", "bathroom",
            "furniture", "body", "clothing", "school", "food", "vegetables", "toys",
            "space", "nature", "spacetravel", "instruments", "gardentools", "buildings", "seacreatures",
            "farmanimals", "birds", "reptiles", "insects"};
    /** Word -> last Lottie variant shown by Quiz1 for it, so the next round shows the other one. */
    public static final HashMap gifVariants = new HashMap();

    public MaterialToolbar toolbar;
    public View rootLayout;
    public TextView titleText;
    /** The rate prompt's panel (shown by RatePromptClickListener kind 2). */
    public View overlayView;
    public ReviewLauncher reviewLauncher;
    public Toast toast;
    /** True while there is no background music to switch (the menu's music item then only says so). */
    public boolean musicLocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_category);
        rootLayout = findViewById(R.id.category_root);
        toolbar = findViewById(R.id.category_toolbar);
        titleText = findViewById(R.id.category_title);
        overlayView = findViewById(R.id.category_rate_overlay);

        toolbar.inflateMenu(R.menu.quiz_category_menu);
        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 17));

        reviewLauncher = new ReviewLauncher(getApplicationContext());
        findViewById(R.id.category_rate_now).setOnClickListener(v -> {
            overlayView.setVisibility(View.GONE);
            reviewLauncher.requestReviewFlow().addListener(new RatePromptResultListener(this, 0));
        });
        findViewById(R.id.category_rate_close).setOnClickListener(v -> overlayView.setVisibility(View.GONE));

        applyTypeface(this, getTypefaceName());
        applyTheme(getThemeName());
    }

    @Override
    public void onResume() {
        super.onResume();
        musicLocked = BackgroundMusic.player == null;
    }

    public final String getTypefaceName() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString("key_preferred_typeface_quiz", "mulish");
    }

    public static void applyTypeface(QuizCategoryActivity activity, String fontName) {
        int fontId = activity.getResources().getIdentifier(fontName, "font", activity.getPackageName());
        if (fontId == 0) {
            return;
        }
        Typeface typeface = ResourcesCompat.getFont(activity, fontId);
        activity.titleText.setTypeface(typeface);
    }

    public final String getThemeName() {
        return getPreferredTheme();
    }

    /** Shows the screen in the theme's background colour (theme1 .. theme6). */
    public final void applyTheme(String themeName) {
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(themeName));
    }

    /** Pauses the background music when it plays, resumes it otherwise. */
    public static void toggleMusic() {
        if (BackgroundMusic.player == null) {
            return;
        }
        if (BackgroundMusic.player.isPlaying()) {
            BackgroundMusic.player.pause();
        } else {
            BackgroundMusic.player.start();
        }
    }

    /** Opens the quiz hub. */
    public final void openMoreQuizzes() {
        startActivity(new Intent(this, MainActivityAppsA1.class));
    }
}
