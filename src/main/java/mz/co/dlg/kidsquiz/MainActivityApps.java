/*
 * Shows the home grid of eleven activity tiles, each labelled with how often it has been opened,
 * and opens the matching screen when a tile is tapped. Visit counts live in the "views_prefs"
 * SharedPreferences: onItemClick raises a tile's key, and loadItems reads every key back. onResume
 * rebuilds the list on every resume after the first, so a count raised before leaving shows when
 * the user comes back. onCreate must run first, because it creates viewsPrefs, items, adapter and
 * toolbar, which the other methods use. For non-premium users onResume also starts a banner ad
 * request while none is loading or loaded, and on each resume it counts towards an in-app review
 * request after 60 resumes.
 */
package mz.co.dlg.kidsquiz;

import B2.g_2;

import B3.AdCallback;
import common.AdListenerHandler;
import app.quiz.handlers.BaseActivity;
import ui.ItemClickListener;
import ui.ListItem;
import ui.QuizAdapter;
import quiz.ReviewCompleteListener;

import androidx.core.content.res.ResourcesCompat;

import inapp.review.ReviewServiceManager;

import P1.MenuItemListener;

import android.content.Context;
import android.content.SharedPreferences;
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

import util.ViewUtils;

import c2.n_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import h1.f_2;
import h1.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import n1.ToolbarActionHandler;

import q1.a_2;

public class MainActivityApps extends BaseActivity implements ItemClickListener {
    public static final int initialPage = 0;
    public Toast toast;

    public SharedPreferences viewsPrefs;
    public ArrayList<ListItem> items;

    public RecyclerView recyclerView;
    public QuizAdapter adapter;

    public MaterialToolbar toolbar;

    public BadgeDrawable systemBarTint;

    public MenuItemListener reviewManager;

    /**
     * Stays true until the first onResume ends, so that resume skips reloading the items onCreate
     * has just loaded.
     */
    public boolean firstResume = true;

    public a_2 interstitialAd;
    public FrameLayout adContainer;
    /**
     * onResume starts a banner request only while both adLoading and adLoaded are false.
     */
    public boolean adLoaded = false;
    public boolean adLoading = false;
    public boolean adPaused = false;
    /**
     * onResume shows interstitialAd only when this is true, the user is not premium and
     * interstitialAd is non-null.
     */
    public boolean showAdPending = false;

    /**
     * Resolves the font resource named by font through getIdentifier, hands it to the adapter and
     * redraws every tile, then sets the toolbar title to the matching text style; a name outside
     * the six cases changes only the tiles.
     */
    public static void applyFont(MainActivityApps context, String font) {
        Typeface font2 = ResourcesCompat.getFont(context, context.getResources().getIdentifier(font, "font", context.getPackageName()));
        context.adapter.typeface = font2;
        context.adapter.notifyDataSetChanged();

        switch (font) {
            case "comicsans":
                context.toolbar.setTitleTextAppearance(context, R.style.fontComicSans);
                break;
            case "andika":
                context.toolbar.setTitleTextAppearance(context, R.style.fontAndika);
                break;
            case "mulish":
                context.toolbar.setTitleTextAppearance(context, R.style.fontMulish);
                break;
            case "gillsansinfant":
                context.toolbar.setTitleTextAppearance(context, R.style.fontGillSans);
                break;
            case "sassoonprimary":
                context.toolbar.setTitleTextAppearance(context, R.style.fontSassoon);
                break;
            case "muli":
                context.toolbar.setTitleTextAppearance(context, R.style.fontMuli);
                break;
        }
    }

    /**
     * Clears and refills the existing items list rather than assigning a new one, so the list
     * reference given to the adapter in onCreate stays the same; callers still need
     * notifyDataSetChanged to redraw.
     */
    public final void loadItems() {
        int quizViews = viewsPrefs.getInt("quiz_views", 0);
        int strCounterViews = viewsPrefs.getInt("alphabet_views", 0);
        int flagsViews = viewsPrefs.getInt("atlas_views", 0);
        int objsViews = viewsPrefs.getInt("reading_views", 0);
        int counterViews = viewsPrefs.getInt("counter_views", 0);
        int superdiffViews = viewsPrefs.getInt("stdiff_views", 0);
        int strWorkerViews = viewsPrefs.getInt("shapes_views", 0);
        int colorsViews = viewsPrefs.getInt("colors_views", 0);
        int strPlanetsViews = viewsPrefs.getInt("gallery_views", 0);
        int strAfjdViews = viewsPrefs.getInt("tts_views", 0);
        int strTelploViews = viewsPrefs.getInt("math_views", 0);

        items.clear();

        // Add order fixes each tile's position and must match the switch in onItemClick: for
        // example, the fourth tile (position 3) shows math_views, and onItemClick raises
        // math_views for position 3, so both places change together.
        items.add(new ListItem(R.drawable.quiz_generic, getString(R.string.app_name1), quizViews, "", ""));
        items.add(new ListItem(R.drawable.ler, getString(R.string.flashcards), objsViews, "", ""));
        items.add(new ListItem(R.drawable.superdiff, getString(R.string.superdiffs), superdiffViews, "", ""));
        items.add(new ListItem(R.drawable.math, getString(R.string.app_name5), strTelploViews, "", ""));
        items.add(new ListItem(R.drawable.atlas, getString(R.string.app_name3), flagsViews, "", ""));
        items.add(new ListItem(R.drawable.alphabet, getString(R.string.app_name2), strCounterViews, "", ""));
        items.add(new ListItem(R.drawable.colors, getString(R.string.app_name8), colorsViews, "", ""));
        items.add(new ListItem(R.drawable.counter, getString(R.string.app_name4), counterViews, "", ""));
        items.add(new ListItem(R.drawable.gallery, getString(R.string.find_diff_img), strPlanetsViews, "", ""));
        // The planets picture shows shapes_views, the key onItemClick raises for position 9;
        // drawable names and counter keys do not line up by name, so follow the positions.
        items.add(new ListItem(R.drawable.planets, getString(R.string.app_name11), strWorkerViews, "", ""));
        items.add(new ListItem(R.drawable.tts, getString(R.string.app_name14), strAfjdViews, "", ""));
    }

    /**
     * Reads the current value from viewsPrefs, 0 if the key is absent, and writes value plus one
     * through the given editor: a stored 4 becomes 5. apply saves asynchronously, and the editor
     * should come from viewsPrefs so the read and the write refer to the same store.
     */
    public final void incrementCounter(String counterName, SharedPreferences.Editor counterEditor) {
        int currentCount = viewsPrefs.getInt(counterName, 0);
        counterEditor.putInt(counterName, currentCount + 1);
        counterEditor.apply();
    }

    /**
     * A tapped tile opens its screen and counts the visit under the key loadItems reads for that
     * tile, so the tile shows one more visit when this screen resumes.
     */
    @Override
    public final void onItemClick(int position) {
        String counterName;
        Class<?> screen;
        switch (position) {
            case 0: counterName = "quiz_views"; screen = MainActivityAppsA1.class; break;
            case 1: counterName = "reading_views"; screen = MainActivityReading.class; break;
            case 2: counterName = "stdiff_views"; screen = MainActivitySpot.class; break;
            case 3: counterName = "math_views"; screen = MainActivityMath.class; break;
            case 4: counterName = "atlas_views"; screen = MainActivityAtlas.class; break;
            case 5: counterName = "alphabet_views"; screen = MainActivityAlphabet.class; break;
            case 6: counterName = "colors_views"; screen = MainActivityColors.class; break;
            case 7: counterName = "counter_views"; screen = MainActivityNumbers.class; break;
            case 8: counterName = "gallery_views"; screen = MainActivityGallery.class; break;
            case 9: counterName = "shapes_views"; screen = MainActivityShape.class; break;
            case 10: counterName = "tts_views"; screen = MainActivityTts.class; break;
            // Positions past the eleventh tile neither count nor open anything.
            default: return;
        }
        // The count is written before the new screen starts, so it is in place when this screen
        // resumes and loadItems reads it.
        incrementCounter(counterName, viewsPrefs.edit());
        startActivity(new android.content.Intent(this, screen));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        recyclerView = findViewById(R.id.recyclerView);
        adContainer = findViewById(R.id.adcontainer);
        toolbar = findViewById(R.id.toolBar);
        LinearProgressIndicator progressIndicator = findViewById(R.id.progress_indicator);

        systemBarTint = BadgeDrawable.create(this);
        systemBarTint.setBackgroundColor(Color.RED);
        systemBarTint.setBadgeTextColor(Color.WHITE);

        toolbar.setTitle("Apps");

        // reviews
        Context ctx = getApplicationContext();
        // Falls back to the activity itself when no application context is returned.
        if (ctx == null) ctx = this;
        g_2 reviewManager1 = new g_2(ctx);
        // onResume later reads the review manager back through reviewManager.manager and casts it
        // to g_2.
        reviewManager = new MenuItemListener(reviewManager1);

        // stats
        viewsPrefs = getSharedPreferences("views_prefs", MODE_PRIVATE);

        items = new ArrayList<>();

        // Needs viewsPrefs and items set above, and runs before the adapter is built so the first
        // draw already has all eleven tiles.
        loadItems();
        adapter = new QuizAdapter(items, this,
                ResourcesCompat.getFont(this, getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName())), 0);
        recyclerView.setAdapter(adapter);

        // Two columns, so the eleven tiles fill six rows, the last with one tile.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        toolbar.setTitle("Apps");

        // toolbar menu entries are addressed by position
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 3, false);
        ViewUtils.setMenuItemVisible(toolbar, 2, false);

        // Non-premium users lose menu entry 0; premium users keep it with the reload icon, and
        // sub-item 1 under entry 4 is hidden instead.
        if (!isPremium) {
            viewsPrefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        } else {
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 1, false);
            ViewUtils.setMenuItemIcon(toolbar, 0, R.drawable.reload);
            ViewUtils.setMenuItemVisible(toolbar, 2, false);
        }
        // These two sub-items under entry 4 are hidden for every user.
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);

        View view = this.findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new I1_2(this, 1, view));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume follows onCreate, which already loaded the items; later resumes reload
        // them so counts raised in onItemClick show.
        if (!firstResume) {
            loadItems();
            adapter.notifyDataSetChanged();
        }
        firstResume = false;
        if (!isPremium && !adLoading && !adLoaded) {
            h_2 adView = new f_2(this); // Create a new AdView
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); // Set the ad unit ID

            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            float density = displayMetrics.density;
            float containerWidth = adContainer.getWidth();
            // Before layout the container reports a width of 0, so the screen width is used.
            // Example: 1080 px at density 2.625 gives 411 dp for the ad size.
            if (containerWidth == 0f) containerWidth = (float) displayMetrics.widthPixels;
            int adWidth = (int) (containerWidth / density);

            adView.setAdSize(h1.e_2.a(this, adWidth)); // Set the ad size

            S0.j_2 adRequestBuilder = new S0.j_2(11);
            h1.d adRequest = new h1.d(adRequestBuilder);

            // Set before the request goes out, so a resume that arrives while it is in flight does
            // not start a second one.
            adLoaded = false;
            adLoading = true;
            adView.setAdListener(new AdListenerHandler(this, 2, adView));
            adView.a(adRequest);
        }
        if (!isPremium && showAdPending && interstitialAd != null) {
            Log.d("AdMob", "showAd: Showing ad");
            interstitialAd.b(new AdCallback(this));
            interstitialAd.c(this);
        }

        SharedPreferences ratePrefs = getSharedPreferences("RatePrefsNewV2", MODE_PRIVATE);
        // Get the current resume count
        int resumeCount = ratePrefs.getInt("resumeCount", 0);
        // While rateDialogShown is false, each resume either counts or requests a review; once it
        // is true, nothing more is counted.
        boolean rateDialogShown = ratePrefs.getBoolean("rateDialogShown", false);

        if (!rateDialogShown) {

            Log.d("RatePrefsNewV2", "count to show " + resumeCount);
            // Resumes 1 to 59 store counts 1 to 59. On the 60th the stored 59 gives 59 + 1 >= 60,
            // so a review is requested and the count is not raised; every later resume requests
            // again until rateDialogShown is set.
            if (resumeCount + 1 >= 60) {
                // Show rate dialog
                Object[] logArgs = new Object[1];
                g_2 manager = (g_2) reviewManager.manager;
                C2.f_2 logger = g_2.c;
                logArgs[0] = manager.b;
                logger.a("requestInAppReview (%s)", logArgs);
                n_2 task;
                // With no manager.a, a Status with code -1 is built whose message reads "Review
                // Error(-1): " plus the text D2.a_2.a holds for key -1, or nothing if the key is
                // absent; it is wrapped and handed to a new task through f.
                if (manager.a == null) {
                    Object[] noArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore",
                                C2.f_2.b(logger.b, "Play Store app is either not installed or not the official version", noArgs));
                    }
                    Locale locale = Locale.getDefault();
                    Integer errorCode = -1;
                    HashMap errorMessages = D2.a_2.a;
                    Integer errorKey = -1;
                    String message = String.format(locale, "Review Error(%d): %s", errorCode,
                            !errorMessages.containsKey(errorKey) ? ""
                            : (String) errorMessages.get(errorKey)
                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                            + (String) D2.a_2.b.get(errorKey) + ")");
                    Status status = new Status(-1, message, null, null);
                    B2.a_2 reviewError = new B2.a_2(status);
                    task = new n_2();
                    task.f(reviewError);
                } else {
                    c2.h_2 taskSource = new c2.h_2();
                    ReviewServiceManager connection = manager.a;
                    B2.e_2 request = new B2.e_2(manager, taskSource, taskSource, 0);
                    // Registering the task source and checking the counter both lock connection.lock.
                    synchronized (connection.lock) {
                        connection.callbacks.add(taskSource);
                        taskSource.a.a(new ToolbarActionHandler(connection, taskSource, 5, false));
                    }
                    synchronized (connection.lock) {
                        if (connection.requestCounter.getAndIncrement() > 0) {
                            C2.f_2 connectionLogger = connection.logger;
                            Object[] noArgs = new Object[0];
                            if (Log.isLoggable("PlayCore", 3)) {
                                Log.d("PlayCore", C2.f_2.b(connectionLogger.b, "Already connected to the service.", noArgs));
                            }
                        }
                    }
                    B2.e_2 connectRequest = new B2.e_2(connection, taskSource, request, 1);
                    connection.getHandler().post(connectRequest);
                    task = taskSource.a;
                }
                // Both branches end with a task, and the ReviewCompleteListener is attached
                // whichever way the task was made.
                task.a(new ReviewCompleteListener(this, 0));
                Log.d("RatePrefsNewV2", "showing dialog");
            } else {
                Log.d("RatePrefsNewV2", "just increment count");
                // Increment the resume count
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("resumeCount", resumeCount + 1);
                editor.apply();
            }
        } else {
            Log.d("RatePrefsNewV2", "rate dialog already shown");
        }
    }
}
