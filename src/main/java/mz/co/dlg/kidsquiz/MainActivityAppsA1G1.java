/*
 * Shows a two-column grid of 27 quiz tiles and opens the chosen one in Quiz1Activity. Each tile's
 * view count and win count are kept in the "views_prefs" SharedPreferences file. loadQuizzes reads
 * them into QuizItem objects, onItemClick bumps the view count and passes the win key to the quiz,
 * and onResume rebuilds the list when the user returns. For non-premium users the same flow drives
 * ads: a banner is requested on resume while none has been started, an interstitial is requested
 * on a tile tap and shown on return if the stored win count has risen, and a consent status from
 * ConsentHelper gates opening a quiz and appears as a toolbar badge number.
 */
package mz.co.dlg.kidsquiz;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.AdListenerHandler;
import common.AdLoadCallback;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizDismissListener;
import app.quiz.handlers.DialogChoiceListener;
import B3.DialogClickListener;
import B3.AdDismissListener;
import ui.ItemClickListener;
import common.ToolbarBackListener;
import ui.QuizAdapter;
import ui.QuizItem;

import androidx.core.content.res.ResourcesCompat;

import content.QuizStrings;

import com.google.android.material.badge.BadgeUtils;

import toolbarmenu.ToolbarMenuListener;

import util.GameUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewUtils;

import consent.ConsentHelper;

import com.google.android.gms.internal.ads.ib;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import h1.d;
import h1.e_2;
import h1.f_2;
import h1.h_2;

import java.util.ArrayList;

import q1.a_2;

/**
 * The activity is passed to QuizAdapter as its ItemClickListener, so tile taps arrive in
 * onItemClick with the tile's zero-based position.
 */
public class MainActivityAppsA1G1 extends BaseActivity implements ItemClickListener {
    public static final int DEFAULT_VALUE = 0;
    /** Tile N opens category N of the quiz: the N-th code its quizCode switch offers (l1c1, l1c2, ... l8c6). */
    public static final String[] QUIZ_CODES = {
            "vision-l1c1", "vision-l1c2", "vision-l1c3", "vision-l2c1", "vision-l2c2", "vision-l2c3",
            "vision-l3c1", "vision-l3c2", "vision-l3c3", "vision-l4c1", "vision-l4c2", "vision-l4c3",
            "vision-l5c1", "vision-l5c2", "vision-l5c3", "vision-l6c1", "vision-l6c2", "vision-l6c3",
            "vision-l7c1", "vision-l7c2", "vision-l7c3", "vision-l8c1", "vision-l8c2", "zzvision-l8c3",
            "zzzzvision-l8c4", "zzzzzzzzzzzz-vision-l8c5", "zzzzzzzzzzzz-vision-l8c6"
    };
    public RecyclerView quizList;
    public FrameLayout adContainer;
    /**
     * A red badge with white text. onResume attaches it to the toolbar item R.id.menuPurePink and,
     * for non-premium users, sets its number to progressHelper.getStatus().
     */
    public BadgeDrawable statusBarStyler;
    public SharedPreferences prefs;
    /**
     * This list object is handed to QuizAdapter, so loadQuizzes clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList quizzes;
    /**
     * Its getStatus() value is shown on the badge, and a value of 0 makes onItemClick show a
     * dialog instead of opening a quiz.
     */
    public ConsentHelper progressHelper;
    /**
     * Lets onResume skip reloading on the first resume, because onCreate has just filled the list.
     */
    public boolean firstResume = true;
    /**
     * onResume shows it only when it is non-null, and onItemClick starts a request only while it
     * is null.
     */
    public a_2 interstitialAd;
    public ib adLoader;
    public MaterialToolbar toolbar;
    public LinearProgressIndicator progressIndicator;
    public QuizAdapter quizAdapter;
    /**
     * Set on each tile tap to that quiz's wins key; onResume reads the key again to compare with
     * winsBefore.
     */
    public String lastWinKey;
    /**
     * The stored win count under lastWinKey at the moment the tile was tapped; it stays 0 until
     * the first tap.
     */
    public int winsBefore;
    public Toast toast;
    public boolean adsDisabled = false;
    /**
     * While true, both tile taps and the back button are ignored.
     */
    public boolean busy = false;
    public boolean bannerLoading = false;
    /**
     * Set to true as soon as a banner request is made, so later resumes do not build a second
     * banner.
     */
    public boolean bannerShown = false;
    /**
     * Set before the interstitial request goes out, so quick repeated taps do not start more
     * requests while interstitialAd is still null.
     */
    public boolean interstitialLoading = false;

    /**
     * Resolves the font resource by its name, gives it to the adapter, and switches the toolbar
     * title style for the six listed names. Any other name still reaches the adapter but leaves
     * the title style unchanged. Call it only after onCreate, because it uses quizAdapter and
     * toolbar.
     */
    public static void applyFont(MainActivityAppsA1G1 activity, String fontName) {
        Typeface typeface = ResourcesCompat.getFont(activity, activity.getResources().getIdentifier(fontName, "font", activity.getPackageName()));
        activity.quizAdapter.setTypeface(typeface);
        switch (fontName) {
            case "comicsans":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleComicSans);
                break;
            case "andika":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleAndika);
                break;
            case "mulish":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleMulish);
                break;
            case "gillsansinfant":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleGillSansInfant);
                break;
            case "sassoonprimary":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleSassoonPrimary);
                break;
            case "muli":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleMuli);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the views, the grid and the toolbar menu. The order matters: prefs and quizzes must
     * exist before loadQuizzes runs, and the list must be filled before it is handed to the
     * adapter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // The helper is started before anything reads its status, so both onResume's badge and
        // onItemClick's consent check see it.
        progressHelper = new ConsentHelper(this);
        progressHelper.start();

        View rootView = findViewById(android.R.id.content);
        quizList = findViewById(R.id.quizList);
        adContainer = findViewById(R.id.adContainer);
        toolbar = findViewById(R.id.toolbar);
        progressIndicator = findViewById(R.id.progressIndicator);
        statusBarStyler = BadgeDrawable.create(this);
        statusBarStyler.setBackgroundColor(Color.RED);
        statusBarStyler.setBadgeTextColor(Color.WHITE);

        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 6));

        prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
        quizzes = new ArrayList<>();
        // Reads prefs and fills quizzes, so it has to come after both are assigned.
        loadQuizzes();
        // getPreferredTypeface returns a font name; it is turned into a font resource id in this
        // app's package before being loaded.
        int fontResId = getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName());
        Typeface typeface = ResourcesCompat.getFont(this, fontResId);
        // The adapter receives the same span count, 2, as the GridLayoutManager below.
        quizAdapter = new QuizAdapter(quizzes, this, typeface, 2);
        quizList.setAdapter(quizAdapter);
        quizList.setLayoutManager(new GridLayoutManager(this, 2));
        toolbar.setTitle(getString(R.string.app_name));

        {
            // Menu items are addressed by position, so reordering the toolbar menu changes which
            // item each of these calls hides.
            ViewUtils.setMenuItemVisible(toolbar, 1, false);
            ViewUtils.setMenuItemVisible(toolbar, 3, false);
            // Both branches end by hiding item 0. Premium users also lose sub-item 1 of item 4 and
            // item 2, and item 0 gets the ads icon before it is hidden.
            if (!isPremium) {
                prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);

                ViewUtils.setMenuItemVisible(toolbar, 0, false);
            }
            else {
                ViewUtils.setSubMenuItemVisible(toolbar, 4, 1, false);
                ViewUtils.setMenuItemIcon(toolbar, 0, R.drawable.ic_ads);
                ViewUtils.setMenuItemVisible(toolbar, 2, false);

                ViewUtils.setMenuItemVisible(toolbar, 0, false);
            }

            // These two sub-items of item 4 are hidden for every user, whatever the branch above
            // did.
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);
        }
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, rootView, 2, false));
    }

    /**
     * Refreshes the badge and the tile list, starts a banner if needed, and decides whether to
     * show an interstitial after a quiz.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!isPremium)
            statusBarStyler.setNumber(progressHelper.getStatus());
        // Attaches the badge on every resume, so it stays on the toolbar even when the number is
        // not updated for premium users.
        BadgeUtils.attachBadgeDrawable(statusBarStyler, toolbar, R.id.menuPurePink);
        // On later resumes the counts are read again and each card gets a newly drawn animation,
        // so views and wins changed in the quiz appear on the tiles.
        if (!firstResume) {
            loadQuizzes();
            quizAdapter.notifyDataSetChanged();
        }
        firstResume = false;
        // The banner block runs only for non-premium users and only while no banner has been
        // started in this activity.
        if (!isPremium && !bannerShown && !bannerLoading) {
            h_2 adView = new f_2(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = ViewUtils.getDisplayMetrics(display);

            float density = outMetrics.density;
            float adWidthPixels = adContainer.getWidth();
            // Before layout the container has no width yet; use the screen width
            if (adWidthPixels == 0) adWidthPixels = outMetrics.widthPixels;
            // Example: with a 0-width container on a 1080-pixel screen at density 2.625, 1080 /
            // 2.625 = 411.43, which is cut to 411. That value is passed to e_2.a as the width.
            int adWidth = (int) (adWidthPixels / density);

            adView.setAdSize(e_2.a(this, adWidth));
            d adRequest = new d(new S0.j_2(11));
            // bannerShown is set before the load result is known, so it marks that a request was
            // made, not that an ad is on screen.
            bannerLoading = false;
            bannerShown = true;
            adView.setAdListener(new AdListenerHandler(this, 4, adView));
            adView.a(adRequest);
        }

        // Show the loaded interstitial once the last opened quiz was won
        if (!isPremium)
            if (winsBefore < prefs.getInt(lastWinKey, 0))
                if (interstitialAd != null) {
                    // Example: if winsBefore was 3 at tap time and the stored value under
                    // lastWinKey is now 4, then 3 < 4 and the ad is shown. If the value is still
                    // 3, nothing happens.
                    Log.d("AdMob", "showAd: Showing ad");
                    interstitialAd.b(new AdDismissListener(this, 0));
                    interstitialAd.c(this);
                }
    }

    /**
     * Builds 27 QuizItem entries. The list position N-1 belongs to quiz N, and onItemClick relies
     * on that order for the view key, the wins key and QUIZ_CODES.
     */
    public final void loadQuizzes() {
        // These keys must match the ones incrementCounter is given in onItemClick; a key that has
        // never been written reads as 0.
        int quiz1Views = prefs.getInt("quiz1_1_views", 0);
        int quiz2Views = prefs.getInt("quiz1_2_views", 0);
        int quiz3Views = prefs.getInt("quiz1_3_views", 0);
        int quiz4Views = prefs.getInt("quiz1_4_views", 0);
        int quiz5Views = prefs.getInt("quiz1_5_views", 0);
        int quiz6Views = prefs.getInt("quiz1_6_views", 0);
        int quiz7Views = prefs.getInt("quiz1_7_views", 0);
        int quiz8Views = prefs.getInt("quiz1_8_views", 0);
        int quiz9Views = prefs.getInt("quiz1_9_views", 0);
        int quiz10Views = prefs.getInt("quiz1_10_views", 0);
        int quiz11Views = prefs.getInt("quiz1_11_views", 0);
        int quiz12Views = prefs.getInt("quiz1_12_views", 0);
        int quiz13Views = prefs.getInt("quiz1_13_views", 0);
        int quiz14Views = prefs.getInt("quiz1_14_views", 0);
        int quiz15Views = prefs.getInt("quiz1_15_views", 0);
        int quiz16Views = prefs.getInt("quiz1_16_views", 0);
        int quiz17Views = prefs.getInt("quiz1_17_views", 0);
        int quiz18Views = prefs.getInt("quiz1_18_views", 0);
        int quiz19Views = prefs.getInt("quiz1_19_views", 0);
        int quiz20Views = prefs.getInt("quiz1_20_views", 0);
        int quiz21Views = prefs.getInt("quiz1_21_views", 0);
        int quiz22Views = prefs.getInt("quiz1_22_views", 0);
        int quiz23Views = prefs.getInt("quiz1_23_views", 0);
        int quiz24Views = prefs.getInt("quiz1_24_views", 0);
        int quiz25Views = prefs.getInt("quiz1_25_views", 0);
        int quiz26Views = prefs.getInt("quiz1_26_views", 0);
        int quiz27Views = prefs.getInt("quiz1_27_views", 0);

        // The wins keys use a different pattern ("quiz1_quizN_wins") from the views keys.
        // onItemClick builds the same pattern as lastWinKey.
        int quiz1Wins = prefs.getInt("quiz1_quiz1_wins", 0);
        int quiz2Wins = prefs.getInt("quiz1_quiz2_wins", 0);
        int quiz3Wins = prefs.getInt("quiz1_quiz3_wins", 0);
        int quiz4Wins = prefs.getInt("quiz1_quiz4_wins", 0);
        int quiz5Wins = prefs.getInt("quiz1_quiz5_wins", 0);
        int quiz6Wins = prefs.getInt("quiz1_quiz6_wins", 0);
        int quiz7Wins = prefs.getInt("quiz1_quiz7_wins", 0);
        int quiz8Wins = prefs.getInt("quiz1_quiz8_wins", 0);
        int quiz9Wins = prefs.getInt("quiz1_quiz9_wins", 0);
        int quiz10Wins = prefs.getInt("quiz1_quiz10_wins", 0);
        int quiz11Wins = prefs.getInt("quiz1_quiz11_wins", 0);
        int quiz12Wins = prefs.getInt("quiz1_quiz12_wins", 0);
        int quiz13Wins = prefs.getInt("quiz1_quiz13_wins", 0);
        int quiz14Wins = prefs.getInt("quiz1_quiz14_wins", 0);
        int quiz15Wins = prefs.getInt("quiz1_quiz15_wins", 0);
        int quiz16Wins = prefs.getInt("quiz1_quiz16_wins", 0);
        int quiz17Wins = prefs.getInt("quiz1_quiz17_wins", 0);
        int quiz18Wins = prefs.getInt("quiz1_quiz18_wins", 0);
        int quiz19Wins = prefs.getInt("quiz1_quiz19_wins", 0);
        int quiz20Wins = prefs.getInt("quiz1_quiz20_wins", 0);
        int quiz21Wins = prefs.getInt("quiz1_quiz21_wins", 0);
        int quiz22Wins = prefs.getInt("quiz1_quiz22_wins", 0);
        int quiz23Wins = prefs.getInt("quiz1_quiz23_wins", 0);
        int quiz24Wins = prefs.getInt("quiz1_quiz24_wins", 0);
        int quiz25Wins = prefs.getInt("quiz1_quiz25_wins", 0);
        int quiz26Wins = prefs.getInt("quiz1_quiz26_wins", 0);
        int quiz27Wins = prefs.getInt("quiz1_quiz27_wins", 0);

        Resources res = getResources();
        // Clearing first keeps the repeated calls from onResume from appending a second set of 27
        // items.
        quizzes.clear();
        // Pick a random animation for each quiz card
        String quiz1Gif = QuizStrings.quiz1[GameUtils.randomInt(0, 12)] + "_gif";
        // Each index range is fixed per quiz and must stay within the length of the matching
        // QuizStrings array, or the lookup throws.
        String quiz2Gif = QuizStrings.quiz2[GameUtils.randomInt(0, 15)] + "_gif";
        String quiz3Gif = QuizStrings.quiz3[GameUtils.randomInt(0, 11)] + "_gif";
        String quiz4Gif = QuizStrings.quiz4[GameUtils.randomInt(0, 7)] + "_gif";
        String quiz5Gif = QuizStrings.quiz5[GameUtils.randomInt(0, 6)] + "_gif";
        String quiz6Gif = QuizStrings.quiz6[GameUtils.randomInt(0, 8)] + "_gif";
        String quiz7Gif = QuizStrings.quiz7[GameUtils.randomInt(0, 14)] + "_gif";
        String quiz8Gif = QuizStrings.quiz8[GameUtils.randomInt(0, 12)] + "_gif";
        String quiz9Gif = QuizStrings.quiz9[GameUtils.randomInt(0, 12)] + "_gif";
        String quiz10Gif = QuizStrings.quiz10[GameUtils.randomInt(0, 9)] + "_gif";
        String quiz11Gif = QuizStrings.quiz11[GameUtils.randomInt(0, 11)] + "_gif";
        String quiz12Gif = QuizStrings.quiz12[GameUtils.randomInt(0, 8)] + "_gif";
        String quiz13Gif = QuizStrings.quiz13[GameUtils.randomInt(0, 9)] + "_gif";
        String quiz14Gif = QuizStrings.quiz14[GameUtils.randomInt(0, 6)] + "_gif";
        String quiz15Gif = QuizStrings.quiz15[GameUtils.randomInt(0, 12)] + "_gif";
        String quiz16Gif = QuizStrings.quiz16[GameUtils.randomInt(0, 11)] + "_gif";
        String quiz17Gif = QuizStrings.quiz17[GameUtils.randomInt(0, 9)] + "_gif";
        String quiz18Gif = QuizStrings.quiz18[GameUtils.randomInt(0, 7)] + "_gif";
        String quiz19Gif = QuizStrings.quiz19[GameUtils.randomInt(0, 7)] + "_gif";
        String quiz20Gif = QuizStrings.quiz20[GameUtils.randomInt(0, 12)] + "_gif";
        String quiz21Gif = QuizStrings.quiz21[GameUtils.randomInt(0, 7)] + "_gif";
        String quiz22Gif = QuizStrings.quiz22[GameUtils.randomInt(0, 12)] + "_gif";
        String quiz23Gif = QuizStrings.quiz23[GameUtils.randomInt(0, 14)] + "_gif";
        String quiz24Gif = QuizStrings.quiz24[GameUtils.randomInt(0, 8)] + "_gif";
        String quiz25Gif = QuizStrings.quiz25[GameUtils.randomInt(0, 8)] + "_gif";
        String quiz26Gif = QuizStrings.quiz26[GameUtils.randomInt(0, 8)] + "_gif";
        String quiz27Gif = QuizStrings.quiz27[GameUtils.randomInt(0, 5)] + "_gif";


        // The arguments are the win count, a shared drawable, the title string, the view count,
        // the resource found for the animation name under the "raw" type, and an empty string. The
        // order of these adds sets each tile's position.
        quizzes.add(new QuizItem(quiz1Wins, R.drawable.quizz, getString(R.string.a1_q1), quiz1Views, ViewUtils.getRawResource(this, res, quiz1Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz2Wins, R.drawable.quizz, getString(R.string.a1_q2), quiz2Views, ViewUtils.getRawResource(this, res, quiz2Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz3Wins, R.drawable.quizz, getString(R.string.a1_q3), quiz3Views, ViewUtils.getRawResource(this, res, quiz3Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz4Wins, R.drawable.quizz, getString(R.string.a1_q4), quiz4Views, ViewUtils.getRawResource(this, res, quiz4Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz5Wins, R.drawable.quizz, getString(R.string.a1_q5), quiz5Views, ViewUtils.getRawResource(this, res, quiz5Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz6Wins, R.drawable.quizz, getString(R.string.a1_q6), quiz6Views, ViewUtils.getRawResource(this, res, quiz6Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz7Wins, R.drawable.quizz, getString(R.string.a1_q7), quiz7Views, ViewUtils.getRawResource(this, res, quiz7Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz8Wins, R.drawable.quizz, getString(R.string.a1_q8), quiz8Views, ViewUtils.getRawResource(this, res, quiz8Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz9Wins, R.drawable.quizz, getString(R.string.a1_q9), quiz9Views, ViewUtils.getRawResource(this, res, quiz9Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz10Wins, R.drawable.quizz, getString(R.string.a1_q10), quiz10Views, ViewUtils.getRawResource(this, res, quiz10Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz11Wins, R.drawable.quizz, getString(R.string.a1_q11), quiz11Views, ViewUtils.getRawResource(this, res, quiz11Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz12Wins, R.drawable.quizz, getString(R.string.a1_q12), quiz12Views, ViewUtils.getRawResource(this, res, quiz12Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz13Wins, R.drawable.quizz, getString(R.string.a1_q13), quiz13Views, ViewUtils.getRawResource(this, res, quiz13Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz14Wins, R.drawable.quizz, getString(R.string.a1_q14), quiz14Views, ViewUtils.getRawResource(this, res, quiz14Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz15Wins, R.drawable.quizz, getString(R.string.a1_q15), quiz15Views, ViewUtils.getRawResource(this, res, quiz15Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz16Wins, R.drawable.quizz, getString(R.string.a1_q16), quiz16Views, ViewUtils.getRawResource(this, res, quiz16Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz17Wins, R.drawable.quizz, getString(R.string.a1_q17), quiz17Views, ViewUtils.getRawResource(this, res, quiz17Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz18Wins, R.drawable.quizz, getString(R.string.a1_q18), quiz18Views, ViewUtils.getRawResource(this, res, quiz18Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz19Wins, R.drawable.quizz, getString(R.string.a1_q19), quiz19Views, ViewUtils.getRawResource(this, res, quiz19Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz20Wins, R.drawable.quizz, getString(R.string.a1_q20), quiz20Views, ViewUtils.getRawResource(this, res, quiz20Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz21Wins, R.drawable.quizz, getString(R.string.a1_q21), quiz21Views, ViewUtils.getRawResource(this, res, quiz21Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz22Wins, R.drawable.quizz, getString(R.string.a1_q22), quiz22Views, ViewUtils.getRawResource(this, res, quiz22Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz23Wins, R.drawable.quizz, getString(R.string.a1_q23), quiz23Views, ViewUtils.getRawResource(this, res, quiz23Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz24Wins, R.drawable.quizz, getString(R.string.a1_q24), quiz24Views, ViewUtils.getRawResource(this, res, quiz24Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz25Wins, R.drawable.quizz, getString(R.string.a1_q25), quiz25Views, ViewUtils.getRawResource(this, res, quiz25Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz26Wins, R.drawable.quizz, getString(R.string.a1_q26), quiz26Views, ViewUtils.getRawResource(this, res, quiz26Gif, "raw"), ""));
        quizzes.add(new QuizItem(quiz27Wins, R.drawable.quizz, getString(R.string.a1_q27), quiz27Views, ViewUtils.getRawResource(this, res, quiz27Gif, "raw"), ""));
    }


    /**
     * Validates the tap, may start an interstitial request, records the wins baseline and a view,
     * then launches the quiz.
     */
    @Override
    public final void onItemClick(int position) {
        if (busy)
            return;
        // Without consent the quiz does not open; a dialog is shown instead
        if (!isPremium && progressHelper.getStatus() == 0) {

            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            dialogBuilder.setTitle(R.string.consentInfoTitle1);
            dialogBuilder.setMessage(R.string.consentInfoMessage1);
            // After the dialog is shown the method returns, so no view is counted, no baseline is
            // recorded and no quiz opens.
            dialogBuilder.setPositiveButton(R.string.promptWatchAd, new DialogClickListener(this, 1));
            dialogBuilder.setNegativeButton(R.string.no, new DialogChoiceListener(1));
            dialogBuilder.setOnDismissListener(new QuizDismissListener(1));
            dialogBuilder.show();

            return;
        }
        // The request starts now so that an ad can be ready by the time the user comes back from
        // the quiz and onResume checks the win count.
        if (!isPremium && interstitialAd == null && !interstitialLoading) {
            d adRequest = new d(new S0.j_2(11));
            interstitialLoading = true;
            a_2.a(getApplicationContext(), "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new AdLoadCallback(this, 1));
        }
        // Positions start at 0 and quiz numbers at 1. Position 4 gives the key "quiz1_quiz5_wins"
        // and the quizCode QUIZ_CODES[4], "vision-l2c2".
        int quizNumber = position + 1;
        lastWinKey = "quiz1_quiz" + quizNumber + "_wins";
        // This baseline is what onResume compares against to see whether the quiz just played
        // added a win.
        winsBefore = prefs.getInt(lastWinKey, 0);
        // One editor is passed to incrementCounter, which applies it itself.
        SharedPreferences.Editor editor = prefs.edit();

        // A number outside 1 to 27 increments nothing; the adapter hands only positions 0 to 26.
        switch (quizNumber) {
            case 1 -> incrementCounter("quiz1_1_views", editor);
            case 2 -> incrementCounter("quiz1_2_views", editor);
            case 3 -> incrementCounter("quiz1_3_views", editor);
            case 4 -> incrementCounter("quiz1_4_views", editor);
            case 5 -> incrementCounter("quiz1_5_views", editor);
            case 6 -> incrementCounter("quiz1_6_views", editor);
            case 7 -> incrementCounter("quiz1_7_views", editor);
            case 8 -> incrementCounter("quiz1_8_views", editor);
            case 9 -> incrementCounter("quiz1_9_views", editor);
            case 10 -> incrementCounter("quiz1_10_views", editor);
            case 11 -> incrementCounter("quiz1_11_views", editor);
            case 12 -> incrementCounter("quiz1_12_views", editor);
            case 13 -> incrementCounter("quiz1_13_views", editor);
            case 14 -> incrementCounter("quiz1_14_views", editor);
            case 15 -> incrementCounter("quiz1_15_views", editor);
            case 16 -> incrementCounter("quiz1_16_views", editor);
            case 17 -> incrementCounter("quiz1_17_views", editor);
            case 18 -> incrementCounter("quiz1_18_views", editor);
            case 19 -> incrementCounter("quiz1_19_views", editor);
            case 20 -> incrementCounter("quiz1_20_views", editor);
            case 21 -> incrementCounter("quiz1_21_views", editor);
            case 22 -> incrementCounter("quiz1_22_views", editor);
            case 23 -> incrementCounter("quiz1_23_views", editor);
            case 24 -> incrementCounter("quiz1_24_views", editor);
            case 25 -> incrementCounter("quiz1_25_views", editor);
            case 26 -> incrementCounter("quiz1_26_views", editor);
            case 27 -> incrementCounter("quiz1_27_views", editor);
            default -> {
            }
        }

        Intent intent = new Intent(this, Quiz1Activity.class);
        // quizNumber - 1 is the tap position again. The default branch above does not return, so a
        // position outside 0 to 26 would throw ArrayIndexOutOfBoundsException here.
        intent.putExtra("quizCode", QUIZ_CODES[quizNumber - 1]);
        // The quiz receives the same key that onResume later reads to decide on the interstitial.
        intent.putExtra("winsKey", lastWinKey);
        startActivity(intent);
    }

    /**
     * The current value is read from prefs, not from the editor, so only changes already applied
     * are counted. Example: 7 becomes 8. apply() updates the in-memory values at once and writes
     * to disk later, so the loadQuizzes call in onResume already sees 8. At Integer.MAX_VALUE the
     * + 1 wraps to Integer.MIN_VALUE.
     */
    public final void incrementCounter(String key, android.content.SharedPreferences.Editor editor) {
        int current = prefs.getInt(key, 0);
        editor.putInt(key, current + 1);
        editor.apply();
    }

    /**
     * Back is ignored while busy; otherwise the default handling runs and the activity is
     * finished.
     */
    @Override
    public final void onBackPressed() {
        if (busy) return;
        super.onBackPressed();
        finish();
    }

}
