/*
 * Builds a grid of quiz words and starts DescActivityGallery for the one tapped. onCreate may
 * shuffle the shared word array. For each word it then picks a drawable variant, looks up the
 * word's label string and assigns a background color from a repeating 1–6 cycle, keeping the
 * chosen image name and color in maps keyed by word. Those parallel lists feed a QuizGridAdapter
 * laid out in two or three columns. openQuiz turns the tapped view's tag back into a word and
 * sends that word's image name and color, plus the whole word list and image map. onResume
 * requests an ad only while none is loading or loaded, and reapplies the preferred font to the
 * labels that are on screen.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import app.quiz.handlers.BaseActivity;
import common.ToolbarBackListener;
import common.QuizGridAdapter;

import androidx.core.content.res.ResourcesCompat;

import tasks.TypefaceRunnable;

import androidx.preference.PreferenceManager;

import util.GameUtils;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewUtils;

import com.google.android.gms.internal.ads.Th;
import com.google.android.gms.internal.ads.tx;
import com.google.android.material.appbar.MaterialToolbar;

import h1.d;
import h1.e_2;
import h1.f_2;
import h1.h_2;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivityGallery extends BaseActivity {

    /**
     * Static, so every instance shares it; each onCreate replaces it, and applyFontTheme styles
     * whichever toolbar was assigned last.
     */
    public static MaterialToolbar toolbar;
    public QuizGridAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Each entry is the base name of its drawables ("<word>_r<n>") and of a string resource, and
     * the prefix of the "_views"/"_desc" tags searched in onResume. Because the array is static
     * and shuffled in place, a new order lasts for the whole process.
     */
    public static final String[] quizWords = {
            "parrot", "rabbit", "cat", "dog", "chicken", "cow", "duck", "horse", "camel", "sheep",
            "goat", "turkey", "alpaca", "pig", "koala", "ostrich", "crocodile", "wolf", "mouse", "kangaroo",
            "tiger", "lion", "cheetah", "monkey", "zebra", "giraffe", "bear", "elephant", "squirrel", "buffalo",
            "deer", "rhino", "fox", "shark", "squid", "seahorse", "shrimp", "penguin", "frog", "fish", "crab", "whale",
            "dolphin", "jellyfish", "starfish",
            "falcon", "bat", "bird", "eagle", "raven", "owl", "pigeon", "stork", "woodpecker",
            "scorpion", "spider", "earthworm", "centipede", "tortoise", "snake", "lizard", "snail", "chameleon", "iguana", "dragonfly", "butterfly", "cockroach", "mosquito", "fly", "ladybird", "ant", "bee", "caterpillar",
            "metro", "hotairballoon", "motorcycle", "airplane", "helicopter", "train", "bicycle", "boat", "car", "tractor", "bus", "submarine", "truck", "scooter", "ship",
            "peach", "cherry", "pear", "kiwi", "guava", "banana", "pineapple", "watermelon", "grape", "apple", "mango", "orange", "avocado", "strawberry",
            "cob", "broccoli", "mushroom", "pepper", "pea", "pumpkin", "carrot", "potato", "onion", "lemon", "garlic", "tomato", "bean",
            "pizza", "chocolate", "bread", "cake", "icecream", "milk", "juice", "candy", "egg", "noodle",
            "sofa", "light", "aquarium", "tv", "fan", "chair", "table", "wardrobe", "vase", "bed", "toaster", "blender", "bowl", "microwave", "cup", "fridge", "stove", "fork", "pot", "plate", "spoon", "kettle",
            "towel", "bathtub", "faucet", "shower", "bucket", "soap", "hose", "toilet", "toiletpaper", "mirror",
            "lips", "eye", "nose", "hand", "foot", "teeth", "ear", "watch", "mask", "necktie", "comb", "shoes", "eyeglass", "slipper", "toothbrush", "hat", "shirt", "shorts", "umbrella", "thermometer", "crown",
            "folder", "ruler", "brushes", "waterbottle", "calculator", "backpack", "pencil", "book", "sharpener", "scissors", "eraser", "pen",
            "violin", "trumpet", "bell", "drums", "guitar", "flute", "piano", "saxophone", "xylophone", "whistle",
            "rake", "hoe", "shovel", "broom", "helmet", "pushcart", "hammer", "roller", "ladder", "electricitygrid",
            "warehouse", "house", "bridge", "hospital", "pool", "building", "pyramid",
            "leaf", "fire", "diamond", "tree", "flower", "stone", "ice", "mountain", "sea", "desert", "volcano", "waterfall", "cloud",
            "astronaut", "satellite", "robot", "telescope", "rocket", "spaceship", "rover", "spaceshuttle", "solarsystem", "neptune",
            "moon", "sun", "mars", "jupiter", "saturn", "earth", "blackhole", "galaxy", "asteroid", "meteor", "redgiant", "nebula",
            "anchor", "dinosaur", "door", "ball", "balloon", "fireman", "remote", "ambulance", "police","cellphone",
            "ai", "desktop", "joystick", "keyboard", "laptopmouse", "laptop", "oculus", "tablet"
    };
    /**
     * Maps each word to the drawable name chosen for it in onCreate. Keys are words, so a repeated
     * word would keep only its last pick.
     */
    public final HashMap<String, String> imageAnswers = new HashMap<>();

    public Toast toast;
    public boolean quizOpened = false;

    // Click debouncing
    public long lastClickTime = 0;
    private static final long CLICK_DEBOUNCE_MS = 1000;

    /**
     * Stores each word's color index as a string, e.g. "3", for DescActivityGallery.
     */
    public final HashMap<String, String> bgColors = new HashMap<>();

    // Ads
    public FrameLayout adContainer;
    /**
     * These flags gate the ad block in onResume, which runs again only when both are false.
     */
    public boolean adLoaded = false, adLoading = false;

    public MainActivityGallery() {
        new Handler();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        refreshLayout();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_gallery);

        toolbar = findViewById(R.id.topAppBar);
        adContainer = findViewById(R.id.adContainer);
        // Shuffle words for a different layout
        boolean shuffle = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_shuffle_gallery", true);
        if (shuffle) {
            // Arrays.asList is backed by the array, so this reorders quizWords itself.
            java.util.Collections.shuffle(java.util.Arrays.asList(quizWords));
        }

        // Lists for adapter
        ArrayList<Integer> pictureList = new ArrayList<>();
        ArrayList<String> quizList = new ArrayList<>();
        ArrayList<String> numberList = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        Resources res = getResources();

        // Start the color cycle at a random index
        int currentColor = GameUtils.randomInt(1, 6);

        for (String word : quizWords) {

            // Both values are drawn on every pass, but only one is used, depending on whether a
            // third variant exists.
            int randomR2 = GameUtils.randomInt(1, 2);
            int randomR3 = GameUtils.randomInt(1, 3);

            // Check if image with _r3 exists
            String candidateVariant3 = word + "_r3";
            // getIdentifier returns 0 when no resource has that name, so a nonzero id means
            // "<word>_r3" exists.
            int resIdVariant3 = getResources().getIdentifier(candidateVariant3, "drawable", getPackageName());

            int resId;
            // Example: for "fox" with randomR3 = 2, resId points to "fox_r2" and imageAnswers
            // records "fox_r2".
            if (resIdVariant3 != 0) {
                // Three variants exist: pick one of _r1.._r3
                resId = res.getIdentifier(word + "_r" + randomR3, "drawable", getPackageName());
                imageAnswers.put(word, word + "_r" + randomR3);
            } else {
                // Otherwise pick one of _r1.._r2
                resId = res.getIdentifier(word + "_r" + randomR2, "drawable", getPackageName());
                imageAnswers.put(word, word + "_r" + randomR2);
            }

            // Every word needs a string resource with exactly its name. Otherwise strId is 0 and
            // getString throws.
            int strId = res.getIdentifier(word, "string", getPackageName());

            // The four lists are filled in step, so index i in each refers to the same word. The
            // adapter relies on that alignment.
            pictureList.add(resId);
            quizList.add(word);
            numberList.add(getString(strId));

            colorList.add(currentColor);

            // save to pass into DescActivityGallery
            bgColors.put(word, "" + currentColor);

            // Example: starting at 5 the colors run 5, 6, 1, 2, …, so values stay within 1–6.
            if (currentColor == 6) {
                currentColor = 0;
            }
            currentColor++;
        }

        // Click listener
        tx listener = new tx(this, 4, quizList);

        // Example: a 411dp-wide phone gets 2 columns; a 600dp or wider screen gets 3.
        int spanCount = getResources().getConfiguration().screenWidthDp < 600 ? 2 : 3;

        QuizGridAdapter gridAdapter = new QuizGridAdapter(0);
        gridAdapter.activity = this;
        gridAdapter.imageIds = pictureList;
        gridAdapter.words = quizList;
        gridAdapter.descriptions = numberList;
        gridAdapter.listener = listener;
        adapter = gridAdapter;
        recyclerView = findViewById(R.id.quizRecyclerView);

        androidx.recyclerview.widget.GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Turns the preferred typeface name into a font resource id. onResume repeats the same
        // lookup.
        int resId = this.getResources().getIdentifier(getPreferredTypeface(), "font", this.getPackageName());
        Typeface fontType = ResourcesCompat.getFont(this, resId);
        // post queues the runnable, so it runs after onCreate returns rather than during it.
        recyclerView.post(new TypefaceRunnable(this, fontType, 5, false));

        // Toolbar actions
        ViewUtils.setMenuItemVisible(toolbar, 0, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 1, 2, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 1, 4, false);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 20));
        // Premium users have one more overflow item hidden.
        if (isPremium) {
            ViewUtils.setSubMenuItemVisible(toolbar, 1, 1, false);
        }

        View targetView =  findViewById(android.R.id.content);

        toolbar.setOnMenuItemClickListener(new Th(this, targetView, 4, false));
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Clears the flag that openQuiz set before starting the detail screen.
        if (quizOpened) {
            quizOpened = false;
        }

        // Load banner ad
        if (!isPremium && !adLoading && !adLoaded) {

            // Reached only for non-premium users when the flags show no request in flight and none
            // loaded.
            h_2 adView = new f_2(this);

            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(this.getWindowManager().getDefaultDisplay());
            float density = displayMetrics.density;
            float adWidthPixels = adContainer.getWidth();
            // Before layout, the container reports width 0, so the full screen width in pixels is
            // used instead.
            if (adWidthPixels == (float) 0) {
                adWidthPixels = displayMetrics.widthPixels;
            }
            // Converts pixels to dp. Example: 1080 px at density 2.625 gives 411.4, which
            // truncates to 411.
            adWidthPixels = (int) (adWidthPixels / density);

            // Support adaptive size if needed
            adView.setAdSize(e_2.a(this, (int) adWidthPixels));

            S0.j_2 builder = new S0.j_2(11);
            d adRequest = new d(builder);

            // adLoading is set before the request is issued, so a resume during loading does not
            // start a second request.
            adLoaded = false; // reset every time
            adLoading = true;
            adView.setAdListener(new AdListenerHandler(this, 17, adView));
            adView.a(adRequest);
        }

        // Reapply selected font to labels each time
        this.applyFontTheme(this.getPreferredTypeface());

        int resId = this.getResources().getIdentifier(this.getPreferredTypeface(), "font", this.getPackageName());
        Typeface fontType = ResourcesCompat.getFont(this, resId);

        // findViewWithTag only searches views attached to the RecyclerView, so words that are not
        // bound on screen return null. The null checks skip them.
        for (String code : quizWords) {

            TextView views = recyclerView.findViewWithTag(code + "_views");
            TextView desc = recyclerView.findViewWithTag(code + "_desc");
            if (views != null) {
                views.setTypeface(fontType);
            }

            if (desc != null) {
                desc.setTypeface(fontType);
            }
        }
    }

    // call button
    public void openQuiz(View view) {

        // Debounce button press
        long now = SystemClock.elapsedRealtime();

        // Example: with a tap accepted at 5000 ms, a tap at 5600 ms is ignored (600 < 1000) and
        // one at 6100 ms goes through. elapsedRealtime keeps counting even if the wall clock
        // changes.
        if (now - lastClickTime < CLICK_DEBOUNCE_MS) {
            return;
        }

        lastClickTime = now;

        // Set before the new screen starts. onResume clears it when this screen comes back.
        quizOpened = true;

        // The tapped view's tag must be set to its word, since both maps are looked up by it. A
        // missing tag makes toString throw.
        String selectedCode = view.getTag().toString();

        // Sends the full word list and image map as well as the single entry, so the next screen
        // has every word's choice.
        Intent intent = new Intent(MainActivityGallery.this, DescActivityGallery.class)
                .putExtra("quizCode", selectedCode)
                .putExtra("imageAnswer", imageAnswers.get(selectedCode))
                .putExtra("bgColor", bgColors.get(selectedCode)).putExtra("questions", adapter.words).putExtra("defaultAnswers", imageAnswers);

        startActivity(intent);

    }

    /**
     * Any name not listed leaves the title appearance unchanged. A null name makes the switch
     * throw.
     */
    public void applyFontTheme(String font_theme) {
        switch (font_theme) {
            case "andika":
                toolbar.setTitleTextAppearance(this, R.style.TextAppearance_QuizOnYourOwnExpression_HeadlineSmall_Andika);
                break;

            case "comicsans":
                toolbar.setTitleTextAppearance(this, R.style.TextAppearance_QuizOnYourOwnExpression_HeadlineSmall_ComicSans);
                break;

            case "gillsansinfant":
                toolbar.setTitleTextAppearance(this, R.style.TextAppearance_QuizOnYourOwnExpression_HeadlineSmall_GillSansInfant);
                break;

            case "muli":
                toolbar.setTitleTextAppearance(this, R.style.TextAppearance_QuizOnYourOwnExpression_HeadlineSmall_Muli);
                break;

            case "mulish":
                toolbar.setTitleTextAppearance(this, R.style.TextAppearance_QuizOnYourOwnExpression_HeadlineSmall_Mulish);
                break;

            case "sassoonprimary":
                toolbar.setTitleTextAppearance(this, R.style.TextAppearance_QuizOnYourOwnExpression_HeadlineSmall_SassoonPrimary);
                break;

        }
    }

}
