package mz.co.dlg.kidsquiz;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.AdListenerHandler;
import common.RewardedContentCallback;
import app.quiz.handlers.QuizDismissListener;
import common.AdLoadCallback;
import app.quiz.handlers.DialogChoiceListener;
import ui.QuizAdapter;
import ui.ItemClickListener;
import common.ToolbarBackListener;
import app.quiz.handlers.BaseActivity;
import common.UpgradeClickListener;

import ui.QuizItem;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.badge.BadgeUtils;

import util.GameUtils;

import android.content.Context;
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
import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import h1.d;
import h1.e_2;
import h1.f_2;
import h1.h_2;

import java.util.ArrayList;

import q1.a_2;

import util.ViewUtils;

/**
 * Lists six quiz tiles in a two-column grid. Each tile shows its stored win and play counts and
 * opens its own quiz activity. For non-premium users, opening a quiz is gated by progressTracker's
 * count, and a rewarded ad can follow a new win.
 */
public class MainActivityAppsA1G9 extends BaseActivity implements ItemClickListener {

    public static final int INITIAL_INDEX = 0;

    public RecyclerView recyclerView;
    public QuizAdapter adapter;
    public ArrayList<QuizItem> items;
    public SharedPreferences prefs;

    public MaterialToolbar toolbar;
    public FrameLayout adContainer;
    public ib adSlot;

    public ConsentHelper progressTracker;
    public LinearProgressIndicator progressIndicator;
    public BadgeDrawable colorizer;

    public Toast toast;
    /**
     * onCreate already fills the list, so the first onResume skips the reload. Later resumes
     * rebuild it to pick up counts changed while a quiz was open.
     */
    public boolean firstResume = true;
    public boolean interstitialLoaded = false;
    /**
     * While true, tile taps and the back button are ignored.
     */
    public boolean busy = false;
    public boolean adDisabled = false;
    public boolean adRequested = false;
    public boolean rewardAdRequested = false;
    /**
     * rewardKey and rewardBaseline record which quiz was opened last and its win count at that
     * moment. onResume compares against them to detect a new win.
     */
    public String rewardKey;
    public int rewardBaseline;

    public a_2 rewardedAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_main);

        // Initialize progress helper
        progressTracker = new ConsentHelper(this);
        // Loaded before any tile tap or resume, since both read its count.
        progressTracker.load();

        // Find views by ID
        recyclerView = findViewById(R.id.recycleView_1);
        adContainer = findViewById(R.id.adView);
        toolbar = findViewById(R.id.topAppBar);
        progressIndicator = findViewById(R.id.progress_indicator);

        // Set up the badge colors
        colorizer = BadgeDrawable.create(this);
        colorizer.setBackgroundColor(Color.RED);
        colorizer.setBadgeTextColor(Color.WHITE);

        // Set up toolbar navigation click
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 16));

        // Initialize SharedPreferences and data list
        prefs = getSharedPreferences("views_prefs", Context.MODE_PRIVATE);
        items = new ArrayList<>();
        // The list is filled before the adapter is built below, so the grid starts with all six
        // tiles.
        loadQuizItems(); // method to load quiz data

        // Load user's preferred font
        Typeface typeface = ResourcesCompat.getFont(this,
                getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName()));

        // Set up RecyclerView with adapter
        adapter = new QuizAdapter(items, this, typeface, 2);
        recyclerView.setAdapter(adapter);

        // Configure the RecyclerView with a grid layout
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Two columns, so the six tiles form three rows.
        recyclerView.setLayoutManager(gridLayoutManager);

        // Set the title for the toolbar
        toolbar.setTitle(getString(R.string.apps));

        // Hide some menu items
        ViewUtils.setItemVisible(toolbar, 1, false);
        ViewUtils.setItemVisible(toolbar, 3, false);

        if (!isPremium) {
            prefs = getSharedPreferences("views_prefs", Context.MODE_PRIVATE);
            // Hide or show certain menu items based on premium status
            ViewUtils.setItemVisible(toolbar, 0, false);
        }

        else {
            // Adjust menu items for premium users
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 1, false);
            ViewUtils.setMenuItemIcon(toolbar, 0, R.drawable.star_flag);
            ViewUtils.setItemVisible(toolbar, 2, false);
            ViewUtils.setItemVisible(toolbar, 0, false);
        }
        // Set up menu items visibility and behavior
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);

        View rootView = findViewById(android.R.id.content); // Root view for the menu action

        // Set up listener for menu item clicks
        toolbar.setOnMenuItemClickListener(new I1_2(this, 3, rootView));
    }

    // Apply the chosen font to the list and the toolbar title
    public static void applyFont(MainActivityAppsA1G9 activity, String fontName) {
        Typeface typeface = ResourcesCompat.getFont(activity,
                activity.getResources().getIdentifier(fontName, "font", activity.getPackageName()));
        activity.adapter.setTypeface(typeface);
        switch (fontName) {
            case "comicsans":
                activity.toolbar.setTitleTextAppearance(activity, R.style.MyThemeOverlayToolbar_ComicSans);
                break;
            case "andika":
                activity.toolbar.setTitleTextAppearance(activity, R.style.MyThemeOverlayToolbar_Andika);
                break;
            case "mulish":
                activity.toolbar.setTitleTextAppearance(activity, R.style.MyThemeOverlayToolbar_Mulish);
                break;
            case "gillsansinfant":
                activity.toolbar.setTitleTextAppearance(activity, R.style.MyThemeOverlayToolbar_GillSans);
                break;
            case "sassoonprimary":
                activity.toolbar.setTitleTextAppearance(activity, R.style.MyThemeOverlayToolbar_SassoonPrimary);
                break;
            case "muli":
                activity.toolbar.setTitleTextAppearance(activity, R.style.MyThemeOverlayToolbar_Muli);
                break;
        }
    }

    /**
     * Keys are "quiz9_<n>_views" and "quiz9_quiz<n>_wins" for n from 1 to 6, and missing keys read
     * as 0. Tile order here must match the switch in onItemClick. For example, position 1 is the
     * second tile "MARVEL", which opens Quiz18Activity and uses quiz9_quiz2_wins.
     */
    public final void loadQuizItems() {
        // Load saved views data from SharedPreferences
        int savedViews_1 = prefs.getInt("quiz9_1_views", 0);
        int savedViews_2 = prefs.getInt("quiz9_2_views", 0);
        int savedViews_3 = prefs.getInt("quiz9_3_views", 0);
        int savedViews_4 = prefs.getInt("quiz9_4_views", 0);
        int savedViews_5 = prefs.getInt("quiz9_5_views", 0);
        int savedViews_6 = prefs.getInt("quiz9_6_views", 0);

        // Load saved wins data for each quiz (display progress)
        int savedWins_1 = prefs.getInt("quiz9_quiz1_wins", 0);
        int savedWins_2 = prefs.getInt("quiz9_quiz2_wins", 0);
        int savedWins_3 = prefs.getInt("quiz9_quiz3_wins", 0);
        int savedWins_4 = prefs.getInt("quiz9_quiz4_wins", 0);
        int savedWins_5 = prefs.getInt("quiz9_quiz5_wins", 0);
        int savedWins_6 = prefs.getInt("quiz9_quiz6_wins", 0);

        // Access resources and clear the list before adding items
        Resources resources = getResources();
        // Cleared first so repeated calls from onResume do not append a second set of six tiles.
        items.clear();

        // Accessing each string resource
        String localImageName1 = "q10_" + Quiz24Activity.cartoons[GameUtils.randomInt(0, 7)] + "_r";
        String localImageName2 = "q10_" + Quiz18Activity.heroNames[GameUtils.randomInt(0, 16)] + "_r";
        String localImageName3 = "q10_" + Quiz19Activity.heroNames[GameUtils.randomInt(0, 13)] + "_r";
        String localImageName4 = "q10_" + Quiz23Activity.ALL_CHARACTERS[GameUtils.randomInt(0, 11)] + "_r";
        String localImageName5 = "q10_" + Quiz10Activity.allCharacters[GameUtils.randomInt(0, 15)] + "_r";
        String localImageName6 = "q10_" + Quiz25Activity.ALL_CHARACTERS[GameUtils.randomInt(0, 12)] + "_r";

        // Add items to the list with quiz data
        items.add(new QuizItem(savedWins_1, resources.getIdentifier(localImageName1, "drawable", getPackageName()), getString(R.string.district), savedViews_1, "", ""));
        items.add(new QuizItem(savedWins_2, resources.getIdentifier(localImageName2, "drawable", getPackageName()), "MARVEL", savedViews_2, "", ""));
        items.add(new QuizItem(savedWins_3, resources.getIdentifier(localImageName3, "drawable", getPackageName()), "DC", savedViews_3, "", ""));
        items.add(new QuizItem(savedWins_4, resources.getIdentifier(localImageName4, "drawable", getPackageName()), getString(R.string.provinces), savedViews_4, "", ""));
        items.add(new QuizItem(savedWins_5, resources.getIdentifier(localImageName5, "drawable", getPackageName()), getString(R.string.airlines), savedViews_5, "", ""));
        items.add(new QuizItem(savedWins_6, resources.getIdentifier(localImageName6, "drawable", getPackageName()), getString(R.string.ships), savedViews_6, "", ""));

    }

    @Override
    public final void onItemClick(final int position) {

        if (busy) return;

        // Show dialog when user reaches the daily limit
        if (!isPremium && progressTracker.getCount() == 0) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(R.string.get_all_access_);  // Set the title
            builder.setMessage(R.string.upgrade_warn);  // Set the message

            // Set the positive button
            builder.setPositiveButton(R.string.upgrade, new UpgradeClickListener(this, 1));

            // Set the negative button
            builder.setNegativeButton(R.string.no, new DialogChoiceListener(21));

            // Set cancel listener
            QuizDismissListener dialogCancelListener = new QuizDismissListener(11);
            builder.setOnDismissListener(dialogCancelListener);

            // Show dialog
            builder.show();
            return;
        }

        // Load reward ad if needed
        if (!isPremium && rewardedAd == null && !rewardAdRequested) {
            String id = "REWARDED_AD_UNIT_ID";

            // Create an ad request
            d adRequest = new d(new S0.j_2(11));
            rewardAdRequested = true;  // Mark that ad request started
            AdLoadCallback listener = new AdLoadCallback(this, 11);
            a_2.a(getApplicationContext(), id, adRequest, listener);  // Load the reward ad
        }

        // Store the progress key for this item
        rewardKey = "quiz9_quiz" + (position + 1) + "_wins";
        rewardBaseline = prefs.getInt(rewardKey, 0);
        SharedPreferences.Editor editor = prefs.edit();

        Intent intent;

        // A position outside 0 to 5 opens nothing, yet rewardKey and rewardBaseline are still
        // updated.
        switch (position + 1) {
            case 1:
                incrementViews("quiz9_1_views", editor);
                intent = new Intent(this, Quiz24Activity.class).putExtra("winsKey", rewardKey);
                startActivity(intent);
                break;
            case 2:
                incrementViews("quiz9_2_views", editor);
                intent = new Intent(this, Quiz18Activity.class).putExtra("winsKey", rewardKey);
                startActivity(intent);
                break;
            case 3:
                incrementViews("quiz9_3_views", editor);
                intent = new Intent(this, Quiz19Activity.class).putExtra("winsKey", rewardKey);
                startActivity(intent);
                break;
            case 4:
                incrementViews("quiz9_4_views", editor);
                intent = new Intent(this, Quiz23Activity.class).putExtra("winsKey", rewardKey);
                startActivity(intent);
                break;
            case 5:
                incrementViews("quiz9_5_views", editor);
                intent = new Intent(this, Quiz10Activity.class).putExtra("winsKey", rewardKey);
                startActivity(intent);
                break;
            case 6:
                incrementViews("quiz9_6_views", editor);
                intent = new Intent(this, Quiz25Activity.class).putExtra("winsKey", rewardKey);
                startActivity(intent);
                break;
        }

    }

    // Update view count for the game and remember it
    public final void incrementViews(String key, SharedPreferences.Editor editor) {
        int currentViewCount = prefs.getInt(key, 0); // Get the current view count
        currentViewCount++; // Increment the view count
        editor.putInt(key, currentViewCount); // Save the updated count
        editor.apply(); // Apply changes
    }

    @Override
    public final void onBackPressed() {
        if (busy) return;
        // finish() runs after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Update the badge count on the toolbar
        if (!isPremium) {
            // Only non-premium users get a number on the badge. The badge is still attached for
            // everyone.
            colorizer.setNumber(progressTracker.getCount());
        }

        // Attach the badge to the toolbar
        BadgeUtils.attachBadgeDrawable(colorizer, toolbar, R.id.moreOverflow_item);

        // Reload items when returning to the activity
        if (!firstResume) {
            // Reloading refreshes the win and view counts and also picks new random icons.
            loadQuizItems();
            adapter.notifyDataSetChanged();
        }

        firstResume = false;

        // Load banner ad if not premium and ad hasn't been requested or disabled
        if (!isPremium && !adRequested && !adDisabled) {
            h_2 adView = new f_2(this);

            String id = "BANNER_AD_UNIT_ID_APPS";
            adView.setAdUnitId(id);

            // Set the ad size based on the container width
            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            float scale = displayMetrics.density;
            // Before layout the container width can be 0, so the screen width is used instead.
            // Dividing by density gives dp; for example, 1080 px at density 2.75 gives 392 after
            // truncation.
            int viewWidth = (int) (adContainer.getWidth() == 0 ? displayMetrics.widthPixels : adContainer.getWidth());
            int adWidth = (int) (viewWidth / scale);
            adView.setAdSize(e_2.a(this, adWidth));

            // Create an ad request
            d adRequest = new d(new S0.j_2(11));
            adDisabled = false;
            adRequested = true;

            // Set the listener for the ad
            AdListenerHandler listener = new AdListenerHandler(this, 14, adView);
            adView.setAdListener(listener);

            adView.a(adRequest);
        }

        // Show the rewarded ad once the user has won since starting the quiz
        if (!isPremium && rewardBaseline < prefs.getInt(rewardKey, 0) && rewardedAd != null) {
            Log.d("AdMob Rewarded", "showAd: Showing ad");

            // Show the reward ad
            rewardedAd.b(new RewardedContentCallback(this, 0));
            rewardedAd.c(this);
        }
    }
    

}
