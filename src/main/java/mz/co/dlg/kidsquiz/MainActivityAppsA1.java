/*
 * Shows the quiz sub-menu: eleven tiles, each with a visit count kept in "views_prefs" under
 * quiz1_views to quiz11_views, and most with a preview picked at random each time the list is
 * built. loadItems builds resource names from the quiz activities' static arrays and resolves them
 * with getIdentifier, so the previews change on every rebuild. onItemClick raises the tapped
 * tile's counter and opens its group screen. onResume reloads the list on every resume after the
 * first, so the new count and fresh previews show, and for non-premium users it may also request a
 * banner ad.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import ui.QuizAdapter;
import ui.ListItem;
import common.ToolbarBackListener;
import app.quiz.handlers.BaseActivity;
import ui.ItemClickListener;

import androidx.core.content.res.ResourcesCompat;

import content.QuizStrings;

import util.GameUtils;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import h1.f_2;

import java.util.ArrayList;

import menu.MenuClickListener;

public class MainActivityAppsA1 extends BaseActivity implements ItemClickListener {
    public Toast toast;
    public SharedPreferences viewsPrefs;
    public ArrayList<ListItem> items;
    public RecyclerView recyclerView;
    public QuizAdapter adapter;
    public MaterialToolbar toolbar;

    public BadgeDrawable systemBarTint;
    public FrameLayout adContainer;
    /**
     * Stays true until the first onResume ends, so that resume skips reloading what onCreate just
     * loaded.
     */
    public boolean firstResume = true;
    /**
     * onResume requests a banner only while both adLoaded and adLoading are false.
     */
    public boolean adLoading = false;
    public boolean adLoaded = false;

    /**
     * Resolves the font resource named by font, hands it to the adapter and redraws the tiles,
     * then sets the matching toolbar title style; an unknown name changes only the tiles.
     */
    public static void applyFont(MainActivityAppsA1 context, String font) {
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
     * Each preview is an int resource id from getIdentifier, which returns 0 when no resource has
     * the built name.
     */
    public final void loadItems() {
        int quiz1Views = viewsPrefs.getInt("quiz1_views", 0);
        int quiz2Views = viewsPrefs.getInt("quiz2_views", 0);
        int quiz3Views = viewsPrefs.getInt("quiz3_views", 0);
        int quiz4Views = viewsPrefs.getInt("quiz4_views", 0);
        int quiz5Views = viewsPrefs.getInt("quiz5_views", 0);
        int quiz6Views = viewsPrefs.getInt("quiz6_views", 0);
        int quiz7Views = viewsPrefs.getInt("quiz7_views", 0);
        int quiz8Views = viewsPrefs.getInt("quiz8_views", 0);
        int quiz9Views = viewsPrefs.getInt("quiz9_views", 0);
        int quiz10Views = viewsPrefs.getInt("quiz10_views", 0);
        int quiz11Views = viewsPrefs.getInt("quiz11_views", 0);

        Resources resources = getResources();
        items.clear();

        // random resource names used as item previews
        String randomAnimal = QuizStrings.ANIMAL_NAMES[GameUtils.randomInt(0, 271)];
        // Names are built by prefix or suffix: a country c gives "flag_c", a brand b gives
        // "b_logo" and a sign s gives "sign_s".
        String randomFlag = "flag_" + Quiz13Activity.quizCountries[GameUtils.randomInt(0, Quiz13Activity.quizCountries.length - 1)];
        String randomLogo = Quiz26Activity.carBrands[GameUtils.randomInt(0, 37)] + "_logo";
        String randomTP = "sign_" + Quiz28Activity.allSignNames[GameUtils.randomInt(0, 29)];
        String randomComp = Quiz12Activity.CARD_NAMES[GameUtils.randomInt(0, 19)];
        String randomImg = ViewUtils.buildName(new StringBuilder(),
                Quiz6Activity.shapePool[GameUtils.randomInt(0, Quiz6Activity.shapePool.length - 1)], "_r", 1, 2);
        String[] RESOURCE_ID_ARRAY = {"cone_r1", "cube_r1", "cylinder_r1", "sphere_r1",
                "torus_r1", "trapezoid_r1", "hemisphere_r1", "heart_v2_r1",
                "hexagon_v2_r1", "pentagon_v2_r1", "triangle_v2_r1", "pyramid_v2_r1"};
        String randomGeo = RESOURCE_ID_ARRAY[GameUtils.randomInt(0, RESOURCE_ID_ARRAY.length - 1)];
        // The placeholder "</----/>" is swapped for a picked name, so a name x yields "q10_x_r";
        // the same template is used for all three candidates below.
        String randomPlnType = "q10_</----/>_r";
        randomPlnType = randomPlnType.replace("</----/>", Quiz18Activity.heroNames[GameUtils.randomInt(0, 16)]);
        String randomWorkerType = "q10_</----/>_r";
        randomWorkerType = randomWorkerType.replace("</----/>", Quiz19Activity.heroNames[GameUtils.randomInt(0, 13)]);
        String randomTeloType = "q10_</----/>_r";
        randomTeloType = randomTeloType.replace("</----/>", Quiz24Activity.cartoons[GameUtils.randomInt(0, 7)]);
        // Four groups of number-picture names; randomNumber draws a group with randomInt(1, 4),
        // then an entry from that group, and falls back to "" for any other draw.
        String[] GROUP_ARRAY_1 = {"n1_g1_q9", "n2_g1_q9",
                "n3_g1_q9", "n4_g1_q9", "n5_g1_q9",
                "n6_g1_q9", "n7_g1_q9",
                "n8_g1_q9", "n9_g1_q9"};
        String[] GROUP_ARRAY_2 = {"n1_g2_q9", "n2_g2_q9",
                "n3_g2_q9", "n4_g2_q9", "n5_g2_q9",
                "n6_g2_q9", "n7_g2_q9",
                "n8_g2_q9", "n9_g2_q9",};
        String[] GROUP_ARRAY_3 = {"n1_g3_q9", "n2_g3_q9",
                "n3_g3_q9", "n4_g3_q9", "n5_g3_q9",
                "n6_g3_q9", "n7_g3_q9",
                "n8_g3_q9", "n9_g3_q9", "n10_g3_q9",};
        String[] GROUP_ARRAY_4 = {"n1_g4_q9", "n2_g4_q9",
                "n3_g4_q9", "n4_g4_q9", "n5_g4_q9",
                "n6_g4_q9", "n7_g4_q9",
                "n8_g4_q9", "n9_g4_q9", "n10_g4_q9",};

        String randomNumber = switch (GameUtils.randomInt(1, 4)) {
            case 1 -> GROUP_ARRAY_1[GameUtils.randomInt(0, GROUP_ARRAY_1.length - 1)];
            case 2 -> GROUP_ARRAY_2[GameUtils.randomInt(0, GROUP_ARRAY_2.length - 1)];
            case 3 -> GROUP_ARRAY_3[GameUtils.randomInt(0, GROUP_ARRAY_3.length - 1)];
            case 4 ->
                GROUP_ARRAY_4[GameUtils.randomInt(0, GROUP_ARRAY_4.length - 1)];
            default -> "";
        };
        // Selectors for the tiles below: randomAge 2 picks the sign, 3 the card, anything else the
        // logo; randomNumberAge 2 picks the solid shape, else randomImg; randomNumberType 1 picks
        // numbers_gif, else numbers20_gif; randomPattern 1, 2 or other picks among the three q10
        // names.
        int randomAge = GameUtils.randomInt(1, 3);
        int randomNumberAge = GameUtils.randomInt(1, 2);
        int randomNumberType = GameUtils.randomInt(1, 2);
        int randomPattern = GameUtils.randomInt(1, 3);

        // Add order must match onItemClick: the tile at position p shows quiz(p+1)_views. Tiles 0,
        // 6 and 9 pass a raw gif id, turned into a string, as the fourth argument; tiles 2 and 4
        // pass text as the fifth.
        items.add(new ListItem(R.drawable.quiz_generic, getString(R.string.random), quiz1Views, String.valueOf(resources.getIdentifier(randomAnimal + "_gif", "raw", getPackageName())), ""));
        items.add(new ListItem(resources.getIdentifier(randomAnimal + "_r" + GameUtils.randomInt(1, 2), "drawable", getPackageName()), getString(R.string.shadow1), quiz2Views, "", ""));
        items.add(new ListItem(R.drawable.quizz, getString(R.string.flashcards), quiz3Views, "", getString(resources.getIdentifier(randomAnimal, "string", getPackageName()))));
        items.add(new ListItem(resources.getIdentifier(randomFlag, "drawable", getPackageName()), getString(R.string.flags), quiz4Views, "", ""));
        items.add(new ListItem(R.drawable.quizz, getString(R.string.q7_quiz_name), quiz5Views, "", Quiz7Activity.WORDS[GameUtils.randomInt(0, 58)]));
        items.add(new ListItem(resources.getIdentifier((randomAge == 2) ? randomTP : ((randomAge == 3) ? randomComp : randomLogo), "drawable", getPackageName()), getString(R.string.q_20_quiz_name), quiz6Views, "", ""));
        // The colors tile has a fixed gif, so it is the only one whose preview does not change
        // between loads.
        items.add(new ListItem(R.drawable.quiz_generic, getString(R.string.colors), quiz7Views, String.valueOf(resources.getIdentifier("colors_gif", "raw", getPackageName())), ""));
        items.add(new ListItem(resources.getIdentifier((randomNumberAge == 2) ? randomGeo : randomImg, "drawable", getPackageName()), getString(R.string.shapes), quiz8Views, "", ""));
        items.add(new ListItem(resources.getIdentifier((randomPattern == 1) ? randomPlnType : ((randomPattern == 2) ? randomWorkerType : randomTeloType), "drawable", getPackageName()), getString(R.string.q_10_quiz_name), quiz9Views, "", ""));
        items.add(new ListItem(R.drawable.quiz_generic, getString(R.string.numbers), quiz10Views, String.valueOf(resources.getIdentifier((randomNumberType == 1) ? "numbers_gif" : "numbers20_gif", "raw", getPackageName())), ""));
        items.add(new ListItem(resources.getIdentifier(randomNumber, "drawable", getPackageName()), getString(R.string.app_name5), quiz11Views, "", ""));
    }

    /**
     * Reads the stored value, 0 if absent, and writes it plus one through the editor, which is
     * saved asynchronously by apply: 7 becomes 8.
     */
    public final void incrementCounter(String counterName, SharedPreferences.Editor counterEditor) {
        int currentCount = viewsPrefs.getInt(counterName, 0);
        counterEditor.putInt(counterName, currentCount + 1);
        counterEditor.apply();
    }

    /**
     * Tile k (position k - 1) opens the group screen MainActivityAppsA1G<k> and counts the visit
     * under "quiz<k>_views". Group 5 has no screen in this app, so its tile opens nothing.
     */
    @Override
    public final void onItemClick(int position) {
        Class<?> screen;
        switch (position + 1) {
            case 1: screen = MainActivityAppsA1G1.class; break;
            case 2: screen = MainActivityAppsA1G2.class; break;
            case 3: screen = MainActivityAppsA1G3.class; break;
            case 4: screen = MainActivityAppsA1G4.class; break;
            case 6: screen = MainActivityAppsA1G6.class; break;
            case 7: screen = MainActivityAppsA1G7.class; break;
            case 8: screen = MainActivityAppsA1G8.class; break;
            case 9: screen = MainActivityAppsA1G9.class; break;
            case 10: screen = MainActivityAppsA1G10.class; break;
            case 11: screen = MainActivityAppsA1G11.class; break;
            default: return;
        }
        // Position 0 raises quiz1_views, the key loadItems reads for the first tile; the default
        // case returns before this line, so a tap with no screen counts nothing.
        incrementCounter("quiz" + (position + 1) + "_views", viewsPrefs.edit());
        startActivity(new android.content.Intent(this, screen));
    }

    @Override
    public final void onBackPressed() {
        // Closes this screen after the default back handling has run.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_plain);
        recyclerView = findViewById(R.id.recyclerView);
        adContainer = findViewById(R.id.adcontainer);

        toolbar = findViewById(R.id.toolBar);
        LinearProgressIndicator progressIndicator = findViewById(R.id.progress_indicator);

        systemBarTint = BadgeDrawable.create(this);
        systemBarTint.setBackgroundColor(Color.RED);
        systemBarTint.setBadgeTextColor(Color.WHITE);

        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 5));
        viewsPrefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
        items = new ArrayList<>();

        // Runs after viewsPrefs and items are set and before the adapter is built, so the first
        // draw already has all eleven tiles and previews.
        loadItems();

        adapter = new QuizAdapter(items, this,
                ResourcesCompat.getFont(this, getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName())), 1);
        recyclerView.setAdapter(adapter);

        // Two columns, giving six rows for eleven tiles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        toolbar.setTitle(R.string.app_name1);


        // toolbar menu entries are addressed by position
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 3, false);
        ViewUtils.setMenuItemVisible(toolbar, 2, false);

        // Non-premium users lose menu entry 0. Premium users get the reload icon on entry 0, and
        // then entry 0 is hidden as well, so it is hidden for every user; premium users also lose
        // sub-item 1 under entry 4.
        if (!isPremium) {
            viewsPrefs = getSharedPreferences("views_prefs", MODE_PRIVATE);
            ViewUtils.setMenuItemVisible(toolbar, 0, false);

        } else {
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 1, false);
            ViewUtils.setMenuItemIcon(toolbar, 0, R.drawable.reload);
            ViewUtils.setMenuItemVisible(toolbar, 2, false);
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

        // Sub-items 5 and 2 under entry 4 are hidden for every user.
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 5, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 2, false);

        View view = this.findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new MenuClickListener(this, 1, view));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Later resumes rebuild the list, which raises the new count and also draws fresh random
        // previews.
        if (!firstResume) {
            loadItems();
            adapter.notifyDataSetChanged();
        }
        firstResume = false;
        if (!isPremium && !adLoaded && !adLoading) {
            h1.h_2 adView = new f_2(this); // Create a new AdView
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            // Set the ad unit ID

            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            float density = displayMetrics.density;
            float containerWidth = adContainer.getWidth();
            // Before layout the container width is 0, so the screen width stands in: 720 px at
            // density 2.0 gives a 360 dp ad.
            if (containerWidth == 0f) containerWidth = (float) displayMetrics.widthPixels;
            int adWidth = (int) (containerWidth / density);

            adView.setAdSize(h1.e_2.a(this, adWidth));

            S0.j_2 adRequestBuilder = new S0.j_2(11);
            h1.d adRequest = new h1.d(adRequestBuilder);

            // Here adLoaded becomes true as soon as the request is made, so no later resume of
            // this activity passes the guard again.
            adLoading = false;
            adLoaded = true;
            adView.setAdListener(new AdListenerHandler(this, 3, adView));
            adView.a(adRequest);
        }
    }

}
