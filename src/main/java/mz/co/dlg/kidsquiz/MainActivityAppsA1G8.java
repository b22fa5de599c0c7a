/*
 * Shows three quiz cards in a two-column grid, with pictures picked at random on every load and
 * view and win counts from "views_prefs" under quiz8 keys, and starts Quiz6Activity,
 * Quiz16Activity or Quiz22Activity for the tapped card. onCreate builds the views, the status
 * helper, the toolbar menu and the adapter, and fills the list once; later resumes refill and
 * redraw it. Before a quiz starts, onItemClick stores winsKey and lastWins. On return, non-premium
 * users see a held rewarded ad if that quiz's stored wins grew, and a banner is requested while no
 * request is marked.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import app.quiz.handlers.QuizDismissListener;
import common.AdLoadCallback;
import app.quiz.handlers.DialogChoiceListener;
import ui.QuizAdapter;
import ui.ItemClickListener;
import common.ToolbarBackListener;
import app.quiz.handlers.BaseActivity;
import ui.QuizItem;
import core.A1G8DialogClickListener;
import core.A1G8RewardedCallback;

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
import com.google.android.gms.internal.ads.tx;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import ads.AdSizeFactory;
import ads.BannerAdView;
import ads.AdView;
import ads.AdRequest;

import requests.AdRequestBuilder;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;


import util.ViewUtils;

import java.util.ArrayList;

import rewarded.RewardedAd;

public class MainActivityAppsA1G8 extends BaseActivity implements ItemClickListener{

    public SharedPreferences prefs;
    public RecyclerView recyclerView;
    public QuizAdapter adapter;
    public ArrayList<QuizItem> quizItems;
    public MaterialToolbar toolbar;
    public ConsentHelper connectionChecker;
    public LinearProgressIndicator progressIndicator;
    public RewardedAd rewardedAd;
    public ib interstitialAd;
    /**
     * The banner in onResume is built only while this and adLoadRequested are both false;
     * adLoadRequested turns true when the request goes out.
     */
    public boolean rewardedLoadDone = false;
    public boolean adLoadRequested = false;
    /**
     * Raised right before RewardedAd.load, so repeated taps cannot start parallel loads while
     * rewardedAd is still null.
     */
    public boolean interstitialLoading = false;
    /**
     * Key and win count of the card tapped last, for example "quiz8_quiz3_wins" and its value at
     * that moment; onResume checks the stored count against lastWins.
     */
    public String winsKey;
    public int lastWins;
    public FrameLayout adContainer;
    public Toast toast;
    /**
     * Lets the first onResume skip the reload, because onCreate filled the list just before.
     */
    public boolean firstResume = true;
    /**
     * Badge placed on the overflow item in every onResume, red with white text; its number is the
     * helper's status, set for non-premium users only.
     */
    public BadgeDrawable statusBarTinter;
    public boolean pendingRefresh = false;
    public boolean quitting = false;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onBackPressed() {
        // Back presses do nothing while quitting is true.
        if (quitting) return;
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same activity_apps_g7 layout, so that layout must hold the recycler_view,
        // ad_container, toolbar and progress_indicator ids looked up below.
        setContentView(R.layout.activity_apps_g7);

        // Started before any onResume, where getStatus is first read, and later read again in
        // onItemClick.
        connectionChecker = new ConsentHelper(this);
        connectionChecker.start();

        recyclerView = findViewById(R.id.recycler_view);
        adContainer = findViewById(R.id.ad_container);
        toolbar = findViewById(R.id.toolbar);
        progressIndicator = findViewById(R.id.progress_indicator);

        statusBarTinter = BadgeDrawable.create(this);
        statusBarTinter.setBackgroundColor(Color.RED);
        statusBarTinter.setBadgeTextColor(Color.WHITE);

        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 15));

        // loadQuizzes reads from prefs and clears quizItems, so both are assigned first.
        prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
        quizItems = new ArrayList<>();
        loadQuizzes();

        // getIdentifier turns the name from getPreferredTypeface into a font resource id; it
        // yields 0 when the name matches no font.
        Typeface popinsRegular = ResourcesCompat.getFont(this, getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName()));

        // The adapter holds the quizItems list itself, which is why refilling that list and
        // calling notifyDataSetChanged in onResume is enough to update the grid.
        adapter = new QuizAdapter(quizItems, this, popinsRegular, 2);
        recyclerView.setAdapter(adapter);

        // Two columns: cards one and two share the top row, and card three is on its own below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        toolbar.setTitle(getString(R.string.q32));

        // Toolbar menu items are addressed by their position in the menu
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 3, false);

        // Items 1 and 3 are hidden above for all users; both branches hide item 0, and premium
        // users also lose item 2 and sub-item 1 of item 4.
        if (!isPremium) {

            prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);

            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        } else {
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 1, false);
            ViewUtils.setMenuItemIcon(toolbar, 0, R.drawable.reload);
            ViewUtils.setMenuItemVisible(toolbar, 2, false);
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

        // These two sub-items of menu item 4 are hidden whatever the premium state.
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);

        View decorView = findViewById(android.R.id.content);

        toolbar.setOnMenuItemClickListener(new tx(this, 3, decorView));
    }

    /**
     * Rebuilds the cards from six stored counters, each defaulting to 0, and draws fresh random
     * pictures for all three. Positions 0, 1 and 2 map to quizzes 1, 2 and 3, the mapping
     * onItemClick uses for its keys and target activities.
     */
    public final void loadQuizzes() {

        int v1 = prefs.getInt("quiz8_1_views", 0);
        int v2 = prefs.getInt("quiz8_2_views", 0);
        int v3 = prefs.getInt("quiz8_3_views", 0);

        int w1 = prefs.getInt("quiz8_quiz1_wins", 0);
        int w2 = prefs.getInt("quiz8_quiz2_wins", 0);
        int w3 = prefs.getInt("quiz8_quiz3_wins", 0);

        Resources res = getResources();

        // Needed because every resume after the first calls this again; without the clear, three
        // more cards would be appended each time.
        quizItems.clear();

        // Random card image for each quiz
        String shapeMixes = ViewUtils.buildName(new StringBuilder(),
                Quiz6Activity.shapePool[GameUtils.randomInt(0, Quiz6Activity.shapePool.length - 1)], "_r", 1, 2);

        String[] shapes = new String[]{
                "cone_r1",
                "cube_r1",
                "cylinder_r1",
                "sphere_r1",
                "torus_r1",
                "trapezoid_r1",
                "hemisphere_r1",
                "heart_v2_r1",
                "hexagon_v2_r1",
                "pentagon_v2_r1",
                "triangle_v2_r1",
                "pyramid_v2_r1"
        };

        String shape = shapes[GameUtils.randomInt(0, shapes.length - 1)];

        // Resolves to 0 when no drawable has the picked name.
        int shapeId = res.getIdentifier(shape, "drawable", getPackageName());

        String[] objs = new String[]{
                "book_r2",
                "door_r2",
                "fridge_r2",
                "cellphone_r1",
                "keyboard_r1",
                "dice_r1",
                "giftbox_r1",
                "ice_r1",
                "plate_r1",
                "q10_captainamerica_r",
                "pizza_r1",
                "egg_r1",
                "balloon_r1",
                "pizza_r2",
                "diamond_r1",
                "cup_r1",
                "flashlight_r1",
                "ball_r1",

                "jupiter_r1",
                "mars_r1",
                "earth_r1",
                "moon_r1",
                "tomato_r1",
                "watermelon_r2",
                "partyhat_r1"
        };

        String obj = objs[GameUtils.randomInt(0, objs.length - 1)];

        // Both this id and shapeId are chosen again on each reload, so the second and third cards
        // can show new pictures every time the screen returns.
        int objId = res.getIdentifier(obj, "drawable", getPackageName());

        // The first card's image name is built from a random Quiz6Activity.shapePool entry. An
        // unmatched name gives id 0.
        quizItems.add(new QuizItem(w1, res.getIdentifier(shapeMixes, "drawable", getPackageName()), getString(R.string.q29), v1, "", ""));
        // Cards two and three pass empty strings for the last two arguments, as the first card
        // does.
        quizItems.add(new QuizItem(w2, shapeId, getString(R.string.q28), v2, "", ""));
        quizItems.add(new QuizItem(w3, objId, getString(R.string.quiz7_2), v3, "", ""));
    }

    @Override
    public final void onResume() {

        super.onResume();

        // The badge number is set only for non-premium users; attaching the badge happens for
        // everyone.
        if(!isPremium) statusBarTinter.setNumber(connectionChecker.getStatus());

        BadgeDrawable tinter = statusBarTinter;

        BadgeUtils.attachBadgeDrawable(tinter, toolbar, R.id.moreOverflow_item);

        // Reloading on later resumes shows counts changed by the quiz that was just played;
        // firstResume is cleared only after this check.
        if (!firstResume) {
            loadQuizzes();
            adapter.notifyDataSetChanged();
        }

        firstResume = false;

        if (!isPremium) {

            if (!adLoadRequested && !rewardedLoadDone) {

                AdView banner = new BannerAdView(this);

                banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

                DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());

                float density = displayMetrics.density;

                float adWidthPixels = adContainer.getWidth();

                // Container not laid out yet: use the screen width
                if (adWidthPixels == 0f) adWidthPixels = displayMetrics.widthPixels;

                // Dividing by density and truncating gives dp: a 720-pixel width at density 2.0
                // gives 360 dp, the width passed to AdSizeFactory.
                int adWidthDp = (int) (adWidthPixels / density);

                banner.setAdSize(AdSizeFactory.forWidth(this, adWidthDp));

                AdRequest aR = new AdRequest(new AdRequestBuilder(11));

                rewardedLoadDone = false;

                // Marked before loadAd, so another resume during the load does not build a second
                // banner.
                adLoadRequested = true;

                banner.setAdListener(new AdListenerHandler(this, 13, banner));

                banner.loadAd(aR);
            }

            // Show the rewarded ad once the last opened quiz has a new win
            if (lastWins < prefs.getInt(winsKey, 0) && rewardedAd != null) {

                // Example: lastWins was 0 when the card was tapped and the stored count is 1 now,
                // so the held ad is shown; with equal counts, or with no held ad, nothing happens.
                Log.d("AdMob Rewarded", "showAd: Showing ad");

                rewardedAd.setCallback(new A1G8RewardedCallback(this, 0));

                rewardedAd.show(this);
            }
        }
    }

    @Override
    public final void onItemClick(int position) {

        if (quitting) return;

        if (!isPremium) {
            // Status 0 leads to the no-internet dialog and an early return, leaving the counters,
            // winsKey and lastWins untouched.
            if (connectionChecker.getStatus() == 0) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle(R.string.no_internet_txt);
                builder.setMessage(R.string.no_ads_msg);
                builder.setPositiveButton(R.string.ok, new A1G8DialogClickListener(this, 1));
                builder.setNegativeButton(R.string.no, new DialogChoiceListener(19));
                builder.setOnDismissListener(new QuizDismissListener(10));
                builder.show();
                return;
            }
            if (rewardedAd == null && !interstitialLoading) {

                AdRequest aR = new AdRequest(new AdRequestBuilder(11));

                interstitialLoading = true;

                RewardedAd.load(getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID", aR, new AdLoadCallback(this, 10));
            }
        }

        // Position 2 becomes c = 3, giving winsKey "quiz8_quiz3_wins" and opening Quiz22Activity.
        int c = position;

        c++;

        winsKey = "quiz8_quiz" + c + "_wins";

        // Read before the quiz starts, so the next onResume can tell whether a win was added
        // meanwhile.
        lastWins = prefs.getInt(winsKey, 0);

        SharedPreferences.Editor ed = prefs.edit();

        // Each case adds one to its view counter from the currently stored value, saves it with
        // apply, and starts its quiz with winsKey in the "winsKey" extra. Any other position
        // reaches default and opens nothing, though winsKey and lastWins have already changed.
        switch (c) {
            case 1:

                ed.putInt("quiz8_1_views", prefs.getInt("quiz8_1_views", 0) + 1);

                ed.apply();

                Intent i4 = new Intent(this, Quiz6Activity.class).putExtra("winsKey", winsKey);
                startActivity(i4);

                break;
            case 2:
                ed.putInt("quiz8_2_views", prefs.getInt("quiz8_2_views", 0) + 1);

                ed.apply();

                Intent i5 = new Intent(this, Quiz16Activity.class).putExtra("winsKey", winsKey);
                startActivity(i5);

                break;

            case 3:
                ed.putInt("quiz8_3_views", prefs.getInt("quiz8_3_views", 0) + 1);

                ed.apply();

                Intent i6 = new Intent(this, Quiz22Activity.class).putExtra("winsKey", winsKey);
                startActivity(i6);

                break;
            default:
                break;
        }
    }

    /**
     * Finds the font resource by name, gives the typeface to the adapter, and picks a toolbar
     * title style for six known names; other names leave the title style as it is. It reads the
     * activity's adapter and toolbar, so it must run after onCreate.
     */
    public static void applyFont(MainActivityAppsA1G8 activity, String fontName) {

        String key = fontName;

        int fid = activity.getResources().getIdentifier(key, "font", activity.getPackageName());

        Typeface typeface = ResourcesCompat.getFont(activity, fid);

        activity.adapter.setTypeface(typeface);

        String font = key;

        switch (font) {
            case "gillsansinfant":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleGillSansInfant);
                break;

            case "comicsans":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleComicSans);
                break;

            case "andika":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleAndika);
                break;
            case "muli":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleMuli);
                break;
            case "mulish":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleMulish);
                break;
            case "sassoonprimary":
                activity.toolbar.setTitleTextAppearance(activity, R.style.ToolbarTitleSassoonPrimary);
        }

    }
}
