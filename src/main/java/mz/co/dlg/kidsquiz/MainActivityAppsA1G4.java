/*
 * Shows a two-column grid of six flag quizzes. Each tile carries its stored win and view counts
 * and a flag picked at random from one continent's code list in Quiz13Activity. onCreate builds
 * the views, fills the tiles and sets up the toolbar menu. A tap may first show a consent dialog;
 * otherwise it can start a rewarded ad load, records the quiz's current wins, bumps its view count
 * and opens Quiz13Activity. Each later onResume rebuilds the tiles from "views_prefs", requests a
 * banner once, and shows the rewarded ad when the chosen quiz's win count has grown since the tap.
 */
package mz.co.dlg.kidsquiz;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.AdListenerHandler;
import common.AdLoadCallback;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizDismissListener;
import app.quiz.handlers.DialogChoiceListener;
import ui.A1G4DialogClickListener;
import ui.ItemClickListener;
import common.ToolbarBackListener;
import ui.QuizAdapter;
import ui.QuizItem;
import ui.A1G4RewardCallback;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.badge.BadgeUtils;

import util.GameUtils;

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

import menu.MenuItemListener;

import q1.a_2;

import util.ViewUtils;

public class MainActivityAppsA1G4 extends BaseActivity implements ItemClickListener {

    public MaterialToolbar toolbar;
    public ArrayList quizItems;
    public RecyclerView recyclerView;
    public QuizAdapter adapter;
    /**
     * Red badge with white text, attached to the overflow menu item; for non-premium users
     * onResume sets its number to the consent status.
     */
    public BadgeDrawable windowStyler;
    public LinearProgressIndicator progressIndicator;
    public ConsentHelper connectionHelper;
    public static final int DEFAULT_FLAGS = 0;
    /**
     * True until the first onResume, which then skips reloading the tiles that onCreate has just
     * built.
     */
    public boolean firstResume = true;
    public boolean hidden = false;
    public FrameLayout adContainer;
    /**
     * While true, taps and back presses return at once without doing anything.
     */
    public boolean locked = false;
    public Toast toast;
    /**
     * Together with adRequested this gates the banner in onResume: a banner is built only while
     * both flags are false.
     */
    public boolean adFailed = false;
    public boolean adRequested = false;
    public ib interstitialAd;
    public SharedPreferences viewPrefs;
    /**
     * Set when a rewarded load starts, so further taps don't start a second load while rewardedAd
     * is still null.
     */
    public boolean rewardedLoading = false;
    public a_2 rewardedAd;
    /**
     * Win count read under rewardPrefKey at the last tap; onResume compares the stored count
     * against it.
     */
    public int winsBefore;
    public String rewardPrefKey;

    /**
     * Looks up a font resource by name with getIdentifier, hands the typeface to the adapter, then
     * picks the matching toolbar title style. A name outside the six cases changes only the
     * adapter's typeface. The method reads adapter and toolbar, so it must run after onCreate has
     * set them.
     */
    public static void applyFont(MainActivityAppsA1G4 activity, String fontName) {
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

        // The consent helper is set up first because onItemClick and onResume both read its
        // consent status.
        connectionHelper = new ConsentHelper(this);
        connectionHelper.initialize();
        recyclerView = findViewById(R.id.recyclerView);
        adContainer = findViewById(R.id.adContainer);
        toolbar = findViewById(R.id.toolbar);
        progressIndicator = findViewById(R.id.progressIndicator);

        windowStyler = BadgeDrawable.create(this);
        windowStyler.setBackgroundColor(Color.RED);
        windowStyler.setBadgeTextColor(Color.WHITE);

        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 11));

        // viewPrefs must be assigned before loadQuizItems, which reads every tile's counts from
        // it.
        viewPrefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
        // The list is created once. loadQuizItems clears and refills this same object and never
        // replaces it, so the adapter can later be refreshed with notifyDataSetChanged.
        quizItems = new ArrayList<>();
        loadQuizItems();

        // FONTS
        int fontResId = getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName());
        Typeface typeface = ResourcesCompat.getFont(this, fontResId);

        adapter = new QuizAdapter(quizItems, this, typeface, 2);
        recyclerView.setAdapter(adapter);

        // Two columns, so the six tiles form three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        toolbar.setTitle(getString(R.string.title_euro_quiz1));

        // Menu items are addressed by position. Items 1 and 3 are hidden for every user, and item
        // 0 is hidden in both branches below. Premium users also lose item 2 and sub-item 1 of
        // item 4, and item 0 gets a settings icon.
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

        // Sub-items 5 and 2 under item 4 are hidden whatever the premium state.
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);

        View rootView = findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new MenuItemListener(this, 2, rootView));
    }

    /**
     * Rebuilds the six tiles from "views_prefs". Tile N (1..6) reads "quiz4_N_views" and
     * "quiz4_quizN_wins", and each defaults to 0 when unset, so a fresh install shows zeros. It is
     * called from onCreate and from every later onResume.
     */
    public final void loadQuizItems() {
        int manVsNatureViews = viewPrefs.getInt("quiz4_1_views", 0);
        int things2Views = viewPrefs.getInt("quiz4_2_views", 0);
        int countries2Views = viewPrefs.getInt("quiz4_3_views", 0);
        int things2RandomViews = viewPrefs.getInt("quiz4_4_views", 0);
        int countries2RandomViews = viewPrefs.getInt("quiz4_5_views", 0);
        int countriesRandomViews = viewPrefs.getInt("quiz4_6_views", 0);

        int quiz1Wins = viewPrefs.getInt("quiz4_quiz1_wins", 0);
        int quiz2Wins = viewPrefs.getInt("quiz4_quiz2_wins", 0);
        int quiz3Wins = viewPrefs.getInt("quiz4_quiz3_wins", 0);
        int quiz4Wins = viewPrefs.getInt("quiz4_quiz4_wins", 0);
        int quiz5Wins = viewPrefs.getInt("quiz4_quiz5_wins", 0);
        int quiz6Wins = viewPrefs.getInt("quiz4_quiz6_wins", 0);

        Resources resources = getResources();
        // Clearing first keeps repeated calls from appending duplicates. The order of the adds
        // below is the position order that onItemClick maps back to quiz numbers.
        quizItems.clear();

        // Each tile draws a random code from a different continent list, so the picture changes on
        // every reload. The drawable name is "flag_" plus that code, and getIdentifier yields 0 if
        // no drawable has that name.
        String country = "flag_" + Quiz13Activity.africaCountryCodes[GameUtils.randomInt(0, 57)];
        String country2 = "flag_" + Quiz13Activity.asiaCountryCodes[GameUtils.randomInt(0, 50)];
        String countryRandom = "flag_" + Quiz13Activity.europeCountryCodes[GameUtils.randomInt(0, 48)];
        String randomCountry = "flag_" + Quiz13Activity.northAmericaCountryCodes[GameUtils.randomInt(0, 38)];
        String randomCountry2 = "flag_" + Quiz13Activity.oceaniaCountryCodes[GameUtils.randomInt(0, 24)];
        String allCountries = "flag_" + Quiz13Activity.southAmericaCountryCodes[GameUtils.randomInt(0, 11)];

        quizItems.add(new QuizItem(quiz1Wins, resources.getIdentifier(
                country,"drawable", getPackageName()),
                getString(R.string.quiz1_title), manVsNatureViews, "", ""));
        quizItems.add(new QuizItem(quiz2Wins, resources.getIdentifier(
                country2,"drawable", getPackageName()),
                getString(R.string.quiz2_title), things2Views, "", ""));
        quizItems.add(new QuizItem(quiz3Wins, resources.getIdentifier(
                countryRandom,"drawable", getPackageName()),
                getString(R.string.quiz3_title), countries2Views, "", ""));
        quizItems.add(new QuizItem(quiz4Wins, resources.getIdentifier(
                randomCountry,"drawable", getPackageName()),
                getString(R.string.quiz4_title), things2RandomViews, "", ""));
        quizItems.add(new QuizItem(quiz5Wins, resources.getIdentifier(
                randomCountry2,"drawable", getPackageName()),
                getString(R.string.quiz5_title), countries2RandomViews, "", ""));
        quizItems.add(new QuizItem(quiz6Wins, resources.getIdentifier(
                allCountries,"drawable", getPackageName()),
                getString(R.string.quiz6_title), countriesRandomViews, "", ""));
    }

    @Override
    public final void onItemClick(int position) {
        if (locked) return;

        if (!isPremium) {
            if (connectionHelper.getConsentStatus() == 0) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle(R.string.txt_lets_quiz);
                builder.setMessage(R.string.ad_message);
                builder.setPositiveButton(R.string.txt_got_it, new A1G4DialogClickListener(this, 1));
                builder.setNegativeButton(R.string.no, new DialogChoiceListener(11));

                QuizDismissListener cancelListener = new QuizDismissListener(6);
                builder.setOnDismissListener(cancelListener);

                builder.show();

                return;
            }
        }

        // Only one rewarded load runs at a time: this is skipped when an ad is already held or a
        // load is pending.
        if (!isPremium
                && rewardedAd == null && !rewardedLoading) {
            h1.d adRequest = new h1.d(new S0.j_2(11));
            rewardedLoading = true;

            a_2.a(getApplicationContext(),
                    "YOUR_REWARDED_AD_UNIT_ID",
                    adRequest,
                    new AdLoadCallback(this, 6));
        }

        // Saves the win count before the quiz starts so onResume can compare against it. Example:
        // position 2 gives key "quiz4_quiz3_wins" and the Europe code "zz...z-13" Quiz13Activity switches on.
        int winsPosition = position + 1;
        rewardPrefKey = "quiz4_quiz" + winsPosition + "_wins";
        winsBefore = viewPrefs.getInt(rewardPrefKey, 0);

        // The editor is shared with the single incrementViews call that the switch makes.
        SharedPreferences.Editor editor = viewPrefs.edit();
        String quizKey = "zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-1" + winsPosition;

        // A position outside 0..5 matches no case, so no view count changes, but the quiz below is
        // still launched.
        switch (winsPosition) {
            case 1:
                incrementViews("quiz4_1_views", editor);
                break;
            case 2:
                incrementViews("quiz4_2_views", editor);
                break;
            case 3:
                incrementViews("quiz4_3_views", editor);
                break;
            case 4:
                incrementViews("quiz4_4_views", editor);
                break;
            case 5:
                incrementViews("quiz4_5_views", editor);
                break;
            case 6:
                incrementViews("quiz4_6_views", editor);
                break;
        }

        Intent intent = new Intent(this, Quiz13Activity.class);
        // The quiz activity gets the code and the key its wins are stored under; onResume reads
        // that same key afterwards.
        intent.putExtra("quizCode", quizKey);
        intent.putExtra("winsKey", rewardPrefKey);
        startActivity(intent);
    }

    /**
     * Reads the current count from viewPrefs, adds one and writes it through the caller's editor;
     * for example, 4 stored views become 5. apply() updates the in-memory preferences at once and
     * writes to disk in the background, so the reload in onResume already sees the new value.
     */
    public final void incrementViews(String prefKey, SharedPreferences.Editor editor) {
        int views = viewPrefs.getInt(prefKey, 0);
        editor.putInt(prefKey, views + 1);
        editor.apply();
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while locked; otherwise the default handling runs and finish() closes
        // this screen.
        if (locked) return;

        super.onBackPressed();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Premium users get no number set on the badge here.
        if (!isPremium) {
            windowStyler.
                    setNumber(connectionHelper.getConsentStatus());
        }

        // The badge is attached to the overflow item again on every resume.
        BadgeUtils.attachBadgeDrawable(windowStyler, toolbar, R.id.moreOverflow_item);

        // Skipped on the first resume because onCreate already filled the tiles. Later resumes,
        // such as the return from a quiz, pick up new counts and fresh random flags and then
        // redraw the grid.
        if (!firstResume) {
            loadQuizItems();

            adapter.notifyDataSetChanged();
        } firstResume = false;

        // Premium users never get a banner, and once adRequested is true no further banner is
        // built for this activity instance.
        if (!isPremium && !adRequested && !adFailed) {
            h_2 adView = new f_2(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            float scaleDensity = displayMetrics.density;
            float width = adContainer.getWidth();

            int adWidth;
            // Before layout the container can report width 0, so the full screen width is used
            // instead.
            if (width == 0) adWidth = displayMetrics.widthPixels;
            else adWidth = (int) width;

            // The size call takes width in dp: for example, 1080 px at density 2.75 gives 392.7,
            // truncated to 392.
            int adQuizWidth = (int) (adWidth / scaleDensity);

            adView.setAdSize(e_2.a(this, adQuizWidth));

            h1.d request = new h1.d(new S0.j_2(11));
            adFailed = false;
            // Set before the load starts, so a resume that comes while the request is still
            // pending won't build another banner.
            adRequested = true;
            adView.setAdListener(new AdListenerHandler(this, 9, adView));
            adView.a(request);
        }

        // The last selected quiz gained a win: show the loaded rewarded ad
        if (!isPremium && winsBefore < viewPrefs.getInt(rewardPrefKey, 0)) {
            // If no rewarded ad is held yet, the win passes without one.
            if (rewardedAd != null) {
                Log.d("AdMob Rewarded", "showAd: Showing ad");
                rewardedAd.b(new A1G4RewardCallback(this, 0));
                rewardedAd.c(this);
            }
        }
    }
}
