/*
 * Shows a two-column grid of four quizzes. Each tile shows its stored win and view counts from
 * "views_prefs" and a picture chosen at random from a name list held by the activity that runs
 * that quiz. A tap may first show a consent dialog. Otherwise it starts a rewarded ad load if none
 * is held, records the quiz's current wins, bumps its view count and opens Quiz11Activity,
 * Quiz26Activity, Quiz12Activity or Quiz28Activity with the wins key. Later resumes rebuild the
 * tiles, request a banner at most once, and show the rewarded ad when that quiz's wins have grown
 * since the tap.
 */
package mz.co.dlg.kidsquiz;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.AdListenerHandler;
import common.AdLoadCallback;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizDismissListener;
import app.quiz.handlers.DialogChoiceListener;
import ui.A1G6DialogClickListener;
import ui.ItemClickListener;
import common.ToolbarBackListener;
import ui.QuizAdapter;
import ui.QuizItem;
import ui.A1G6RewardCallback;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.badge.BadgeUtils;

import util.GameUtils;

import menu.MenuItemListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import consent.ConsentHelper;

import com.google.android.gms.internal.ads.ib;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import h1.e_2;
import h1.f_2;
import h1.h_2;

import java.util.ArrayList;

import q1.a_2;

import util.ViewUtils;

public class MainActivityAppsA1G6 extends BaseActivity implements ItemClickListener {

    public MaterialToolbar toolbar;
    public ArrayList quizItems;
    public RecyclerView recyclerView;
    public QuizAdapter adapter;
    /**
     * Red badge shown on the overflow item; onResume sets its number to the consent status for
     * non-premium users.
     */
    public BadgeDrawable windowStyler;
    public LinearProgressIndicator progressIndicator;
    public ConsentHelper connectionHelper;
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Lets the first onResume skip reloading tiles that onCreate has just loaded.
     */
    public boolean firstResume = true;
    public boolean hidden = false;
    public FrameLayout adContainer;
    /**
     * When true, both onItemClick and onBackPressed return immediately.
     */
    public boolean locked = false;
    public Toast toast;
    /**
     * The banner block in onResume runs only while this and adRequested are both false.
     */
    public boolean adFailed = false;
    public boolean adRequested = false;
    public ib interstitialAd;
    public SharedPreferences viewPrefs;
    /**
     * Marks a pending rewarded load so repeated taps can't start another one.
     */
    public boolean rewardedLoading = false;
    public a_2 rewardedAd;
    /**
     * Snapshot of the wins stored under rewardPrefKey at the moment of the tap, checked in
     * onResume.
     */
    public int winsBefore;
    public String rewardPrefKey;

    /**
     * Resolves the named font resource, passes the typeface to the adapter and picks one of six
     * toolbar title styles to match. For any other name the toolbar keeps its current title style.
     * It dereferences adapter and toolbar, so it works only after onCreate.
     */
    public static void applyFont(MainActivityAppsA1G6 activity, String fontName) {
        int fontResId = activity.getResources().getIdentifier(fontName, "font", activity.getPackageName());

        Typeface typeface = ResourcesCompat.getFont(activity, fontResId);
        activity.adapter.setTypeface(typeface);

        switch (fontName) {
            case "comicsans":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_MyApplication_ComicSansFont);
                break;
            case "andika":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_MyApplication_AndikaFont);
                break;
            case "muli":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_MyApplication_MuliFont);
                break;
            case "gillsansinfant":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_MyApplication_GillSansInfantFont);
                break;
            case "sassoonprimary":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_MyApplication_SassoonPrimaryFont);
                break;
            case "mulish":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_MyApplication_MulishFont);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_g4);

        // Created and initialized before anything reads its consent status in onItemClick or
        // onResume.
        connectionHelper = new ConsentHelper(this);
        connectionHelper.initialize();
        recyclerView = findViewById(R.id.recyclerView);
        adContainer = findViewById(R.id.adContainer);
        toolbar = findViewById(R.id.toolbar);
        progressIndicator = findViewById(R.id.progressIndicator);

        windowStyler = BadgeDrawable.create(this);
        windowStyler.setBackgroundColor(Color.RED);
        windowStyler.setBadgeTextColor(Color.WHITE);

        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 13));

        // Must come before loadQuizItems, which reads all counts from these preferences.
        viewPrefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
        // The one list object that loadQuizItems clears and refills on each reload, which lets
        // notifyDataSetChanged refresh the grid.
        quizItems = new ArrayList<>();
        loadQuizItems();

        // FONTS
        int fontResId = getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName());
        Typeface typeface = ResourcesCompat.getFont(this, fontResId);

        adapter = new QuizAdapter(quizItems, this, typeface, 2);
        recyclerView.setAdapter(adapter);

        // With two columns the four tiles form a 2×2 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        toolbar.setTitle(getString(R.string.title_luxury_cars_the_euro_quiz));

        // Menu entries are hidden by position: 1 and 3 always, and 0 in either branch below.
        // Premium users also lose entry 2 and sub-item 1 of entry 4, and entry 0 gets a settings
        // icon.
        ViewUtils.setItemVisible(toolbar, 1, false);

        ViewUtils.setItemVisible(toolbar, 3, false);

        if (!isPremium) {
            viewPrefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
            ViewUtils.setItemVisible(toolbar, 0, false);
        } else {
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 1, false);
            ViewUtils.setMenuItemIcon(toolbar, 0, R.drawable.baseline_settings_grey_24);
            ViewUtils.setItemVisible(toolbar, 2, false);
            ViewUtils.setItemVisible(toolbar, 0, false);
        }

        // Sub-items 5 and 2 of entry 4 are hidden for every user.
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);

        View rootView = findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new MenuItemListener(this, 3, rootView));
    }

    /**
     * Refills the four tiles from "views_prefs", reading "quiz6_N_views" and "quiz6_quizN_wins"
     * for N = 1..4, with 0 for any key not yet stored. The add order must match the
     * position-to-activity mapping in onItemClick.
     */
    public final void loadQuizItems() {
        int luxuryCarsViews = viewPrefs.getInt("quiz6_1_views", 0);
        int luxuryBrandsViews = viewPrefs.getInt("quiz6_2_views", 0);
        int luxuryWatchesBrandsViews = viewPrefs.getInt("quiz6_3_views", 0);
        int signsViews = viewPrefs.getInt("quiz6_4_views", 0);

        int quiz1Wins = viewPrefs.getInt("quiz6_quiz1_wins", 0);
        int quiz2Wins = viewPrefs.getInt("quiz6_quiz2_wins", 0);
        int quiz3Wins = viewPrefs.getInt("quiz6_quiz3_wins", 0);

        int signsWins = viewPrefs.getInt("quiz6_quiz4_wins", 0);

        Resources resources = getResources();
        // Cleared first so that repeat calls from onResume don't append extra tiles.
        quizItems.clear();

        // Each tile builds a drawable name differently: one takes a raw list entry, one appends
        // "_logo" to a brand, one takes a card name, and one prefixes "sign_". A name with no
        // matching drawable gives resource id 0.
        String luxuryCars = Quiz11Activity.allQuestions[GameUtils.randomInt(0, 29)];
        String luxuryBrands = Quiz26Activity.carBrands[GameUtils.randomInt(0, 37)] + "_logo";
        String luxuryWatchesBrands = Quiz12Activity.CARD_NAMES[GameUtils.randomInt(0, 19)];
        String signs = "sign_" + Quiz28Activity.allSignNames[GameUtils.randomInt(0, 29)];

        quizItems.add(new QuizItem(quiz1Wins, resources.getIdentifier(
                luxuryCars,"drawable", getPackageName()),
                getString(R.string.quiz11_title), luxuryCarsViews, "", ""));
        quizItems.add(new QuizItem(quiz2Wins, resources.getIdentifier(
                luxuryBrands,"drawable", getPackageName()),
                getString(R.string.quiz_logos_title), luxuryBrandsViews, "", ""));
        quizItems.add(new QuizItem(quiz3Wins, resources.getIdentifier(
                luxuryWatchesBrands,"drawable", getPackageName()),
                getString(R.string.quiz_jobs_title), luxuryWatchesBrandsViews, "", ""));
        quizItems.add(new QuizItem(signsWins, resources.getIdentifier(
                signs,"drawable", getPackageName()),
                getString(R.string.quiz_signs_title), signsViews, "", ""));
    }

    @Override
    public final void onItemClick(int position) {
        // Opens quiz number position + 1, unless a non-premium user has consent status 0, in which
        // case only the dialog is shown.
        if (locked) return;

        if (!isPremium) {
            if (connectionHelper.getConsentStatus() == 0) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle(R.string.txt_lets_quiz);
                builder.setMessage(R.string.ad_message);
                builder.setPositiveButton(R.string.txt_got_it, new A1G6DialogClickListener(this, 1));
                builder.setNegativeButton(R.string.no, new DialogChoiceListener(15));

                QuizDismissListener cancelListener = new QuizDismissListener(8);
                builder.setOnDismissListener(cancelListener);

                builder.show();

                return;
            }
        }

        // Skipped while a rewarded ad is held or a load is already under way.
        if (!isPremium
                && rewardedAd == null && !rewardedLoading) {
            h1.d adRequest = new h1.d(new S0.j_2(11));
            rewardedLoading = true;

            a_2.a(getApplicationContext(),
                    "YOUR_REWARDED_AD_UNIT_ID",
                    adRequest,
                    new AdLoadCallback(this, 8));
        }

        // Position 0 maps to quiz 1. For example, position 3 gives wins key "quiz6_quiz4_wins",
        // view key "quiz6_4_views" and Quiz28Activity.
        int winsPosition = position + 1;
        rewardPrefKey = "quiz6_quiz" + winsPosition + "_wins";
        winsBefore = viewPrefs.getInt(rewardPrefKey, 0);

        SharedPreferences.Editor editor = viewPrefs.edit();

        // Each case opens its own quiz activity and passes only the wins key. A position outside
        // 0..3 launches nothing and counts no view.
        switch (winsPosition) {
            case 1:
                    incrementViews("quiz6_1_views", editor);
                    startActivity(new Intent(this, Quiz11Activity.class).putExtra("winsKey", rewardPrefKey));
                break;
            case 2:
                    incrementViews("quiz6_2_views", editor);
                    startActivity(new Intent(this, Quiz26Activity.class).putExtra("winsKey", rewardPrefKey));
                break;
            case 3:
                    incrementViews("quiz6_3_views", editor);
                    startActivity(new Intent(this, Quiz12Activity.class).putExtra("winsKey", rewardPrefKey));
                break;
            case 4:
                incrementViews("quiz6_4_views", editor);
                startActivity(new Intent(this, Quiz28Activity.class).putExtra("winsKey", rewardPrefKey));
                break;
        }
    }

    /**
     * Adds one to the count currently stored under prefKey, so 0 becomes 1 on a first visit.
     * apply() makes the new value visible in memory immediately, ahead of the background disk
     * write.
     */
    public final void incrementViews(String prefKey, SharedPreferences.Editor editor) {
        int views = viewPrefs.getInt(prefKey, 0);
        editor.putInt(prefKey, views + 1);
        editor.apply();
    }

    @Override
    public final void onBackPressed() {
        // While locked, back does nothing; otherwise the default back handling runs and the
        // activity finishes.
        if (locked) return;

        super.onBackPressed();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The badge number stays unset here for premium users.
        if (!isPremium) {
            windowStyler.
                    setNumber(connectionHelper.getConsentStatus());
        }

        BadgeUtils.attachBadgeDrawable(windowStyler, toolbar, R.id.moreOverflow_item);

        // The first resume follows onCreate directly and skips this. Later ones reload counts and
        // random pictures, then redraw the grid.
        if (!firstResume) {
            loadQuizItems();

            adapter.notifyDataSetChanged();
        } firstResume = false;

        // A banner is built at most once per activity instance, and never for premium users.
        if (!isPremium && !adRequested && !adFailed) {
            h_2 adView = new f_2(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            float scaleDensity = displayMetrics.density;
            float width = adContainer.getWidth();

            int adWidth;
            // A container not yet laid out reports width 0; the screen width stands in for it.
            if (width == 0) adWidth = displayMetrics.widthPixels;
            else adWidth = (int) width;

            // Converts pixels to dp for the size call: for example, 720 px at density 2.0 gives
            // 360.
            int adQuizWidth = (int) (adWidth / scaleDensity);

            adView.setAdSize(e_2.a(this, adQuizWidth));

            h1.d request = new h1.d(new S0.j_2(11));
            adFailed = false;
            // Set before the request goes out, so later resumes skip this block.
            adRequested = true;
            adView.setAdListener(new AdListenerHandler(this, 11, adView));
            adView.a(request);
        }

        // The last selected quiz gained a win: show the loaded rewarded ad
        if (!isPremium && winsBefore < viewPrefs.getInt(rewardPrefKey, 0)) {
            // A win with no rewarded ad held yet shows nothing.
            if (rewardedAd != null) {
                Log.d("AdMob Rewarded", "showAd: Showing ad");
                rewardedAd.b(new A1G6RewardCallback(this, 0));
                rewardedAd.c(this);
            }
        }
    }
}
