/*
 * Shows a two-column grid of 27 reading-quiz tiles and opens Quiz8Activity for the tapped tile.
 * Each tile is built from its saved view and win counts plus a randomly chosen string. onCreate
 * wires the views, preferences and adapter, and each later onResume rebuilds the tiles so changed
 * counts appear. For non-premium users, the count from ConsentHelper appears on a toolbar badge
 * and blocks taps when it reaches zero, and onResume requests an ad view once. A tap also prepares
 * the object in rewardedAd, which onResume shows if the quiz's stored win count rose. The fields
 * winsBefore and rewardKey carry state from a tap to the next resume.
 */
package mz.co.dlg.kidsquiz;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.AdListenerHandler;
import app.quiz.handlers.QuizDismissListener;
import common.AdLoadCallback;
import app.quiz.handlers.DialogChoiceListener;
import ui.QuizAdapter;
import ui.ItemClickListener;
import common.DialogConfirmListener;
import common.RewardListener;
import common.ToolbarBackListener;
import app.quiz.handlers.BaseActivity;
import ui.QuizItem;

import androidx.core.content.res.ResourcesCompat;

import content.QuizStrings;

import com.google.android.material.badge.BadgeUtils;

import util.GameUtils;

import util.ViewUtils;

import consent.ConsentHelper;

import com.google.android.material.badge.BadgeDrawable;

import h1.e_2;
import h1.f_2;

import q1.a_2;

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

import com.google.android.gms.internal.ads.ib;
import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;

/**
 * Acts as the ItemClickListener for its own QuizAdapter, so grid taps arrive at onItemClick with
 * the adapter position.
 */
public class MainActivityAppsA1G3 extends BaseActivity implements ItemClickListener {
    /** Tile N opens category N of the quiz: the N-th code its quizCode switch offers (l1c1, l1c2, ... l8c6). */
    public static final String[] QUIZ_CODES = {
            "read-l1c1", "read-l1c2", "read-l1c3", "read-l2c1", "read-l2c2", "read-l2c3",
            "read-l3c1", "read-l3c2", "read-l3c3", "read-l4c1", "read-l4c2", "read-l4c3",
            "read-l5c1", "read-l5c2", "read-l5c3", "read-l6c1", "read-l6c2", "read-l6c3",
            "read-l7c1", "read-l7c2", "read-l7c3", "read-l8c1", "read-l8c2", "zzread-l8c3",
            "zzzzread-l8c4", "zzzzzzzzzzzzzzzzzz-read-l8c5", "zzzzzzzzzzzzzzzzzz-read-l8c6"
    };
    public static final int defaultFlags = 0;
    /**
     * Loaded in onCreate. Its getCount() value feeds the toolbar badge in onResume. For
     * non-premium users, a count of 0 makes onItemClick show the upgrade dialog instead of opening
     * a quiz.
     */
    public ConsentHelper purchaseManager;
    /**
     * A red badge with white text, attached to the toolbar's overflow item on every resume. Its
     * number is set only for non-premium users.
     */
    public BadgeDrawable statusBar;
    /**
     * True until the first onResume ends, so the resume that follows onCreate skips a second
     * loadQuizItems call.
     */
    public boolean firstResume = true;
    /**
     * Raw list handed to the adapter. loadQuizItems clears and refills this same instance, so the
     * adapter sees the new items after notifyDataSetChanged without being replaced.
     */
    public ArrayList quizItems;
    public QuizAdapter adapter;
    public RecyclerView recyclerView;
    public SharedPreferences prefs;
    public boolean adDisplayed = false;
    /**
     * Win count under rewardKey, captured when a tile is tapped. onResume compares the stored
     * count against it.
     */
    public int winsBefore;
    /**
     * Checked for null in two places: onItemClick starts a load only while it is null, and
     * onResume shows it only when it is set.
     */
    public a_2 rewardedAd;
    /**
     * While true, onItemClick and onBackPressed return at once.
     */
    public boolean busy = false;
    public MaterialToolbar toolbar;
    public FrameLayout adContainer;
    public boolean bannerShown = false;
    /**
     * Set before the ad view's request is made, so later resumes of this activity instance do not
     * build another ad view.
     */
    public boolean bannerRequested = false;
    /**
     * Keeps onItemClick from starting a second load while one is pending. It is raised just before
     * the load call.
     */
    public boolean rewardedAdLoading = false;
    /**
     * Preference key of the last tapped quiz's wins, such as quiz3_quiz5_wins for the fifth tile.
     * It is also sent to the quiz as the winsKey extra.
     */
    public String rewardKey;
    public ib interstitialAd;
    public Toast  toast;
    public LinearProgressIndicator progressBar ;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_apps);

        // Created and loaded first because onResume and onItemClick both read its count.
        purchaseManager = new ConsentHelper(this);
        purchaseManager.load();

        this.recyclerView = findViewById(R.id.recyclerView);
        this.adContainer = findViewById(R.id.adContainer);
        this.toolbar = findViewById(R.id.toolbar);
        this.progressBar = findViewById(R.id.progressBar);

        this.statusBar = BadgeDrawable.create(this);
        this.statusBar.setBackgroundColor(Color.RED);
        this.statusBar.setBadgeTextColor(Color.WHITE);
        this.toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 10));

        // Must be set before loadQuizItems, which reads every view and win count from it. A null
        // here would make that call fail.
        prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);

        // Created before loading because loadQuizItems starts by clearing it.
        quizItems = new ArrayList();

        loadQuizItems();

        // The preferred font name is looked up by name as a font resource of this package.
        // applyFont repeats the same lookup when the font changes later.
        String selectedFont = getPreferredTypeface();
        Typeface selectedTypeface = ResourcesCompat.getFont(this, getResources().getIdentifier(selectedFont, "font", getPackageName()));

        adapter = new QuizAdapter(quizItems, this, selectedTypeface, (2));
        recyclerView.setAdapter(adapter);
        // Two columns, so the 27 tiles fill 14 rows, with the last row holding a single tile.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        toolbar.setTitle(getString(R.string.a1g3_title));

        // Menu items are addressed by index. Items 1 and 3 are hidden for every user here.
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 3, false);

        // Premium users get item 0's icon switched to reload before item 0 is hidden, and items 2
        // and sub-item 1 of item 4 are hidden too. The non-premium branch only hides item 0 and
        // reads the same preferences file into prefs again.
        if (isPremium) {
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 1, false);
            ViewUtils.setMenuItemIcon(toolbar, 0, R.drawable.reload);
            ViewUtils.setMenuItemVisible(toolbar, 2, false);
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        } else {
            this.prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }
        // Sub-items 5 and 2 of item 4 are hidden whatever the premium state.
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);
        View rootView = findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new I1_2(this, 2, rootView));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The badge number is refreshed from the helper's count on every resume, so a change made
        // elsewhere shows after returning. Premium users get the badge attached without a number
        // set.
        if(!isPremium) {
            this.statusBar.setNumber(purchaseManager.getCount());
        }
        BadgeUtils.attachBadgeDrawable(this.statusBar, this.toolbar, R.id.moreOverflow_item);

        // Skipped on the first resume because onCreate already filled the list. Later resumes
        // reload, so counts changed by the quiz appear, along with freshly picked random strings.
        if (!firstResume) {
            loadQuizItems();
            adapter.notifyDataSetChanged();
        }
        firstResume = false;
        if (!isPremium) {
            // Runs at most once per activity instance, because bannerRequested becomes true before
            // the request and nothing here clears it.
            if (!bannerRequested && !bannerShown) {
                h1.h_2 adView = new f_2(this);
                adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
                DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
                float density = displayMetrics.density;
                // Before layout the container's width is 0, so the display width is used instead.
                // Example: widthPixels 1080 at density 2.75 gives 392.7, which the cast cuts to
                // 392 density-independent units.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0.0) {
                    adWidthPixels = displayMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                adView.setAdSize(e_2.a(this, adWidth));
                S0.j_2 adRequestBuilder = new S0.j_2(11);
                h1.d adRequest = new h1.d(adRequestBuilder);
                // Both flags are set before the listener and request are attached, so a repeated
                // resume sees the request as already made.
                bannerShown = false;
                bannerRequested = true;
                adView.setAdListener(new AdListenerHandler(this, 8, adView));
                adView.a(adRequest);
            }

        }

        if (!isPremium) {
            // A win was recorded since the quiz was opened
            boolean shouldAnnoyUser = (winsBefore <
                                prefs.getInt(rewardKey, 0)
            );
            // Example: winsBefore 3 with a stored count of 4 means the quiz was won while away, so
            // the object is shown. If rewardedAd is still null, nothing is shown on this return
            // and no retry is made here.
            if (shouldAnnoyUser && rewardedAd != null) { // If ad is ready
                Log.d("AdMob Rewarded", "showAd: Showing ad");
                rewardedAd.b(new RewardListener(this , 0)); // Show the ad
                rewardedAd.c(MainActivityAppsA1G3.this);
            }
        }
    }

    /**
     * Rebuilds all 27 tiles from preferences. Tile n reads quiz3_n_views and quiz3_quizn_wins,
     * each defaulting to 0, and pairs them with the title string a1g2_qn.
     */
    public final void loadQuizItems() {
        int views1 = prefs.getInt("quiz3_1_views", 0);
        int views2 = prefs.getInt("quiz3_2_views", 0);
        int views3 = prefs.getInt("quiz3_3_views", 0);
        int views4 = prefs.getInt("quiz3_4_views", 0);
        int views5 = prefs.getInt("quiz3_5_views", 0);
        int views6 = prefs.getInt("quiz3_6_views", 0);
        int views7 = prefs.getInt("quiz3_7_views", 0);
        int views8 = prefs.getInt("quiz3_8_views", 0);
        int views9 = prefs.getInt("quiz3_9_views", 0);
        int views10 = prefs.getInt("quiz3_10_views", 0);
        int views11 = prefs.getInt("quiz3_11_views", 0);
        int views12 = prefs.getInt("quiz3_12_views", 0);
        int views13 = prefs.getInt("quiz3_13_views", 0);
        int views14 = prefs.getInt("quiz3_14_views", 0);
        int views15 = prefs.getInt("quiz3_15_views", 0);
        int views16 = prefs.getInt("quiz3_16_views", 0);
        int views17 = prefs.getInt("quiz3_17_views", 0);
        int views18 = prefs.getInt("quiz3_18_views", 0);
        int views19 = prefs.getInt("quiz3_19_views", 0);
        int views20 = prefs.getInt("quiz3_20_views", 0);
        int views21 = prefs.getInt("quiz3_21_views", 0);
        int views22 = prefs.getInt("quiz3_22_views", 0);
        int views23 = prefs.getInt("quiz3_23_views", 0);
        int views24 = prefs.getInt("quiz3_24_views", 0);
        int views25 = prefs.getInt("quiz3_25_views", 0);
        int views26 = prefs.getInt("quiz3_26_views", 0);
        int views27 = prefs.getInt("quiz3_27_views", 0);
        int quiz1Wins = prefs.getInt("quiz3_quiz1_wins", 0);
        int quiz2Wins = prefs.getInt("quiz3_quiz2_wins", 0);
        int quiz3Wins = prefs.getInt("quiz3_quiz3_wins", 0);
        int quiz4Wins = prefs.getInt("quiz3_quiz4_wins", 0);
        int quiz5Wins = prefs.getInt("quiz3_quiz5_wins", 0);
        int quiz6Wins = prefs.getInt("quiz3_quiz6_wins", 0);
        int quiz7Wins = prefs.getInt("quiz3_quiz7_wins", 0);
        int quiz8Wins = prefs.getInt("quiz3_quiz8_wins", 0);
        int quiz9Wins = prefs.getInt("quiz3_quiz9_wins", 0);
        int quiz10Wins = prefs.getInt("quiz3_quiz10_wins", 0);
        int quiz11Wins = prefs.getInt("quiz3_quiz11_wins", 0);
        int quiz12Wins = prefs.getInt("quiz3_quiz12_wins", 0);
        int quiz13Wins = prefs.getInt("quiz3_quiz13_wins", 0);
        int quiz14Wins = prefs.getInt("quiz3_quiz14_wins", 0);
        int quiz15Wins = prefs.getInt("quiz3_quiz15_wins", 0);
        int quiz16Wins = prefs.getInt("quiz3_quiz16_wins", 0);
        int quiz17Wins = prefs.getInt("quiz3_quiz17_wins", 0);
        int quiz18Wins = prefs.getInt("quiz3_quiz18_wins", 0);
        int quiz19Wins = prefs.getInt("quiz3_quiz19_wins", 0);
        int quiz20Wins = prefs.getInt("quiz3_quiz20_wins", 0);
        int quiz21Wins = prefs.getInt("quiz3_quiz21_wins", 0);
        int quiz22Wins = prefs.getInt("quiz3_quiz22_wins", 0);
        int quiz23Wins = prefs.getInt("quiz3_quiz23_wins", 0);
        int quiz24Wins = prefs.getInt("quiz3_quiz24_wins", 0);
        int quiz25Wins = prefs.getInt("quiz3_quiz25_wins", 0);
        int quiz26Wins = prefs.getInt("quiz3_quiz26_wins", 0);
        int quiz27Wins = prefs.getInt("quiz3_quiz27_wins", 0);
        // Clearing right before refilling keeps the list at exactly 27 items however often this
        // runs.
        Resources res = getResources();
        quizItems.clear();
        // Each tile's last argument comes from that tile's QuizStrings array, at an index from
        // GameUtils.randomInt(0, n + 1), and is passed to ViewUtils.getStringByName with type
        // string. The bound differs per tile (13 for this first one), and a new pick is made on
        // every reload.
        quizItems.add(new QuizItem(quiz1Wins, R.drawable.quizz, getString(R.string.a1g2_q1), views1,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz1[GameUtils.randomInt(0, 12 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz2Wins, R.drawable.quizz, getString(R.string.a1g2_q2), views2,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz2[GameUtils.randomInt(0, 17 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz3Wins, R.drawable.quizz, getString(R.string.a1g2_q3), views3,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz3[GameUtils.randomInt(0, 10 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz4Wins, R.drawable.quizz, getString(R.string.a1g2_q4), views4,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz4[GameUtils.randomInt(0, 7 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz5Wins, R.drawable.quizz, getString(R.string.a1g2_q5), views5,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz5[GameUtils.randomInt(0, 8 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz6Wins, R.drawable.quizz, getString(R.string.a1g2_q6), views6,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz6[GameUtils.randomInt(0, 7 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz7Wins, R.drawable.quizz, getString(R.string.a1g2_q7), views7,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz7[GameUtils.randomInt(0, 13 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz8Wins, R.drawable.quizz, getString(R.string.a1g2_q8), views8,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz8[GameUtils.randomInt(0, 12 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz9Wins, R.drawable.quizz, getString(R.string.a1g2_q9), views9,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz9[GameUtils.randomInt(0, 11 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz10Wins, R.drawable.quizz, getString(R.string.a1g2_q10), views10,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz10[GameUtils.randomInt(0, 8 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz11Wins, R.drawable.quizz, getString(R.string.a1g2_q11), views11,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz11[GameUtils.randomInt(0, 10 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz12Wins, R.drawable.quizz, getString(R.string.a1g2_q12), views12,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz12[GameUtils.randomInt(0, 8 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz13Wins, R.drawable.quizz, getString(R.string.a1g2_q13), views13,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz13[GameUtils.randomInt(0, 8 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz14Wins, R.drawable.quizz, getString(R.string.a1g2_q14), views14,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz14[GameUtils.randomInt(0, 5 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz15Wins, R.drawable.quizz, getString(R.string.a1g2_q15), views15,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz15[GameUtils.randomInt(0, 12 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz16Wins, R.drawable.quizz, getString(R.string.a1g2_q16), views16,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz16[GameUtils.randomInt(0, 10 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz17Wins, R.drawable.quizz, getString(R.string.a1g2_q17), views17,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz17[GameUtils.randomInt(0, 8 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz18Wins, R.drawable.quizz, getString(R.string.a1g2_q18), views18,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz18[GameUtils.randomInt(0, 7 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz19Wins, R.drawable.quizz, getString(R.string.a1g2_q19), views19,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz19[GameUtils.randomInt(0, 6 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz20Wins, R.drawable.quizz, getString(R.string.a1g2_q20), views20,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz20[GameUtils.randomInt(0, 11 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz21Wins, R.drawable.quizz, getString(R.string.a1g2_q21), views21,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz21[GameUtils.randomInt(0, 6 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz22Wins, R.drawable.quizz, getString(R.string.a1g2_q22), views22,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz22[GameUtils.randomInt(0, 12 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz23Wins, R.drawable.quizz, getString(R.string.a1g2_q23), views23,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz23[GameUtils.randomInt(0, 13 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz24Wins, R.drawable.quizz, getString(R.string.a1g2_q24), views24,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz24[GameUtils.randomInt(0, 7 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz25Wins, R.drawable.quizz, getString(R.string.a1g2_q25), views25,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz25[GameUtils.randomInt(0, 7 + 1)], "string")
        ));
        quizItems.add(new QuizItem(quiz26Wins, R.drawable.quizz, getString(R.string.a1g2_q26), views26,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz26[GameUtils.randomInt(0, 7 + 1)], "string")
        ));
        // The last tile passes the smallest bound of all, 5.
        quizItems.add(new QuizItem(quiz27Wins, R.drawable.quizz, getString(R.string.a1g2_q27), views27,
                "",

                ViewUtils.getStringByName(this, res, QuizStrings.quiz27[GameUtils.randomInt(0, 4 + 1)], "string")
        ));
    }

    /**
     * Handles a tile tap in stages: it checks busy and the access count, may start a load for
     * rewardedAd, and records which quiz opened and its current wins. It then counts the view and
     * starts Quiz8Activity.
     */
    @Override
    public final void onItemClick(int position) {
        if(busy) {
            return;
        }
        if (!isPremium) {
            // Nothing left on the counter: show the dialog instead of opening the quiz
            if(purchaseManager.getCount() == 0) {
                // The dismiss listener is attached alongside the two buttons. The early return
                // means no view is counted and no quiz starts.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle(R.string.get_all_access_);
                builder.setMessage(R.string.upgrade_warn);
                builder.setPositiveButton(R.string.upgrade,  new DialogConfirmListener(this, 1));
                builder.setNegativeButton(R.string.no, new DialogChoiceListener(9));
                QuizDismissListener cancelListener = new QuizDismissListener(5);
                builder.setOnDismissListener(cancelListener);
                builder.show();
                return;
            }
        }
        // Loads only when nothing is held and no load is in flight. The flag is raised before
        // handing off to a_2.a, so a quick second tap does not start another load.
        if (!isPremium && rewardedAd == null && !rewardedAdLoading) {
            S0.j_2 adRequestBuilder = new S0.j_2(11);
            h1.d adRequest = new h1.d(adRequestBuilder);
            rewardedAdLoading = true;
            a_2.a(getApplicationContext(), "ca-app-pub-0000000000000000/1111111111", adRequest, new AdLoadCallback(this, 5));
        }
        // Adapter positions start at 0, while keys and QUIZ_CODES numbering start at 1. Example:
        // position 4 gives quizNumber 5, key quiz3_quiz5_wins and code read-l2c2.
        int quizNumber = position + 1;
        String quizCode = "quiz3" + "_quiz" + quizNumber + "_wins";
        rewardKey = quizCode;
        // Snapshot taken before the quiz opens. onResume compares against it to tell whether a win
        // was recorded in between.
        winsBefore = prefs.getInt(quizCode, 0);
        // One editor is shared with incrementCounter, which applies it.
        SharedPreferences.Editor editor = prefs.edit();

        // Each case maps quizNumber to its own views key. Numbers outside 1 to 27 count nothing.
        switch (quizNumber) {
            case 1:
                incrementCounter("quiz3_1_views", editor);
                break;
            case 2:
                incrementCounter("quiz3_2_views", editor);
                break;
            case 3:
                incrementCounter("quiz3_3_views", editor);
                break;
            case 4:
                incrementCounter("quiz3_4_views", editor);
                break;
            case 5:
                incrementCounter("quiz3_5_views", editor);
                break;
            case 6:
                incrementCounter("quiz3_6_views", editor);
                break;
            case 7:
                incrementCounter("quiz3_7_views", editor);
                break;
            case 8:
                incrementCounter("quiz3_8_views", editor);
                break;
            case 9:
                incrementCounter("quiz3_9_views", editor);
                break;
            case 10:
                incrementCounter("quiz3_10_views", editor);
                break;
            case 11:
                incrementCounter("quiz3_11_views", editor);
                break;
            case 12:
                incrementCounter("quiz3_12_views", editor);
                break;
            case 13:
                incrementCounter("quiz3_13_views", editor);
                break;
            case 14:
                incrementCounter("quiz3_14_views", editor);
                break;
            case 15:
                incrementCounter("quiz3_15_views", editor);
                break;
            case 16:
                incrementCounter("quiz3_16_views", editor);
                break;
            case 17:
                incrementCounter("quiz3_17_views", editor);
                break;
            case 18:
                incrementCounter("quiz3_18_views", editor);
                break;
            case 19:
                incrementCounter("quiz3_19_views", editor);
                break;
            case 20:
                incrementCounter("quiz3_20_views", editor);
                break;
            case 21:
                incrementCounter("quiz3_21_views", editor);
                break;
            case 22:
                incrementCounter("quiz3_22_views", editor);
                break;
            case 23:
                incrementCounter("quiz3_23_views", editor);
                break;
            case 24:
                incrementCounter("quiz3_24_views", editor);
                break;
            case 25:
                incrementCounter("quiz3_25_views", editor);
                break;
            case 26:
                incrementCounter("quiz3_26_views", editor);
                break;
            case 27:
                incrementCounter("quiz3_27_views", editor);
                break;
            default:
                break;
        }
        // The extras carry the tile's category code and its wins key, which the quiz raises when
        // it is won.
        startActivity(new Intent(this, Quiz8Activity.class).putExtra("quizCode", QUIZ_CODES[quizNumber - 1]).putExtra("winsKey", rewardKey));
    }

    /**
     * While busy the press is dropped. Otherwise the default handling runs and finish() closes
     * this activity.
     */
    @Override
    public final void onBackPressed() {
        if(busy) {
            return;
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Reads the current count through prefs rather than the editor, adds one and applies. apply
     * updates the in-memory values at once and writes to disk in the background. A count at
     * Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
     */
    public final void incrementCounter(String key, SharedPreferences.Editor editor) {
        editor.putInt(key, prefs.getInt(key, 0) + 1);
        editor.apply();
    }

    /**
     * Static helper that takes the activity explicitly. It needs adapter and toolbar to be set, so
     * it only works after onCreate. The adapter typeface changes for any name, but the toolbar
     * title style changes only for the six listed names.
     */
    public static void applyFont(MainActivityAppsA1G3 it, String finalSelectedFont) {
        Typeface selectedTypeface = ResourcesCompat.getFont(it, it.getResources().getIdentifier(finalSelectedFont, "font", it.getPackageName()));
        it.adapter.setTypeface(selectedTypeface);
        int res;
        switch (finalSelectedFont) {
            case "comicsans":
                res = R.style.ToolbarTitleComicSans;
                break;
            case "andika":
                res = R.style.ToolbarTitleAndika;
                break;
            case "mulish":
                res = R.style.ToolbarTitleMulish;
                break;
            case "gillsansinfant":
                res = R.style.ToolbarTitleGillSansInfant;
                break;
            case "sassoonprimary":
                res = R.style.ToolbarTitleSassoonPrimary;
                break;
            case "muli":
                res = R.style.ToolbarTitleMuli;
                break;
            // An unknown name returns here, leaving the toolbar title appearance as it was even
            // though the adapter already received the new typeface.
            default:
                return;
        }

        it.toolbar.setTitleTextAppearance(it, res);
    }
}
