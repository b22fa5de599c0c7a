/*
 * Lists four quiz tiles in a two-column grid, each with a randomly picked image and stored win and
 * view counts, and opens one shared quiz activity told which quiz to run. onCreate wires the
 * consent helper, views, adapter and toolbar menu. onResume reloads the tiles after the first
 * resume, which also draws new random images, and sends one banner request per instance. It also
 * shows the rewarded object when the wins under counterKey exceed the snapshot in winsBefore.
 * onItemClick fills those two fields, counts the view through incrementViews and starts the
 * activity, so each comparison in onResume refers to the most recent click.
 */
package mz.co.dlg.kidsquiz;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.AdListenerHandler;
import app.quiz.handlers.QuizDismissListener;
import common.AdLoadCallback;
import app.quiz.handlers.DialogChoiceListener;
import ui.DialogPositiveHandler;
import ui.RewardEarnedListener;
import ui.QuizAdapter;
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

import com.google.android.gms.internal.ads.Th;
import com.google.android.gms.internal.ads.ib;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import h1.e_2;
import h1.f_2;
import h1.h_2;

import util.ViewUtils;

import java.util.ArrayList;

import q1.a_2;

public class MainActivityAppsA1G11 extends BaseActivity implements ItemClickListener {

    /**
     * Skips the reload on the first resume, since onCreate has just built the list.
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
     * Guards against sending a second reward request while the first has not yet filled
     * rewardedAd.
     */
    public boolean rewardRequested = false;
    public ib interstitialAd;
    /**
     * The clicked quiz's win count at click time, compared in onResume with the stored value.
     */
    public int winsBefore;
    public a_2 rewardedAd;
    /**
     * Key such as "quiz11_quiz3_wins", also handed to the quiz as "winsKey"; assigned only in
     * onItemClick.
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
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this,8));



        prefs = getSharedPreferences("views_prefs", MODE_PRIVATE);

        quizItems = new ArrayList<QuizItem>();

        // The list must be filled before the adapter receives it.
        loadQuizItems();
        Typeface typeface = ResourcesCompat.getFont(this, getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName()));
        adapter = new QuizAdapter(quizItems, this, typeface, 2);
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);



        toolbar.setTitle(getString(R.string.app_title10));

        // Items 1 and 3 are hidden for all users; item 0, item 2 and submenu entry 4/1 depend on
        // isPremium.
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

        // Submenu entries 5 and 2 under item 4 are hidden whatever the branch.
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);

        View root = findViewById(android.R.id.content); // layout principal

        toolbar.setOnMenuItemClickListener(new Th(this, root, 2, false));


    }
    @Override
    public final void onResume() {
        super.onResume();
        // Non-premium users see the consent status as the badge count; it is set again on each
        // resume.
        if(!isPremium) statusBarStyler.setNumber(consentHelper.getStatus());

        BadgeDrawable statusBarStyler2 = statusBarStyler;

        BadgeUtils.attachBadgeDrawable(statusBarStyler2, toolbar, R.id.moreOverflow_item);

        // Later resumes reload counts and pick fresh random tile images.
        if (!firstResume) {
            loadQuizItems();
            adapter.notifyDataSetChanged();
        }
        firstResume = false;


        // bannerRequested is set before the call, so no later resume in this instance builds
        // another banner.
        if(!isPremium && !bannerRequested && !bannerLoaded) {
            h_2 adView = new f_2(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            // Falls back to the screen width while the container has not been laid out yet
            int adWidth = (int) ((adContainer.getWidth() == 0
                    ? displayMetrics.widthPixels
                    : adContainer.getWidth()) / displayMetrics.density);
            // An unlaid container on a 720-pixel screen at density 2.0 gives a width of 360.
            adView.setAdSize(e_2.a(this, (int) adWidth));
            h1.d request = new h1.d(new S0.j_2(11));
            bannerLoaded = false;
            bannerRequested = true;

            adView.setAdListener(new AdListenerHandler(this,6,adView));

            adView.a(request);


        }
        // If the click saw 2 wins and the quiz has since stored 3 under counterKey, the rewarded
        // object is shown; with an equal count nothing happens.
        if (!isPremium && winsBefore < prefs.getInt(counterKey,0) && rewardedAd != null) {
            Log.d("AdMob Rewarded", "showAd: Showing ad");
            rewardedAd.b(new RewardEarnedListener(this,0));
            rewardedAd.c(this);
        }

    }

    /**
     * Rebuilds all four tiles; missing keys read as 0. Clearing first keeps repeated resumes from
     * adding tiles, and the N in the quiz11_N_views and quiz11_quizN_wins keys equals position + 1
     * in onItemClick.
     */
    public final void loadQuizItems() {

        int v0 = prefs.getInt("quiz11_1_views", 0);
        int v1 = prefs.getInt("quiz11_2_views", 0);
        int v2 = prefs.getInt("quiz11_3_views", 0);
        int v3 = prefs.getInt("quiz11_4_views", 0);

        int v4 = prefs.getInt("quiz11_quiz1_wins", 0);
        int v5 = prefs.getInt("quiz11_quiz2_wins", 0);
        int v6 = prefs.getInt("quiz11_quiz3_wins", 0);
        int v7 = prefs.getInt("quiz11_quiz4_wins", 0);




        Resources res = getResources();


        quizItems.clear();

        // One name is drawn per group on every call, so a tile's image can differ between reloads.
        String[] grupo1 = {
                "n1_g1_q9", "n2_g1_q9", "n3_g1_q9",
                "n4_g1_q9", "n5_g1_q9", "n6_g1_q9",
                "n7_g1_q9", "n8_g1_q9", "n9_g1_q9"
        };
        // GameUtils.randomInt gets 0 and length − 1 as bounds, here 0 and 8 for nine names.
        String randomNumero0 = grupo1[GameUtils.randomInt(0, grupo1.length - 1)];
        // getIdentifier returns 0 if no drawable has the drawn name.
        int x98 = res.getIdentifier(randomNumero0, "drawable", getPackageName());

        String[] grupo2 = {
                "n1_g2_q9", "n2_g2_q9", "n3_g2_q9",
                "n4_g2_q9", "n5_g2_q9", "n6_g2_q9",
                "n7_g2_q9", "n8_g2_q9", "n9_g2_q9"
        };
        String randomNumero = grupo2[GameUtils.randomInt(0, grupo2.length - 1)];
        int x99 = res.getIdentifier(randomNumero, "drawable", getPackageName());

        // Groups 3 and 4 hold ten names, groups 1 and 2 nine.
        String[] grupo3 = {
                "n1_g3_q9", "n2_g3_q9", "n3_g3_q9",
                "n4_g3_q9", "n5_g3_q9", "n6_g3_q9",
                "n7_g3_q9", "n8_g3_q9", "n9_g3_q9", "n10_g3_q9"
        };
        String randomNumero3 = grupo3[GameUtils.randomInt(0, grupo3.length - 1)];
        int x103 = res.getIdentifier(randomNumero3, "drawable", getPackageName());

        String[] grupo4 = {
                "n1_g4_q9", "n2_g4_q9", "n3_g4_q9",
                "n4_g4_q9", "n5_g4_q9", "n6_g4_q9",
                "n7_g4_q9", "n8_g4_q9", "n9_g4_q9", "n10_g4_q9"
        };
        String randomNumero4 = grupo4[GameUtils.randomInt(0, grupo4.length - 1)];
        int x104 = res.getIdentifier(randomNumero4, "drawable", getPackageName());





        // The order of adds fixes the positions, so the first tile pairs quiz1 wins with 1_views.
        quizItems.add(new QuizItem(v4, x98, getString(R.string.quiz113), v0, "",""));

        quizItems.add(new QuizItem(v5, x99, getString(R.string.quiz112), v1, "",""));
        quizItems.add(new QuizItem(v6, x103, getString(R.string.quizz7), v2, "",""));
        quizItems.add(new QuizItem(v7, x104, getString(R.string.quiz105), v3, "",""));


    }

    /**
     * Static, taking the activity as an argument. The adapter's typeface changes for any name,
     * while the toolbar title style changes only for the six listed names.
     */
    public static void applyFontStyle(MainActivityAppsA1G11 activity, String fontName) {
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
        // Taps are dropped without side effects while isBusy is set.
        if (isBusy) return;

        // For non-premium users a consent status of 0 opens the dialog and returns, so no view is
        // counted and no quiz starts.
        if (!isPremium && consentHelper.getStatus() == 0) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivityAppsA1G11.this);
            builder.setTitle(R.string.dialog_title_consent_required);
            builder.setMessage(R.string.dialog_message_consent_required);
            builder.setPositiveButton(R.string.dialog_positive_consent,  new DialogPositiveHandler(MainActivityAppsA1G11.this,1));

            builder.setNegativeButton(R.string.no, new DialogChoiceListener(5));

            // Dismiss listener
            builder.setOnDismissListener(new QuizDismissListener(3));
            builder.show();
            return;
        }
        // At most one request is started while rewardedAd is null; premium users skip it.
        if (!isPremium && rewardedAd == null && !rewardRequested) {
            h1.d adb4 = new h1.d(new S0.j_2(11));
            rewardRequested = true;
            a_2.a(getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID", adb4,
                    new AdLoadCallback(this,3));
        }


        // The snapshot is read before the quiz runs, so onResume can compare it with the count the
        // quiz stores.
        winsBefore = prefs.getInt("quiz11_quiz" + (position + 1) + "_wins", 0);

        counterKey = "quiz11_quiz" +  (position + 1) + "_wins";;

        SharedPreferences.Editor editor = prefs.edit();

        // Positions 0 to 3 each count a view. Any other position counts none but still reaches the
        // launch below; position 4, for instance, would send "math-l3c1".
        switch (position) {
            case 0:
                incrementViews("quiz11_1_views",editor);
                break;
            case 1:
                incrementViews("quiz11_2_views",editor);
                break;
            case 2:
                incrementViews("quiz11_3_views",editor);
                break;
            case 3:
                incrementViews("quiz11_4_views",editor);
                break;
        }
        // Every tile opens the same activity, and the quizCode extra selects the quiz. For
        // example, position 2 sends "math-l2c1".
        Intent intent = new Intent(this, Quiz9Activity.class)
                .putExtra("quizCode", "math-l" + (position / 2 + 1) + "c" + (position % 2 + 1)).putExtra("winsKey", counterKey);
        startActivity(intent);


    }
    /**
     * Reads through prefs and writes through the caller's editor, applying at once. Because apply
     * updates the in-memory values immediately, the next loadQuizItems sees the new count: 5 views
     * become 6.
     */
    public final void incrementViews(String key, SharedPreferences.Editor editor) {
        int current = prefs.getInt(key, 0);
        editor.putInt(key, current + 1);
        editor.apply();
    }


    /**
     * Back does nothing while isBusy is set; otherwise the activity is finished.
     */
    @Override
    public final void onBackPressed() {
        if(isBusy) return;
        super.onBackPressed();
        finish();
    }

}
