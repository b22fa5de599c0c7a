/*
 * Shows a horizontal list of colours built from two parallel resource arrays of names and hex
 * codes, optionally shuffled together, and requests an ad once per activity instance for
 * non-premium users. onCreate builds the list and keeps the final hex order in hexValues.
 * prepareAd reads a position from the clicked view's tag, toggles that row's selected state in the
 * adapter and plays a matching sound clip looked up through hexValues. onResume reapplies the
 * preferred toolbar font on every resume.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import common.ColorAdapter;
import common.ToolbarBackListener;
import app.quiz.handlers.BaseActivity;

import androidx.preference.PreferenceManager;

import menu.MenuItemListener;

import util.GameUtils;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewUtils;

import com.google.android.material.appbar.MaterialToolbar;

import h1.d;
import h1.e_2;
import h1.f_2;
import h1.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivityColors extends BaseActivity {

    public RecyclerView recyclerView;
    public ColorAdapter adapter;
    public Toast toast;
    public String[] hexValues;
    public MaterialToolbar toolbar;
    public FrameLayout adContainer;
    /**
     * adLoaded is only ever set to false here, so the ad guard in onResume effectively rests on
     * adRequested.
     */
    public boolean adLoaded = false;
    public boolean adRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_colors);

        // Check device orientation (portrait or landscape)
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Lock in portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Lock in landscape mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Set up toolbar
        toolbar = findViewById(R.id.topAppBar);
        toolbar.setTitle(R.string.colors);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 19));

        // Get color names and hex values from resources
        String[] colorNames = getResources().getStringArray(R.array.colors);
        String[] colorHexValues = getResources().getStringArray(R.array.colors_hex);

        // Shuffle colors if preference is enabled
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_shuffle_colors", false)) {
            // One index list is shuffled and both arrays are read through it, so each name stays
            // paired with its hex code. For example, indices [2, 0, 1] give names[2], names[0],
            // names[1] alongside hex[2], hex[0], hex[1]. The two arrays are expected to line up
            // entry for entry.
            List<Integer> indices = new ArrayList<>();
            for (int i = 0; i < colorNames.length; i++) {
                indices.add(i);
            }
            Collections.shuffle(indices);

            String[] shuffledColorNames = new String[colorNames.length];
            String[] shuffledColorHexValues = new String[colorHexValues.length];

            for (int i = 0; i < indices.size(); i++) {
                shuffledColorNames[i] = colorNames[indices.get(i)];
                shuffledColorHexValues[i] = colorHexValues[indices.get(i)];
            }

            colorNames = shuffledColorNames;
            colorHexValues = shuffledColorHexValues;
        }

        // Keeping the possibly shuffled order means an adapter position in prepareAd maps to the
        // same colour's hex code.
        hexValues = colorHexValues;

        int[] colorCodes = new int[colorHexValues.length];
        for (int i = 0; i < colorHexValues.length; i++) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on anything else, so a malformed resource entry makes onCreate fail.
            colorCodes[i] = Color.parseColor(colorHexValues[i]);
        }

        // Setup RecyclerView with the adapter
        adapter = new ColorAdapter(colorNames, colorCodes);
        recyclerView = findViewById(R.id.recycleView_colors);
        adContainer = findViewById(R.id.adView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // Hides toolbar items by menu index. Premium users additionally lose sub-item 1 of item 3.
        ViewUtils.setItemVisible(toolbar, 1, false);
        ViewUtils.setItemVisible(toolbar, 2, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 3, 3, false);
        ViewUtils.setItemVisible(toolbar, 0, false);

        if (isPremium) {
            ViewUtils.setSubMenuItemVisible(toolbar, 3, 1, false);
        }

        View rootView = findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new MenuItemListener(this, 4, rootView));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Load and apply the preferred font
        String defaultFont = "sassoonprimary";
        // The preference is read on each resume, so a font chosen on another screen takes effect
        // on return.
        String preferredFont = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("key_preferred_typeface_colors", defaultFont);
        applyFont(preferredFont);

        // adRequested is set before the request is issued, so later resumes skip this block even
        // if loading fails.
        if (!isPremium && !adRequested && !adLoaded) {
            h_2 adView = new f_2(this);
            String id = "BANNER_AD_UNIT_ID_COLORS"; // Replace with your ad unit ID
            adView.setAdUnitId(id);

            // Calculate the necessary size and set the adaptive size.
            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            float scale = displayMetrics.density;
            // Before layout the container width is still 0, so the display width is used instead.
            // For example, 1080 px at density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp
            // for the adaptive size.
            int viewWidth = (int) (adContainer.getWidth() == 0 ? displayMetrics.widthPixels : adContainer.getWidth());
            int adWidth = (int) (viewWidth / scale);
            adView.setAdSize(e_2.a(this, adWidth));
            d adRequest = new d(new S0.j_2(11));
            adLoaded = false;
            adRequested = true;
            AdListenerHandler listener = new AdListenerHandler(this, 16, adView);
            adView.setAdListener(listener);
            adView.a(adRequest);
        }
    }


    /**
     * Only the toolbar title is restyled. A key matching no case leaves the current title
     * appearance unchanged.
     */
    public final void applyFont(String fontKey) {
        switch (fontKey) {
            case "andika":
                toolbar.setTitleTextAppearance(this, R.style.MyThemeOverlayToolbar_Andika);
                break;
            case "gillsansinfant":
                toolbar.setTitleTextAppearance(this, R.style.MyThemeOverlayToolbar_GillSans);
                break;
            case "muli":
                toolbar.setTitleTextAppearance(this, R.style.MyThemeOverlayToolbar_Muli);
                break;
            case "sassoonprimary":
                toolbar.setTitleTextAppearance(this, R.style.MyThemeOverlayToolbar_SassoonPrimary);
                break;
            case "mulish":
                toolbar.setTitleTextAppearance(this, R.style.MyThemeOverlayToolbar_Mulish);
                break;
            case "comicsans":
                toolbar.setTitleTextAppearance(this, R.style.MyThemeOverlayToolbar_ComicSans);
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // finish() after super.onBackPressed() closes the activity even where the default back
        // handling would not.
        super.onBackPressed();
        finish();
    }

    // Toggle the clicked color and play its audio
    public void prepareAd(View view) {
        // Clicked views are tagged "color_<n>" and their labels "text_<n>". A tag of "color_4"
        // therefore finds "text_4" and yields position 4.
        TextView textView = recyclerView.findViewWithTag("text_" + view.getTag().toString().replaceAll("color_",""));

        int position = -1;
        try {
            position = Integer.parseInt(view.getTag().toString().replaceAll("color_",""));
        } catch (NumberFormatException e) {
            Log.e("ColorAdapter", "Error parsing position from tag: " + view.getTag());
        }
        if (textView != null) {
            // Update the view's state
            if (position != -1) {
                if (position >= 0) {
                    // The adapter's own array is modified in place, so the toggle changes adapter
                    // state directly without a setter.
                    boolean[] selected = (boolean[]) adapter.selectedStates;
                    if (position < selected.length) {
                        // XOR with true flips the flag, and notifyItemChanged redraws only that
                        // row.
                        selected[position] ^= true;
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        } else {
            Log.d("TAAAAG","TextView not found for color tag: " + view.getTag().toString());
        }

        // Play audio for the clicked color
        String audioResource = "color_" + (hexValues[position] + "").toLowerCase().replaceAll("#", "") + "_girl_" + getCurrentLanguage();
        if (getResources().getIdentifier(audioResource, "raw", getPackageName()) != 0) {
            GameUtils.playSound(getApplicationContext(), "color_" + (hexValues[position] + "").toLowerCase().replaceAll("#", "") + "_girl_" + getCurrentLanguage());
        }
    }

}
