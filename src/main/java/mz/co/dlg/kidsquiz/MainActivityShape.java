/*
 * Shows a grid of fourteen shape images, each set to one of several numbered image variants, and a
 * preview area that enlarges whichever shape is tapped, names it and plays a matching audio clip
 * when one exists. onCreate binds the views, seeds cycleStep at random and runs cycleShapeImage
 * once per shape, which records each shape's variant in shapeStates. openShape later reads that
 * array, so showShape puts the same variant in the preview as in the grid cell. A hint is
 * scheduled half a second after start; cancelHint clears it when the user taps a shape or the
 * activity stops, and onResume posts it again if it never ran. onResume also reapplies the stored
 * font and colour theme and, for non-premium users, requests one banner ad.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import common.HintRunnable;
import common.NavigationClickListener;
import app.quiz.handlers.BaseActivity;

import androidx.core.content.res.ResourcesCompat;

import androidx.preference.PreferenceManager;

import util.GameUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewUtils;

import com.google.android.gms.internal.ads.Th;
import com.google.android.material.appbar.MaterialToolbar;

import ads.AdRequest;
import ads.AdSizeFactory;
import ads.BannerAdView;
import ads.AdView;

import adrequest.AdRequestBuilder;


public class MainActivityShape extends BaseActivity {
    public FrameLayout adContainer;
    public Toast toast;
    public ConstraintLayout rootLayout;
    public Handler handler;
    public Handler delayHandler;
    /**
     * Set true by showHint and false by cancelHint; the icon of toolbar menu item 2 follows this
     * flag.
     */
    public boolean hintShown = false;
    public HintRunnable hintRunnable;
    /**
     * Built in onCreate and posted to delayHandler; it builds its own HintRunnable rather than
     * running the shared hintRunnable.
     */
    private Runnable delayedHint;
    /**
     * True from the moment the first hint is scheduled until it runs or the user opens a shape.
     * cancelHint leaves it alone, so a hint removed by onStop is posted again by onResume.
     */
    private boolean delayedHintPending = false;

    public ImageView circleView, triangleView, squareView, rectangleView, ovalView, semicircleView, rhombusView, oblongView, heartView;
    public ImageView starView, pentagonView,hexagonView, octagonView, diamondView;
    public MaterialToolbar toolbar;
    public TextView shapeNameText;
    public ImageView previewImage; // Image preview

    // Stores the current image index for each shape
    public final int[] shapeStates = new int[14];

    public String currentShape = "";
    /**
     * Only the values 1 to 4 move: cycleShapeImage toggles 1 and 3, and 2 and 4. Any other value
     * stays as it is, so every later call would then reuse it.
     */
    public int cycleStep = 1;

    // Track ad state to prevent loading more than one ad
    public boolean adLoaded = false;
    public boolean adRequested = false;

    /**
     * Runs hintRunnable at once on the calling thread instead of posting it, so the hint appears
     * immediately. It then switches menu item 2 to the "on" icon; cancelHint later switches it
     * back.
     */
    public static void showHint(MainActivityShape activity) {
        // Show the hint
        activity.hintRunnable.run();
        activity.hintShown = true;
        // Change the icon to a different drawable when the hint is shown
        ViewUtils.setMenuItemIcon(activity.toolbar, 2, R.drawable.ic_hint_on);
    }

    /**
     * Looks up the label and the image under different names for one shape: the label for rhombus
     * comes from the string "diamond2", but its image is still "rhombus_<phase>". For example,
     * phase 3 gives "rhombus_3". The same drawable goes to both the preview and the grid cell, so
     * the two stay in step.
     */
    public final void showShape(int phase, ImageView imageView, String shapeName) {
        Resources res = getResources();

        int nameId;
        if (shapeName.equals("rhombus")) {
            // Map 'rhombus' to 'diamond2' explicitly
            nameId = res.getIdentifier("diamond2", "string", getPackageName());
        } else {
            // For all other shape names, use the original shapeName
            nameId = res.getIdentifier(shapeName, "string", getPackageName());
        }
        // nameId must name an existing string resource. getIdentifier returns 0 when no resource
        // matches the name.
        shapeNameText.setText(getString(nameId)); // Set the shape name

        // Set the image of the currently selected shape in the preview area
        int drawableId = res.getIdentifier(shapeName + "_" + phase, "drawable", getPackageName());
        previewImage.setImageResource(drawableId); // Update preview image
        imageView.setImageResource(drawableId); // Update the image for the clicked shape
        // The tag holds the plain shape name, such as "circle", which is the same form the grid
        // views carry.
        previewImage.setTag(shapeName);
    }

    /**
     * Advances the shared cycleStep first and then stamps that value as this shape's variant.
     * Because every call flips the step, calls in a row alternate. With cycleStep at 2, circle
     * gets 4, triangle gets 2, square gets 4, and so on. The caller passes the name with a
     * trailing underscore, which is kept for the drawable and stripped for the array lookup.
     */
    public final void cycleShapeImage(String shapeName, ImageView imageView) {
        switch (cycleStep) {
            case 1:
                cycleStep = 3;
                break;
            case 2:
                cycleStep = 4;
                break;
            case 3:
                cycleStep = 1;
                break;
            case 4:
                cycleStep = 2;
                break;
        }

        // The phase is read after the toggle. So a step of 1 on entry gives this shape variant 3,
        // not 1.
        int phase = cycleStep;
        String plainName = shapeName.replaceAll("_", ""); // Remove underscore from shape name

        // Update the appropriate phase index
        switch (plainName) {
            case "circle":
                shapeStates[0] = phase;
                break;
            case "triangle":
                shapeStates[1] = phase;
                break;
            case "square":
                shapeStates[2] = phase;
                break;
            case "rectangle":
                shapeStates[3] = phase;
                break;
            case "oval":
                shapeStates[4] = phase;
                break;
            case "semicircle":
                shapeStates[5] = phase;
                break;
            case "rhombus":
                shapeStates[6] = phase;
                break;
            case "oblong":
                shapeStates[7] = phase;
                break;
            case "heart":
                shapeStates[8] = phase;
                break;
            case "star":
                shapeStates[9] = phase;
                break;
            case "pentagon":
                shapeStates[10] = phase;
                break;
            case "hexagon":
                shapeStates[11] = phase;
                break;
            case "octagon":
                shapeStates[12] = phase;
                break;
            case "diamond":
                shapeStates[13] = phase;
                break;

        }

        // Load the corresponding drawable based on the phase
        int drawableId = getResources().getIdentifier(shapeName + phase, "drawable", getPackageName());
        imageView.setImageResource(drawableId);
    }

    /**
     * Both handlers are cleared because hintRunnable could be queued on either one. delayedHint
     * lives only on delayHandler.
     */
    public final void cancelHint() {
        handler.removeCallbacks(hintRunnable);
        delayHandler.removeCallbacks(hintRunnable);  // Ensures the delayed hint is removed
        delayHandler.removeCallbacks(delayedHint);
        hintShown = false;  // Reset hint state
        ViewUtils.setMenuItemIcon(toolbar, 2, R.drawable.ic_hint_off);
    }

    /**
     * Any name outside theme1 to theme6 leaves the current colours as they are. onResume falls
     * back to "theme2" when no preference is stored.
     */
    public final void applyTheme(String theme) {
        switch (theme) {
            case "theme1":
                rootLayout.setBackgroundColor(Color.parseColor("#F8E0E0"));  // Background
                toolbar.setBackgroundColor(Color.parseColor("#FCE4EC"));  // Toolbar
                shapeNameText.setTextColor(Color.parseColor("#FCE4EC"));  // Text
                break;
            case "theme2":
                rootLayout.setBackgroundColor(Color.parseColor("#313131"));  // Background
                toolbar.setBackgroundColor(Color.parseColor("#FCE4EC"));  // Toolbar
                shapeNameText.setTextColor(Color.parseColor("#AEAEAE"));  // Text
                break;
            case "theme3":
                rootLayout.setBackgroundColor(Color.parseColor("#E1BEE7"));  // Background
                toolbar.setBackgroundColor(Color.parseColor("#FFCDD2"));  // Toolbar
                shapeNameText.setTextColor(Color.parseColor("#FFCDD2"));  // Text
                break;
            case "theme4":
                rootLayout.setBackgroundColor(Color.parseColor("#FFCDD2"));  // Background
                toolbar.setBackgroundColor(Color.parseColor("#BBDEFB"));  // Toolbar
                shapeNameText.setTextColor(Color.parseColor("#BBDEFB"));  // Text
                break;
            case "theme5":
                rootLayout.setBackgroundColor(Color.parseColor("#BBDEFB"));  // Background
                toolbar.setBackgroundColor(Color.parseColor("#C8E6C9"));  // Toolbar
                shapeNameText.setTextColor(Color.parseColor("#C8E6C9"));  // Text
                break;
            case "theme6":
                rootLayout.setBackgroundColor(Color.parseColor("#C8E6C9"));  // Background
                toolbar.setBackgroundColor(Color.parseColor("#F8E0E0"));  // Toolbar
                shapeNameText.setTextColor(Color.parseColor("#F8E0E0"));  // Text
                break;
        }
    }

    /**
     * The font is found by resource name, so the preference value must match a font resource. The
     * toolbar title style changes only for the six names listed; any other name keeps the previous
     * title style.
     */
    public final void applyTypeface(String typefaceName) {
        // Get the font resource based on the preference name
        int fontResourceId = getResources().getIdentifier(typefaceName, "font", getPackageName());

        // Create the typeface
        Typeface typeface = ResourcesCompat.getFont(this, fontResourceId);

        // Apply the typeface to relevant views
        shapeNameText.setTypeface(typeface);

        // Apply the matching text appearance to the toolbar
        switch (typefaceName) {
            case "comicsans":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleComicSans);
                break;
            case "andika":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleAndika);
                break;
            case "mulish":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleMulish);
                break;
            case "gillsansinfant":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleGillSansInfant);
                break;
            case "sassoonprimary":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleSassoonPrimary);
                break;
            case "muli":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleMuli);
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();  // Call the superclass's onBackPressed method

        // Finish the activity to exit
        finish();
    }

    /**
     * The views must be found before cycleShapeImage and the preview setup use them. The handlers
     * must exist before the first hint is posted.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_shape);
        Resources res = getResources();

        // Adjust for orientation
        int orientation = getResources().getConfiguration().orientation;
        // Locks the activity to whichever orientation it had when it was created, so later
        // rotation of the device does not change it.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Initialize views
        toolbar = findViewById(R.id.toolbar);
        circleView = findViewById(R.id.circle_view);
        triangleView = findViewById(R.id.triangle_view);
        squareView = findViewById(R.id.square_view);
        rectangleView = findViewById(R.id.rectangle_view);
        ovalView = findViewById(R.id.oval_view);
        semicircleView = findViewById(R.id.semicircle_view);
        rhombusView = findViewById(R.id.rhombus_view);
        oblongView = findViewById(R.id.oblong_view);
        heartView = findViewById(R.id.heart_view);
        starView = findViewById(R.id.star_view);
        pentagonView = findViewById(R.id.pentagon_view);
        hexagonView = findViewById(R.id.hexagon_view);
        octagonView = findViewById(R.id.octagon_view);
        diamondView = findViewById(R.id.diamond_view);
        shapeNameText = findViewById(R.id.shape_name);
        previewImage = findViewById(R.id.preview_image);
        adContainer = findViewById(R.id.adContainer);
        // Seeds the cycle so the starting variants differ between launches. A seed of 1 or 3 makes
        // the grid alternate between variants 3 and 1, and a seed of 2 or 4 alternates between 4
        // and 2.
        int randomNumber =  GameUtils.randomInt(1, 4);
        cycleStep = randomNumber;

        // Initialize each shape view
        cycleShapeImage("circle_", circleView);
        cycleShapeImage("triangle_", triangleView);
        cycleShapeImage("square_", squareView);
        cycleShapeImage("rectangle_", rectangleView);
        cycleShapeImage("oval_", ovalView);
        cycleShapeImage("semicircle_", semicircleView);
        cycleShapeImage("rhombus_", rhombusView);
        cycleShapeImage("oblong_", oblongView);
        cycleShapeImage("heart_", heartView);
        cycleShapeImage("star_", starView);
        cycleShapeImage("pentagon_", pentagonView);
        cycleShapeImage("hexagon_", hexagonView);
        cycleShapeImage("octagon_", octagonView);
        cycleShapeImage("diamond_", diamondView);


        AnimationUtils.loadAnimation(this, R.anim.fade_in);

        // Set default preview image and tag

        int drawableId = res.getIdentifier("circle_" + shapeStates[0], "drawable", getPackageName());
        previewImage.setImageResource(drawableId);
        previewImage.setTag("circle");
        currentShape = "diamond";

        // Handler for showing the hint
        handler = new Handler();
        delayHandler = new Handler();  // Handles the delayed hint display
        // This shared runnable is built with argument 0, while the delayed first hint builds one
        // with argument 1.
        hintRunnable = new HintRunnable(this, 0);  // Runnable that shows the hint

        // Schedule the first hint display
        delayedHint = new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the hint runs, so onResume will not post it again
                // once it has fired.
                delayedHintPending = false;
                new HintRunnable(MainActivityShape.this, 1).run();
            }
        };
        delayedHintPending = true;
        delayHandler.postDelayed(delayedHint, 500);

        toolbar.setTitle(R.string.shapes);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));

        rootLayout = findViewById(R.id.rootLayout);
        // Hides toolbar items 0 and 1 and sub-item 3 of item 4. Premium users also lose sub-item 1
        // of item 4.
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 0, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 4, 3, false);
        if (isPremium) {
            ViewUtils.setSubMenuItemVisible(toolbar, 4, 1, false);
        }
        View view = findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new Th(this, view, 5, false));

        // Taps on the preview go to the same listener class as the back arrow, but with mode 1
        // instead of 0.
        previewImage.setOnClickListener(new NavigationClickListener(this, 1));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        cancelHint();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The pending hint is removed before it is posted again, so a resume that follows a pause
        // without a stop does not queue it twice.
        if (delayedHintPending) {
            delayHandler.removeCallbacks(delayedHint);
            delayHandler.postDelayed(delayedHint, 500);
        }

        // Reapply preferences in case they were updated while the activity was paused
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String preferredTypeface = settings.getString("key_preferred_typeface_shape", "muli");
        String preferredTheme = settings.getString("key_preferred_theme_shape", "theme2");

        // Reapply the typeface
        applyTypeface(preferredTypeface);

        // Reapply the theme
        applyTheme(preferredTheme);

        // Check if ads should be shown based on the app's premium status and ad load state
        if (!isPremium) {
            // Only request a new ad if one isn't already requested or loaded
            if (!adRequested && !adLoaded) {
                AdView adView = new BannerAdView(this);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = ViewUtils.getDisplayMetrics(display);
                float density = outMetrics.density;
                // The container reports a width of 0 before its first layout pass, so the full
                // screen width is used instead. The pixels are then turned into dp: for example,
                // 1080 px at density 2.625 gives 411.43, which the int cast truncates to 411.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                adView.setAdSize(AdSizeFactory.getAdaptiveSize(this, adWidth));

                // Build and load the ad request
                AdRequestBuilder adRequest = new AdRequestBuilder(11);
                // The flag is set before loadAd, so a resume that happens while the ad is loading
                // does not start a second request.
                adRequested = true;
                adLoaded = false;


                // The listener gets the ad view and the code 21 as well as the activity.
                adView.setAdListener(new AdListenerHandler(this, 21, adView));
                adView.loadAd(new AdRequest(adRequest));


            }
        }
    }



    @Override
    public final void onStop() {
        super.onStop();
        cancelHint();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        cancelHint();
    }

    /**
     * The tapped view must carry a tag holding a plain shape name, because getTag().toString() is
     * read here without a null check. Clearing delayedHintPending stops onResume from bringing the
     * first hint back after the user has started.
     */
    public void openShape(View view) {
        cancelHint();
        delayedHintPending = false;
        currentShape = view.getTag().toString();


        // Show the clicked shape in the preview area
        String s = view.getTag().toString();
        // The tag picks both the index into shapeStates and the grid view to update. An unknown
        // tag skips showShape but still goes on to the audio lookup.
        switch (s) {
            case "circle":
                showShape(shapeStates[0], circleView, view.getTag().toString());
                break;
            case "triangle":
                showShape(shapeStates[1], triangleView, view.getTag().toString());
                break;
            case "square":
                showShape(shapeStates[2], squareView, view.getTag().toString());
                break;
            case "rectangle":
                showShape(shapeStates[3], rectangleView, view.getTag().toString());
                break;
            case "oval":
                showShape(shapeStates[4], ovalView, view.getTag().toString());
                break;
            case "semicircle":
                showShape(shapeStates[5], semicircleView, view.getTag().toString());
                break;
            case "rhombus":
                showShape(shapeStates[6], rhombusView, view.getTag().toString());
                break;
            case "oblong":
                showShape(shapeStates[7], oblongView, view.getTag().toString());
                break;
            case "heart":
                showShape(shapeStates[8], heartView, view.getTag().toString());
                break;
            case "star":
                showShape(shapeStates[9], starView, view.getTag().toString());
                break;
            case "pentagon":
                showShape(shapeStates[10], pentagonView, view.getTag().toString());
                break;
            case "hexagon":
                showShape(shapeStates[11], hexagonView, view.getTag().toString());
                break;
            case "octagon":
                showShape(shapeStates[12], octagonView, view.getTag().toString());
                break;
            case "diamond":
                showShape(shapeStates[13], diamondView, view.getTag().toString());
                break;
        }
        String shapeName;
        // The same rhombus-to-"diamond2" mapping is used here as for the label in showShape.
        if (view.getTag().toString().equals("rhombus")) {
             shapeName = "diamond2";
        }
        else{
            shapeName = view.getTag().toString();
        }
        Resources res = getResources();
        // The clip name is built from the shape, "_girl_" and the current language. For example,
        // circle with a language of "pt" gives "circle_girl_pt".
        int audioResId = res.getIdentifier(shapeName + "_girl_" + getCurrentLanguage(), "raw", getPackageName());
        // If no raw resource has that name, getIdentifier gives 0 and no sound plays.
        if (audioResId != 0) {
            String audioFile = shapeName + "_girl_" + getCurrentLanguage();

            // The sound is passed by its resource name, not by the id found above.
            GameUtils.playSound(getApplicationContext(), audioFile);

        }

    }
}
