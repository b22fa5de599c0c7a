/*
 * Shows a two-column grid of 27 quiz tiles, and on a tap counts the visit and opens Quiz2Activity
 * for the matching category code. Each tile's view and win counters live in the "views_prefs"
 * SharedPreferences under keys numbered 1 to 27, and loadQuizzes rebuilds the shared quizItems
 * list from them. onItemClick records the chosen tile's wins key and its count before the quiz
 * starts, and onResume compares that count on return to decide whether to show a loaded rewarded
 * ad. For non-premium users, taps can be blocked by an upgrade dialog, and a banner ad and a
 * rewarded ad are each requested once per activity instance.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import app.quiz.handlers.QuizDismissListener;
import common.AdLoadCallback;
import app.quiz.handlers.DialogChoiceListener;
import ui.QuizAdapter;
import core.QuizDialogClickListener;
import core.RewardedCallback;
import ui.ItemClickListener;
import common.ToolbarBackListener;
import app.quiz.handlers.BaseActivity;
import ui.QuizItem;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.badge.BadgeUtils;

import util.GameUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import com.google.android.gms.internal.ads.tx;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import ads.AdRequest;
import ads.AdSizeFactory;
import ads.AdViewBase;
import ads.BannerAdView;

import util.ViewUtils;

import content.QuizStrings;

import adrequest.AdRequestBuilder;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;


import java.util.ArrayList;

import rewarded.RewardedAd;

/**
 * Handles tile taps for the grid through onItemClick, since this activity is passed to the
 * QuizAdapter as its listener argument.
 */
public class MainActivityAppsA1G2 extends BaseActivity implements ItemClickListener {
    /** Tile N opens category N of the quiz: the N-th code its quizCode switch offers (l1c1, l1c2, ... l8c6). */
    public static final String[] QUIZ_CODES = {
            "listen-l1c1", "listen-l1c2", "listen-l1c3", "listen-l2c1", "listen-l2c2", "listen-l2c3",
            "listen-l3c1", "listen-l3c2", "listen-l3c3", "listen-l4c1", "listen-l4c2", "listen-l4c3",
            "listen-l5c1", "listen-l5c2", "listen-l5c3", "listen-l6c1", "listen-l6c2", "listen-l6c3",
            "listen-l7c1", "listen-l7c2", "listen-l7c3", "listen-l8c1", "listen-l8c2", "zzlisten-l8c3",
            "zzzzlisten-l8c4", "zzzzzzzzzzzzzzzz-listen-l8c5", "zzzzzzzzzzzzzzzz-listen-l8c6"
    };

    /**
     * Stays true until the first onResume, so that pass skips reloading the list that onCreate has
     * just built.
     */
    public boolean firstResume = true;
    public RecyclerView recyclerView;
    public QuizAdapter adapter;
    /**
     * This same list instance is handed to the adapter, and loadQuizzes clears and refills it in
     * place, so it must not be replaced with a new list.
     */
    public ArrayList<QuizItem> quizItems;
    public boolean adRequested = false;
    public ib interstitialAd;
    public FrameLayout adContainer;
    /**
     * While true, both tile taps and the back press return without doing anything.
     */
    public boolean isLocked = false;
    public Toast toast;
    /**
     * Null until an ad is available. onResume shows it only when it is non-null, so a failed or
     * unfinished load simply skips the ad.
     */
    public RewardedAd rewardedAd;
    /**
     * Its getCount value both gates tile taps for non-premium users (zero blocks them) and
     * supplies the number shown on the toolbar badge.
     */
    public ConsentHelper licenseChecker;
    /**
     * Cleared just before the banner request is sent. The banner request only goes out while this
     * is false and bannerRequested is false.
     */
    public boolean bannerPending = false;
    /**
     * Set once the banner load is sent, so later onResume calls do not build a second banner.
     */
    public boolean bannerRequested = false;
    /**
     * Keeps a second rewarded load from starting while rewardedAd is still null after the first
     * request.
     */
    public boolean rewardedRequested = false;
    public MaterialToolbar toolbar;
    /**
     * Badge attached to the toolbar's overflow item in onResume, drawn in red with white text. It
     * only gets a number when the user is not premium.
     */
    public BadgeDrawable systemBarTint;
    public LinearProgressIndicator progressIndicator;
    /**
     * One preferences file holds both the per-tile view counters and the per-quiz win counters
     * read by loadQuizzes.
     */
    public SharedPreferences prefs;
    /**
     * Win key of the most recently opened tile, for example "quiz2_quiz5_wins" for the tile at
     * position 4. onResume reads it back to see whether that quiz gained a win.
     */
    public String lastWinsKey;
    /**
     * Win count of that quiz taken just before it was launched, compared in onResume against the
     * current stored value.
     */
    public int winsBefore;

    /**
     * Case labels written as ZERO + k are compile-time constants equal to k, so the switch in
     * onItemClick matches tile numbers 1 to 27.
     */
    public static final int ZERO = 0;

    /**
     * Reads the current count (0 if the key is absent), adds one, and applies at once, so each
     * call persists on its own even when callers share an editor. A count at Integer.MAX_VALUE
     * wraps to a negative number under int addition.
     */
    public void incrementPref(String key, SharedPreferences.Editor editor) {
        editor.putInt(key, prefs.getInt(key, 0) + 1);
        editor.apply();
    }

    /**
     * Decides whether a tap may proceed, maybe starts a rewarded ad load, counts the view, and
     * launches the quiz. The position is 0-based and is turned into a 1-based tile number for all
     * keys and the code lookup.
     */
    @Override
    public void onItemClick(int position) {
        // A locked screen ignores taps completely, before any dialog, ad request or counter
        // update.
        if (isLocked)
            return;
        // Premium users skip the count check entirely. Only non-premium users can be stopped by
        // the upgrade dialog.
        if (isPremium)
            ;
        else {
            // When the count is zero, the upgrade dialog is shown and the method returns, so no
            // view is counted and no quiz is started.
            if (licenseChecker.getCount() == ZERO) {
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);
                alertDialogBuilder.setTitle(R.string.get_all_access_);
                alertDialogBuilder.setMessage(R.string.upgrade_warn);
                alertDialogBuilder
                        .setPositiveButton(
                                R.string.upgrade,
                                new QuizDialogClickListener(this, ZERO + 1));
                // The positive, negative and dismiss handlers each get a selector value (1, 7 and
                // 4), which their classes use to pick behaviour.
                alertDialogBuilder.setNegativeButton(R.string.no, new DialogChoiceListener(ZERO + 7));
                QuizDismissListener d = new QuizDismissListener(ZERO + 4);
                alertDialogBuilder.setOnDismissListener(d);
                alertDialogBuilder.show();
                return;
            }
        }
        // The rewarded load is started on the first tap that gets this far, so an ad can be ready
        // by the time the quiz returns. The flag is set before the asynchronous load so a quick
        // second tap cannot request again.
        if (!isPremium && rewardedAd == null && !rewardedRequested) {
            AdRequest adRequest = new AdRequest(new AdRequestBuilder(ZERO + 11));
            rewardedRequested = true;
            RewardedAd.load(
                    getApplicationContext(),
                    "YOUR_REWARDED_AD_UNIT_ID",
                    adRequest,
                    new AdLoadCallback(this, ZERO + 4));
        }
        // Converts the 0-based adapter position to the tile number used in every key. For example,
        // position 0 gives n = 1, key "quiz2_quiz1_wins" and views key "quiz2_1_views".
        int n = position + 1;
        lastWinsKey = "quiz2_quiz" + n + "_wins";
        // Snapshot taken before the quiz runs. It defaults to 0 when the quiz has never been won.
        winsBefore = prefs.getInt(lastWinsKey, ZERO);
        SharedPreferences.Editor editor = prefs.edit();
        // Each case bumps the views counter whose number equals n. A number outside 1 to 27
        // matches no case, so nothing is counted.
        switch (n) {
            case ZERO + 1:
                incrementPref("quiz2_1_views", editor);
                break;
            case ZERO + 2:
                incrementPref("quiz2_2_views", editor);
                break;
            case ZERO + 3:
                incrementPref("quiz2_3_views", editor);
                break;
            case ZERO + 4:
                incrementPref("quiz2_4_views", editor);
                break;
            case ZERO + 5:
                incrementPref("quiz2_5_views", editor);
                break;
            case ZERO + 6:
                incrementPref("quiz2_6_views", editor);
                break;
            case ZERO + 7:
                incrementPref("quiz2_7_views", editor);
                break;
            case ZERO + 8:
                incrementPref("quiz2_8_views", editor);
                break;
            case ZERO + 9:
                incrementPref("quiz2_9_views", editor);
                break;
            case ZERO + 10:
                incrementPref("quiz2_10_views", editor);
                break;
            case ZERO + 11:
                incrementPref("quiz2_11_views", editor);
                break;
            case ZERO + 12:
                incrementPref("quiz2_12_views", editor);
                break;
            case ZERO + 13:
                incrementPref("quiz2_13_views", editor);
                break;
            case ZERO + 14:
                incrementPref("quiz2_14_views", editor);
                break;
            case ZERO + 15:
                incrementPref("quiz2_15_views", editor);
                break;
            case ZERO + 16:
                incrementPref("quiz2_16_views", editor);
                break;
            case ZERO + 17:
                incrementPref("quiz2_17_views", editor);
                break;
            case ZERO + 18:
                incrementPref("quiz2_18_views", editor);
                break;
            case ZERO + 19:
                incrementPref("quiz2_19_views", editor);
                break;
            case ZERO + 20:
                incrementPref("quiz2_20_views", editor);
                break;
            case ZERO + 21:
                incrementPref("quiz2_21_views", editor);
                break;
            case ZERO + 22:
                incrementPref("quiz2_22_views", editor);
                break;
            case ZERO + 23:
                incrementPref("quiz2_23_views", editor);
                break;
            case ZERO + 24:
                incrementPref("quiz2_24_views", editor);
                break;
            case ZERO + 25:
                incrementPref("quiz2_25_views", editor);
                break;
            case ZERO + 26:
                incrementPref("quiz2_26_views", editor);
                break;
            case ZERO + 27:
                incrementPref("quiz2_27_views", editor);
                break;
        }
        // The extra carries the tile's category code, for example "listen-l2c2" for position 4.
        startActivity(new Intent(this, Quiz2Activity.class).putExtra("quizCode", QUIZ_CODES[n - 1]).putExtra("winsKey", lastWinsKey));
    }

    /**
     * Does nothing while locked. Otherwise it runs the normal back handling and then calls finish
     * so the activity is closed.
     */
    @Override
    public void onBackPressed() {
        if (isLocked)
            return;
        super.onBackPressed();
        finish();
    }

    /**
     * Setup order matters here: prefs and quizItems must exist before loadQuizzes reads and fills
     * them, and the adapter is created after loading so its first display already holds all 27
     * items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_apps);
        // The helper is loaded here because onItemClick and onResume both read its count later on.
        licenseChecker = new ConsentHelper(this);
        licenseChecker.load();
        recyclerView = findViewById(R.id.recyclerView);
        adContainer = findViewById(R.id.adContainer);
        toolbar = findViewById(R.id.toolbar);
        progressIndicator = findViewById(R.id.progressBar);

        // Only the badge's colours are set here. onResume sets the number and attaches the badge
        // to the toolbar.
        systemBarTint = BadgeDrawable.create(this);
        systemBarTint.setBackgroundColor(0xffff0000);
        systemBarTint.setBadgeTextColor(0xffffffff);
        // Toolbar navigation taps are handled by ToolbarBackListener with selector value 9.
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, ZERO + 9));

        // Must be assigned before loadQuizzes, which reads every counter from it.
        prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);

        quizItems = new ArrayList<>();

        loadQuizzes();

        // Font resource is looked up by the name that getPreferredTypeface returns. getIdentifier
        // yields 0 when no font of that name exists.
        Typeface typeface =
                ResourcesCompat.getFont(
                        this, getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName()));
        adapter = new QuizAdapter(quizItems, this, typeface, ZERO + 2);
        recyclerView.setAdapter(adapter);
        // Span count 2 lays the tiles out in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, ZERO + 2);
        recyclerView.setLayoutManager(layoutManager);
        toolbar.setTitle(getString(R.string.a1g2_title));
        // Toolbar menu items are hidden or changed by index, so these calls depend on the order of
        // items in the toolbar's menu.
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 3, false);
        // Menu item 0 ends up hidden in both branches. Premium users also lose item 2 and sub-item
        // 1 of item 4, and item 0 gets the reload icon.
        if (!isPremium) {
            // Reassigns the same "views_prefs" file that was opened above.
            prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        } else {
            ViewUtils.setSubMenuItemVisible(toolbar, 4, ZERO + 1, false);
            ViewUtils.setMenuItemIcon(toolbar, 0, R.drawable.reload);
            ViewUtils.setMenuItemVisible(toolbar, 2, false);
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }
        // Sub-items 5 and 2 of menu item 4 are hidden for every user.
        ViewUtils.setSubMenuItemVisible(toolbar, 4, ZERO + 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, ZERO + 2, false);
        View rootView = findViewById(android.R.id.content);
        // The menu click listener gets this activity, selector value 2 and the content root view.
        toolbar.setOnMenuItemClickListener(new tx(this, ZERO + 2, rootView));
    }

    /**
     * Updates the badge, refreshes the tiles after returning from a quiz, requests the banner
     * once, and shows the rewarded ad if the last quiz gained a win.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Premium users never get a number set on the badge. The badge is still attached to the
        // overflow item below.
        if (!isPremium) systemBarTint.setNumber(licenseChecker.getCount());
        BadgeDrawable tint = systemBarTint;
        // The badge is attached to the toolbar's overflow item on every resume.
        BadgeUtils.attachBadgeDrawable(tint, toolbar, R.id.moreOverflow_item);
        // Reloading on later resumes picks up the view and win counts changed by onItemClick and
        // the quiz, and picks a fresh random image for each tile.
        if (!firstResume) {
            loadQuizzes();
            adapter.notifyDataSetChanged();
        }
        firstResume = false;
        // Runs at most once per activity instance, because bannerRequested stays true after the
        // first request.
        if (!isPremium && !bannerRequested && !bannerPending) {
            AdViewBase adView = new BannerAdView(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            DisplayMetrics metrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            float density = metrics.density;
            // The container can still report width 0 on the first resume, before it has been laid
            // out. The full screen width in pixels is used instead in that case.
            float adWidthPixels = adContainer.getWidth();
            if (adWidthPixels == 0) {
                adWidthPixels = metrics.widthPixels;
            }
            // Converts pixels to dp for the adaptive size, truncating the result. For example,
            // 1080 px at density 2.75 gives 392.7, which becomes 392.
            int adWidth = (int) (adWidthPixels / density);
            adView.setAdSize(AdSizeFactory.getAdaptiveSize(this, adWidth));
            AdRequest adRequest = new AdRequest(new AdRequestBuilder(ZERO + 11));
            // The flags are updated before loadAd so a resume during the request does not build a
            // second banner.
            bannerPending = false;
            bannerRequested = true;
            // AdListenerHandler receives selector value 7 and the banner view it reports on.
            adView.setAdListener(new AdListenerHandler(this, ZERO + 7, adView));
            adView.loadAd(adRequest);
        }
        // Show the rewarded ad once the last opened quiz has gained a win
        if (!isPremium) if (winsBefore < prefs.getInt(lastWinsKey, ZERO))
            if (rewardedAd != null) {
                // Reached only for non-premium users whose last opened quiz's stored wins rose
                // above winsBefore, and only when a rewarded ad is loaded.
                Log.d("AdMob Rewarded", "showAd: Showing ad");
                // The callback is set before show so it is in place for the ad's events.
                rewardedAd.setCallback(new RewardedCallback(this, ZERO + 0));
                rewardedAd.show(this);
            }
    }

    /**
     * Applies a font by resource name to the tile adapter and picks a matching toolbar title
     * style. It is static, taking the activity explicitly.
     */
    public static void applyFont(MainActivityAppsA1G2 activity, String fontStyle) {
        Typeface typeface =
                ResourcesCompat.getFont(
                        activity,
                        activity.getResources()
                                .getIdentifier(fontStyle, "font", activity.getPackageName()));
        // Needs onCreate to have run first, because the adapter field is set there.
        QuizAdapter adapter = activity.adapter;
        adapter.setTypeface(typeface);
        // Only the six listed names change the toolbar title style. Any other name still updates
        // the adapter typeface but leaves the title appearance as it was.
        switch (fontStyle) {
            case "andika":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleAndika);
                break;
            case "comicsans":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleComicSans);
                break;
            case "gillsansinfant":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleGillSansInfant);
                break;
            case "muli":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleMuli);
                break;
            case "mulish":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleMulish);
                break;
            case "sassoonprimary":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleSassoonPrimary);
                break;
        }
    }

    /**
     * Clears quizItems and refills it with 27 items in tile order, each holding that tile's wins,
     * a drawable id, a title string and a views count. Item index p uses counter keys numbered p +
     * 1, matching onItemClick.
     */
    public void loadQuizzes() {
        int views1 = prefs.getInt("quiz2_1_views", ZERO);
        int views2 = prefs.getInt("quiz2_2_views", ZERO);
        int views3 = prefs.getInt("quiz2_3_views", ZERO);
        int views4 = prefs.getInt("quiz2_4_views", ZERO);
        int views5 = prefs.getInt("quiz2_5_views", ZERO);
        int views6 = prefs.getInt("quiz2_6_views", ZERO);
        int views7 = prefs.getInt("quiz2_7_views", ZERO);
        int views8 = prefs.getInt("quiz2_8_views", ZERO);
        int views9 = prefs.getInt("quiz2_9_views", ZERO);
        int views10 = prefs.getInt("quiz2_10_views", ZERO);
        int views11 = prefs.getInt("quiz2_11_views", ZERO);
        int views12 = prefs.getInt("quiz2_12_views", ZERO);
        int views13 = prefs.getInt("quiz2_13_views", ZERO);
        int views14 = prefs.getInt("quiz2_14_views", ZERO);
        int views15 = prefs.getInt("quiz2_15_views", ZERO);
        int views16 = prefs.getInt("quiz2_16_views", ZERO);
        int views17 = prefs.getInt("quiz2_17_views", ZERO);
        int views18 = prefs.getInt("quiz2_18_views", ZERO);
        int views19 = prefs.getInt("quiz2_19_views", ZERO);
        int views20 = prefs.getInt("quiz2_20_views", ZERO);
        int views21 = prefs.getInt("quiz2_21_views", ZERO);
        int views22 = prefs.getInt("quiz2_22_views", ZERO);
        int views23 = prefs.getInt("quiz2_23_views", ZERO);
        int views24 = prefs.getInt("quiz2_24_views", ZERO);
        int views25 = prefs.getInt("quiz2_25_views", ZERO);
        int views26 = prefs.getInt("quiz2_26_views", ZERO);
        int views27 = prefs.getInt("quiz2_27_views", ZERO);

        // Win keys use the "quiz2_quizN_wins" pattern that onItemClick records as lastWinsKey for
        // tile N. Missing keys read as 0.
        int wins1 = prefs.getInt("quiz2_quiz1_wins", ZERO);
        int wins2 = prefs.getInt("quiz2_quiz2_wins", ZERO);
        int wins3 = prefs.getInt("quiz2_quiz3_wins", ZERO);
        int wins4 = prefs.getInt("quiz2_quiz4_wins", ZERO);
        int wins5 = prefs.getInt("quiz2_quiz5_wins", ZERO);
        int wins6 = prefs.getInt("quiz2_quiz6_wins", ZERO);
        int wins7 = prefs.getInt("quiz2_quiz7_wins", ZERO);
        int wins8 = prefs.getInt("quiz2_quiz8_wins", ZERO);
        int wins9 = prefs.getInt("quiz2_quiz9_wins", ZERO);
        int wins10 = prefs.getInt("quiz2_quiz10_wins", ZERO);
        int wins11 = prefs.getInt("quiz2_quiz11_wins", ZERO);
        int wins12 = prefs.getInt("quiz2_quiz12_wins", ZERO);
        int wins13 = prefs.getInt("quiz2_quiz13_wins", ZERO);
        int wins14 = prefs.getInt("quiz2_quiz14_wins", ZERO);
        int wins15 = prefs.getInt("quiz2_quiz15_wins", ZERO);
        int wins16 = prefs.getInt("quiz2_quiz16_wins", ZERO);
        int wins17 = prefs.getInt("quiz2_quiz17_wins", ZERO);
        int wins18 = prefs.getInt("quiz2_quiz18_wins", ZERO);
        int wins19 = prefs.getInt("quiz2_quiz19_wins", ZERO);
        int wins20 = prefs.getInt("quiz2_quiz20_wins", ZERO);
        int wins21 = prefs.getInt("quiz2_quiz21_wins", ZERO);
        int wins22 = prefs.getInt("quiz2_quiz22_wins", ZERO);
        int wins23 = prefs.getInt("quiz2_quiz23_wins", ZERO);
        int wins24 = prefs.getInt("quiz2_quiz24_wins", ZERO);
        int wins25 = prefs.getInt("quiz2_quiz25_wins", ZERO);
        int wins26 = prefs.getInt("quiz2_quiz26_wins", ZERO);
        int wins27 = prefs.getInt("quiz2_quiz27_wins", ZERO);

        // The shared list is cleared only after all counters have been read, just before the new
        // items are added.
        Resources resources = getResources();
        quizItems.clear();

        // Each tile's image name is built from a randomly chosen entry of that tile's own
        // QuizStrings array plus "_r". Each call has its own upper bound for the random index.
        String quizNum_1r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz1[GameUtils.randomInt(ZERO, 13)], "_r", 1, 2);
        String quizNum_2r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz2[GameUtils.randomInt(ZERO, 18)], "_r", 1, 2);
        String quizNum_3r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz3[GameUtils.randomInt(ZERO, 11)], "_r", 1, 2);
        String quizNum_4r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz4[GameUtils.randomInt(ZERO, 8)], "_r", 1, 2);
        String quizNum_5r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz5[GameUtils.randomInt(ZERO, 9)], "_r", 1, 2);
        String quizNum_6r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz6[GameUtils.randomInt(ZERO, 8)], "_r", 1, 2);
        String quizNum_7r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz7[GameUtils.randomInt(ZERO, 14)], "_r", 1, 2);
        String quizNum_8r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz8[GameUtils.randomInt(ZERO, 13)], "_r", 1, 2);
        String quizNum_9r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz9[GameUtils.randomInt(ZERO, 12)], "_r", 1, 2);
        String quizNum_10r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz10[GameUtils.randomInt(ZERO, 9)], "_r", 1, 2);
        String quizNum_11r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz11[GameUtils.randomInt(ZERO, 11)], "_r", 1, 2);
        String quizNum_12r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz12[GameUtils.randomInt(ZERO, 9)], "_r", 1, 2);
        String quizNum_13r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz13[GameUtils.randomInt(ZERO, 9)], "_r", 1, 2);
        String quizNum_14r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz14[GameUtils.randomInt(ZERO, 6)], "_r", 1, 2);
        String quizNum_15r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz15[GameUtils.randomInt(ZERO, 13)], "_r", 1, 2);
        String quizNum_16r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz16[GameUtils.randomInt(ZERO, 11)], "_r", 1, 2);
        String quizNum_17r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz17[GameUtils.randomInt(ZERO, 9)], "_r", 1, 2);
        String quizNum_18r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz18[GameUtils.randomInt(ZERO, 8)], "_r", 1, 2);
        String quizNum_19r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz19[GameUtils.randomInt(ZERO, 7)], "_r", 1, 2);
        String quizNum_20r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz20[GameUtils.randomInt(ZERO, 12)], "_r", 1, 2);
        String quizNum_21r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz21[GameUtils.randomInt(ZERO, 7)], "_r", 1, 2);
        String quizNum_22r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz22[GameUtils.randomInt(ZERO, 13)], "_r", 1, 2);
        String quizNum_23r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz23[GameUtils.randomInt(ZERO, 14)], "_r", 1, 2);
        String quizNum_24r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz24[GameUtils.randomInt(ZERO, 8)], "_r", 1, 2);
        String quizNum_25r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz25[GameUtils.randomInt(ZERO, 8)], "_r", 1, 2);
        String quizNum_26r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz26[GameUtils.randomInt(ZERO, 8)], "_r", 1, 2);
        String quizNum_27r = ViewUtils.buildName(new StringBuilder(), QuizStrings.quiz27[GameUtils.randomInt(ZERO, 5)], "_r", 1, 2);

        // The drawable id is resolved by name at runtime. getIdentifier returns 0 when no drawable
        // with the built name exists.
        quizItems.add(new QuizItem(wins1, resources.getIdentifier(quizNum_1r, "drawable", getPackageName()), getString(R.string.a1g2_q1), views1, "", ""));
        quizItems.add(new QuizItem(wins2, resources.getIdentifier(quizNum_2r, "drawable", getPackageName()), getString(R.string.a1g2_q2), views2, "", ""));
        quizItems.add(new QuizItem(wins3, resources.getIdentifier(quizNum_3r, "drawable", getPackageName()), getString(R.string.a1g2_q3), views3, "", ""));
        quizItems.add(new QuizItem(wins4, resources.getIdentifier(quizNum_4r , "drawable", getPackageName()), getString(R.string.a1g2_q4), views4, "", ""));
        quizItems.add(new QuizItem(wins5, resources.getIdentifier(quizNum_5r, "drawable", getPackageName()), getString(R.string.a1g2_q5), views5, "", ""));
        quizItems.add(new QuizItem(wins6, resources.getIdentifier(quizNum_6r, "drawable", getPackageName()), getString(R.string.a1g2_q6), views6, "", ""));
        quizItems.add(new QuizItem(wins7, resources.getIdentifier(quizNum_7r, "drawable", getPackageName()), getString(R.string.a1g2_q7), views7, "", ""));
        quizItems.add(new QuizItem(wins8, resources.getIdentifier(quizNum_8r, "drawable", getPackageName()), getString(R.string.a1g2_q8), views8, "", ""));
        quizItems.add(new QuizItem(wins9, resources.getIdentifier(quizNum_9r, "drawable", getPackageName()), getString(R.string.a1g2_q9), views9, "", ""));
        quizItems.add(new QuizItem(wins10, resources.getIdentifier(quizNum_10r, "drawable", getPackageName()), getString(R.string.a1g2_q10), views10, "", ""));
        quizItems.add(new QuizItem(wins11, resources.getIdentifier(quizNum_11r, "drawable", getPackageName()), getString(R.string.a1g2_q11), views11, "", ""));
        quizItems.add(new QuizItem(wins12, resources.getIdentifier(quizNum_12r, "drawable", getPackageName()), getString(R.string.a1g2_q12), views12, "", ""));
        quizItems.add(new QuizItem(wins13, resources.getIdentifier(quizNum_13r, "drawable", getPackageName()), getString(R.string.a1g2_q13), views13, "", ""));
        quizItems.add(new QuizItem(wins14, resources.getIdentifier(quizNum_14r, "drawable", getPackageName()), getString(R.string.a1g2_q14), views14, "", ""));
        quizItems.add(new QuizItem(wins15, resources.getIdentifier(quizNum_15r, "drawable", getPackageName()), getString(R.string.a1g2_q15), views15, "", ""));
        quizItems.add(new QuizItem(wins16, resources.getIdentifier(quizNum_16r, "drawable", getPackageName()), getString(R.string.a1g2_q16), views16, "", ""));
        quizItems.add(new QuizItem(wins17, resources.getIdentifier(quizNum_17r, "drawable", getPackageName()), getString(R.string.a1g2_q17), views17, "", ""));
        quizItems.add(new QuizItem(wins18, resources.getIdentifier(quizNum_18r, "drawable", getPackageName()), getString(R.string.a1g2_q18), views18, "", ""));
        quizItems.add(new QuizItem(wins19, resources.getIdentifier(quizNum_19r, "drawable", getPackageName()), getString(R.string.a1g2_q19), views19, "", ""));
        quizItems.add(new QuizItem(wins20, resources.getIdentifier(quizNum_20r, "drawable", getPackageName()), getString(R.string.a1g2_q20), views20, "", ""));
        quizItems.add(new QuizItem(wins21, resources.getIdentifier(quizNum_21r, "drawable", getPackageName()), getString(R.string.a1g2_q21), views21, "", ""));
        quizItems.add(new QuizItem(wins22, resources.getIdentifier(quizNum_22r, "drawable", getPackageName()), getString(R.string.a1g2_q22), views22, "", ""));
        quizItems.add(new QuizItem(wins23, resources.getIdentifier(quizNum_23r, "drawable", getPackageName()), getString(R.string.a1g2_q23), views23, "", ""));
        quizItems.add(new QuizItem(wins24, resources.getIdentifier(quizNum_24r, "drawable", getPackageName()), getString(R.string.a1g2_q24), views24, "", ""));
        quizItems.add(new QuizItem(wins25, resources.getIdentifier(quizNum_25r, "drawable", getPackageName()), getString(R.string.a1g2_q25), views25, "", ""));
        quizItems.add(new QuizItem(wins26, resources.getIdentifier(quizNum_26r, "drawable", getPackageName()), getString(R.string.a1g2_q26), views26, "", ""));
        quizItems.add(new QuizItem(wins27, resources.getIdentifier(quizNum_27r, "drawable", getPackageName()), getString(R.string.a1g2_q27), views27, "", ""));
    }
}
