/*
 * Shows two quiz tiles in a two-column grid, each with its stored win and view counts, and opens
 * the chosen quiz's activity. onCreate sets up the consent helper, the views, the list and its
 * adapter, and the toolbar menu. onResume rereads the counts on every return after the first and
 * sends one banner request per activity instance. It also shows the rewarded object when the wins
 * stored for the last opened quiz went up after the click. onItemClick and the next onResume share
 * state through winsBefore and counterKey, which the click sets before it launches the quiz.
 */
package mz.co.dlg.kidsquiz;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.AdListenerHandler;
import app.quiz.handlers.QuizDismissListener;
import common.AdLoadCallback;
import app.quiz.handlers.DialogChoiceListener;
import ui.DialogPositiveListener;
import ui.RewardedAdShowCallback;
import ui.QuizAdapter;
import ui.ItemClickListener;
import ui.QuizItem;
import common.ToolbarBackListener;
import app.quiz.handlers.BaseActivity;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.badge.BadgeUtils;

import menu.MenuClickListener;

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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import h1.f_2;
import h1.h_2;

import util.ViewUtils;

import java.util.ArrayList;

import q1.a_2;

public class MainActivityAppsA1G10 extends BaseActivity implements ItemClickListener {

    /**
     * Lets onResume skip the reload on the first resume, because onCreate has just filled the
     * list.
     */
    public boolean firstResume = true;
    public ConsentHelper consentHelper;

    public BadgeDrawable statusBarStyler;
    public RecyclerView recyclerView;
    public ArrayList<QuizItem> quizItems;
    public QuizAdapter adapter;
    public Toast toast;



    public static final int INITIAL_STATE = 0;



    public LinearProgressIndicator progressBar;
    public MaterialToolbar toolbar;

    public SharedPreferences prefs;

    public boolean isReady = false;
    public boolean isBusy = false;

    public FrameLayout adContainer;
    public boolean bannerLoaded = false;
    public boolean bannerRequested = false;


    /**
     * Set before the reward request goes out, so later clicks send no second request while
     * rewardedAd is still null.
     */
    public boolean rewardRequested = false;
    public ib interstitialAd;
    /**
     * The clicked quiz's win count, read at click time, which onResume compares with the stored
     * count.
     */
    public int winsBefore;
    public a_2 rewardedAd;
    /**
     * Preferences key for the wins of the last clicked quiz, such as "quiz10_quiz1_wins"; only
     * onItemClick assigns it.
     */
    public String counterKey;




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_2_1);

        consentHelper = new ConsentHelper(this);
        consentHelper.initialize();

        recyclerView = findViewById(R.id.recyclerViewQuizes);
        adContainer = findViewById(R.id.adContainer);
        toolbar = findViewById(R.id.topAppBar);
        progressBar = findViewById(R.id.progressBar);
        statusBarStyler = BadgeDrawable.create(this);
        statusBarStyler.setBackgroundColor(-65536);
        statusBarStyler.setBadgeTextColor(-1);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this,7));

        prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);

        // Filled before the adapter is built, so the first layout already has both tiles.
        quizItems = new ArrayList<QuizItem>();
        loadQuizItems();
        Typeface typeface = ResourcesCompat.getFont(this, getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName()));
        adapter = new QuizAdapter(quizItems, this, typeface, 2);
        recyclerView.setAdapter(adapter);
        // Two columns put the two tiles side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);






        toolbar.setTitle(getString(R.string.app_title9));

        // Items 1 and 3 are hidden for every user; which of item 0, item 2 and submenu entry 4/1
        // are hidden depends on isPremium below.
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 3, false);
        if (!isPremium){
            prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);

            ViewUtils.setMenuItemVisible(toolbar,0,false);

        }else {
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 1, false);
            ViewUtils.setMenuItemIcon(toolbar, 0, R.drawable.ic_star);
            ViewUtils.setMenuItemVisible(toolbar, 2, false);
            ViewUtils.setMenuItemVisible(toolbar,0,false);

        }

        // Submenu entries 5 and 2 under item 4 are hidden in both branches.
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);

        View root = findViewById(android.R.id.content); // layout principal

        toolbar.setOnMenuItemClickListener(new MenuClickListener(this, 2, root));






    }
    @Override
    public final void onResume() {
        super.onResume();
        // Non-premium users see the consent status as the badge number, refreshed on each resume;
        // premium users keep the badge's current number.
        if(!isPremium) statusBarStyler.setNumber(consentHelper.getStatus());

        BadgeDrawable statusBarStyler2 = statusBarStyler;

        BadgeUtils.attachBadgeDrawable(statusBarStyler2, toolbar, R.id.moreOverflow_item);

        // On later returns the counts are reread, so a finished quiz shows its new wins and views.
        if (!firstResume) {
            loadQuizItems();
            adapter.notifyDataSetChanged();
        }
        firstResume = false;
        // bannerRequested is set before the request is sent, so a later resume skips this block
        // even while the banner is still loading.
        if(!isPremium && !bannerRequested && !bannerLoaded) {
            h_2 adView = new f_2(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            // Falls back to the screen width while the container has not been laid out yet
            int adWidth = (int) ((adContainer.getWidth() == 0
                    ? displayMetrics.widthPixels
                    : adContainer.getWidth()) / displayMetrics.density);
            // adWidth is in density-independent units: an unlaid container on a 1080-pixel screen
            // at density 2.75 gives (int)(1080 / 2.75) = 392.
            adView.setAdSize(h1.e_2.a(this, (int) adWidth));
            h1.d request = new h1.d(new S0.j_2(11));
            bannerLoaded = false;
            bannerRequested = true;

            adView.setAdListener(new AdListenerHandler(this,5,adView));

            adView.a(request);

        }
        // Compares the wins stored under counterKey with the snapshot taken at the click: if the
        // click saw 3 wins and the quiz has since stored 4, the rewarded object is shown.
        // rewardedAd is checked last, so the stored count is read even when nothing has loaded.
        if (!isPremium && winsBefore < prefs.getInt(counterKey,0) && rewardedAd != null) {
            Log.d("AdMob Rewarded", "showAd: Showing ad");
            rewardedAd.b(new RewardedAdShowCallback(this,0));
            rewardedAd.c(this);
        }

    }

    /**
     * Rebuilds the two tiles from stored counts, and keys never written read as 0. Clearing first
     * stops repeated calls from onResume from adding the tiles again. Position 0 pairs the quiz1
     * wins with 1_views, matching the keys onItemClick builds.
     */
    public final void loadQuizItems() {
        int v0 = prefs.getInt("quiz10_1_views", 0);
        int v1 = prefs.getInt("quiz10_2_views", 0);
        int v2 = prefs.getInt("quiz10_quiz1_wins", 0);
        int v3 = prefs.getInt("quiz10_quiz2_wins", 0);

        Resources res = getResources();


        quizItems.clear();

        // The raw resource id is passed as text; getIdentifier yields 0 when no resource has that
        // name.
        quizItems.add(new QuizItem(v2, R.drawable.ic_fourstars, getString(R.string.quiz104), v0, String.valueOf(res.getIdentifier("numbers_gif", "raw", getPackageName())),""));


        quizItems.add(new QuizItem(v3, R.drawable.ic_fourstars, getString(R.string.quiz101), v1, String.valueOf(res.getIdentifier("numbers20_gif", "raw", getPackageName())),""));



    }

    /**
     * Static, so the caller passes the activity. The adapter gets the new typeface for any name,
     * but the toolbar title style changes only for the six names below; any other name leaves the
     * title as it was.
     */
    public static void applyFontStyle(MainActivityAppsA1G10 activity, String fontName) {
        int fontResId = activity.getResources().getIdentifier(fontName, "font", activity.getPackageName());
        Typeface typeface = ResourcesCompat.getFont(activity, fontResId);

        activity.adapter.setTypeface(typeface);

        switch (fontName) {
            case "andika":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_Learnerlearnmathematics_Andika);

                break;
            case "comicsans":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_Learnerlearnmathematics_ComicSans);

                break;
            case "muli":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_Learnerlearnmathematics_Muli);

                break;

            case "gillsansinfant":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_Learnerlearnmathematics_GillSansInfant);

                break;

            case "mulish":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_Learnerlearnmathematics_Mulish);

                break;
            case "sassoonprimary":
                activity.toolbar.setTitleTextAppearance(activity, R.style.Theme_Learnerlearnmathematics_SassoonPrimary);

                break;
        }
    }




    @Override
    public final void onItemClick(int position) {
        // While isBusy is set, taps are dropped without side effects.
        if (isBusy) return;



        // A consent status of 0 blocks non-premium users: the dialog opens and the method returns
        // before any view is counted or quiz started.
        if (!isPremium && consentHelper.getStatus() == 0) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivityAppsA1G10.this);
            builder.setTitle(R.string.dialog_title_consent_required);
            builder.setMessage(R.string.dialog_message_consent_required);
            builder.setPositiveButton(R.string.dialog_positive_consent,  new DialogPositiveListener(MainActivityAppsA1G10.this,1));

            builder.setNegativeButton(R.string.no, new DialogChoiceListener(3));

            // Dismiss listener
            builder.setOnDismissListener(new QuizDismissListener(2));
            builder.show();
            return;
        }

        // Premium users never start this request, and others start at most one while rewardedAd is
        // null.
        if (!isPremium && rewardedAd == null && !rewardRequested) {
            h1.d adb4 = new h1.d(new S0.j_2(11));
            rewardRequested = true;
            a_2.a(getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID", adb4,
                    new AdLoadCallback(this,2));
        }
        // The snapshot is taken before the quiz opens, so onResume can tell whether its wins rose.
        winsBefore = prefs.getInt("quiz10_quiz" + (position + 1) + "_wins", 0);


        counterKey = "quiz10_quiz" + (position + 1) + "_wins";;

        SharedPreferences.Editor editor = prefs.edit();
        // Each case bumps its tile's view count and opens its own activity with counterKey passed
        // as "winsKey". A position other than 0 or 1 still sets the snapshot and key but opens
        // nothing.
        switch (position) {
            case 0:
                int v0 = prefs.getInt("quiz10_1_views", 0);
                editor.putInt("quiz10_1_views", v0 + 1);
                editor.apply();
                Intent intent = new Intent(MainActivityAppsA1G10.this, Quiz3Activity.class).putExtra("winsKey", counterKey);

                startActivity(intent);
                break;
            case 1:
                int v1 = prefs.getInt("quiz10_2_views", 0);
                editor.putInt("quiz10_2_views", v1 + 1);
                editor.apply();
                Intent intent1 = new Intent(MainActivityAppsA1G10.this, Quiz17Activity.class).putExtra("winsKey", counterKey);

                startActivity(intent1);

        }




    }






    /**
     * Back is ignored while isBusy is set; otherwise the activity closes.
     */
    @Override
    public final void onBackPressed() {
        if(isBusy) return;
        super.onBackPressed();
        finish();
    }





}
