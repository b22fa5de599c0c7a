/*
 * Shows a scrolling grid of picture-word cards for reading practice and opens a detail screen for
 * the tapped word. onCreate may shuffle the static word list, then builds parallel lists of image
 * resource id, word, description and colour index for each word, and hands them to a
 * QuizGridAdapter in a two- or three-column GridLayoutManager. The drawable name and colour index
 * picked for each word are also kept in maps keyed by the word, so openQuiz can send them with the
 * word list to DescActivityReading. onResume reapplies the preferred typeface to the toolbar and
 * to word and description views currently in the grid, and starts a banner ad request for
 * non-premium users.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import app.quiz.handlers.BaseActivity;
import common.NavigationListener;
import common.QuizGridAdapter;

import androidx.core.content.res.ResourcesCompat;

import androidx.preference.PreferenceManager;

import toolbarmenu.ToolbarMenuListener;

import util.GameUtils;

import menu.MenuItemListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewUtils;

import com.google.android.gms.internal.ads.uv;
import com.google.android.material.appbar.MaterialToolbar;

import ads.AdRequest;
import ads.AdSizeFactory;
import ads.AdView;
import ads.BannerAdView;

import request.AdRequestBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MainActivityReading extends BaseActivity {
    @SuppressLint("StaticFieldLeak")
    public static MaterialToolbar toolbar;
    public RecyclerView recyclerView;
    private final Handler handler = new Handler();
    public QuizGridAdapter adapter;
    public FrameLayout adContainer;
    /**
     * Maps each word to its chosen drawable name, such as "cat" to "cat_r2"; it is sent as
     * "defaultAnswers".
     */
    public final HashMap<String, String> imageNames = new HashMap<>();
    /**
     * Set by openQuiz when it starts the detail screen and cleared on the next onResume.
     */
    public boolean navigating = false;
    /**
     * elapsedRealtime of the last tap that openQuiz accepted, used to ignore double taps.
     */
    public long lastClickTime = 0;
    /**
     * Maps each word to its colour index, stored as a decimal string, which openQuiz sends as
     * "bgColor".
     */
    public final HashMap<String, String> backgroundColors = new HashMap<>();
    public boolean adLoaded = false;
    public boolean adRequested = false;
    public Toast toast;

    /**
     * Every entry needs a string resource with the same name, and drawables named from the word
     * plus "_r" and a number; getString with a missing id (0) throws Resources.NotFoundException.
     */
    public static final String[] wordList = {
            "parrot", "rabbit", "cat", "dog", "chicken", "cow", "duck", "horse", "camel",
            "sheep", "goat", "turkey", "alpaca", "pig", "koala", "ostrich", "crocodile",
            "wolf", "mouse", "kangaroo", "tiger", "lion", "cheetah", "monkey", "zebra",
            "giraffe", "bear", "elephant", "squirrel", "buffalo", "deer", "rhino", "fox",
            "shark", "squid",  "seahorse", "shrimp", "penguin", "frog",
            "fish", "crab", "whale", "dolphin", "jellyfish", "starfish", "falcon", "bat",
            "bird", "eagle", "raven", "owl", "pigeon", "stork", "woodpecker","scorpion",
            "spider", "earthworm", "centipede", "tortoise", "snake", "lizard", "snail",
            "chameleon", "iguana", "dragonfly", "butterfly", "cockroach", "mosquito","fly",
            "ladybird", "ant", "bee", "caterpillar", "metro", "hotairballoon","motorcycle",
            "airplane", "helicopter", "train", "bicycle", "boat", "car", "tractor", "bus",
            "submarine", "truck","scooter", "ship","peach", "cherry", "pear",
            "kiwi", "guava", "banana", "pineapple", "watermelon","grape", "apple", "mango",
            "orange", "avocado", "strawberry", "cob", "broccoli", "mushroom","pepper", "pea",
            "pumpkin", "carrot", "potato", "onion", "lemon", "garlic", "tomato", "bean","pizza",
            "chocolate", "bread", "cake", "icecream", "milk", "juice", "candy", "egg", "noodle",
            "sofa", "light", "aquarium", "tv","fan", "chair", "table", "wardrobe", "vase","bed",
            "toaster",  "blender", "bowl", "microwave","cup", "fridge", "stove", "fork", "pot",
            "plate", "spoon",  "kettle",  "towel",  "bathtub",  "faucet",  "shower",  "bucket",
            "soap",  "hose",  "toilet",  "toiletpaper",  "mirror",  "lips",  "eye",  "nose",
            "hand",  "foot",  "teeth",  "ear",  "watch",  "mask",  "necktie",  "comb",  "shoes",  "eyeglass",  "slipper",  "toothbrush",  "hat",
            "shirt",  "shorts",  "umbrella",  "thermometer",  "crown",  "folder",  "ruler",  "brushes",  "waterbottle",  "calculator",  "backpack",  "pencil",
            "book",  "sharpener",  "scissors",  "eraser",  "pen",  "violin",  "trumpet",  "bell",  "drums",  "guitar",  "flute",
            "piano",  "saxophone",  "xylophone",  "whistle",  "rake",  "hoe",  "shovel",  "broom",  "helmet",  "pushcart",  "hammer",  "roller",
            "ladder",  "electricitygrid",  "warehouse",  "house",  "bridge",  "hospital",  "pool",  "building",  "pyramid",  "leaf",  "fire", "diamond",
            "tree",  "flower",  "stone",  "ice",  "mountain",  "sea",  "desert",  "volcano",  "waterfall",  "cloud",  "astronaut",  "satellite",
            "robot",  "telescope",  "rocket",  "spaceship",  "rover",  "spaceshuttle",  "solarsystem",  "neptune",  "moon",  "sun",  "mars",
            "jupiter",  "saturn",  "earth",  "blackhole",  "galaxy",  "asteroid",  "meteor",  "redgiant",  "nebula",  "anchor",  "dinosaur", "door",
            "ball", "balloon", "fireman", "remote","ambulance", "police", "cellphone", "ai", "desktop","joystick", "keyboard", "laptopmouse",
            "laptop",  "oculus",  "tablet"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_reading);

        MaterialToolbar toolbar = findViewById(R.id.simpleToolbar);
        // Publishes this instance's toolbar through the static field.
        MainActivityReading.toolbar = toolbar;
        adContainer = findViewById(R.id.drawerAds);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Shuffling is on unless the preference has been set to false.
        boolean shuffle = sharedPreferences.getBoolean("key_shuffle_reading", true);


        if (shuffle) {
            // Randomly sort the array to ensure randomness
            List<String> wordArray = Arrays.asList(wordList);
            Collections.shuffle(wordArray);
        }

        // Prepare data
        ArrayList<Integer> imageIds = new ArrayList<>();
        ArrayList<String> words = new ArrayList<>();
        ArrayList<String> descriptions = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Boolean> hasAudios = new ArrayList<>();
        Resources res = getResources();


        // Background color index, cycles from 1 to 6
        int i1 = GameUtils.randomInt(1, 6);


        for (String word : wordList) {

            Log.d("Questionssssss", word);
            // The random suffix chooses which picture variant this card shows, and the same name
            // is stored in imageNames so the detail screen can receive it.
            int ii = GameUtils.randomInt(1, 2);
            int imageResourceId = res.getIdentifier(word + "_r" + ii, "drawable", getPackageName());
            imageNames.put(word, (word + "_r" + ii));
            // getIdentifier returns 0 when no such string exists, which makes getString below
            // throw.
            int description = res.getIdentifier(word, "string", getPackageName());
            imageIds.add(imageResourceId);
            words.add(word);
            descriptions.add(getString(description));
            colors.add(i1);
            backgroundColors.put(word, i1+"");

            // Wraps 6 back to 1; for example, a start of 5 gives words the indices 5, 6, 1, 2, 3
            // and so on.
            if (i1 == 6) {
                i1 = 0;
            }
            i1 = i1 + 1;
        }

        MenuItemListener listener = new MenuItemListener(this, 5, words);

        int mSpanCount;
        // Screens 600 dp wide or more get three columns.
        if (getResources().getConfiguration().screenWidthDp>=600) {
            mSpanCount = 3; // tablets
        }else{
            mSpanCount = 2;
        }

        // The lists are assigned after construction and must all be set before the adapter is
        // attached to the RecyclerView below.
        adapter = new QuizGridAdapter(1);
        adapter.activity = this;
        adapter.imageIds = imageIds;
        adapter.words = words;
        adapter.descriptions = descriptions;
        adapter.listener = listener;

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, mSpanCount));
        recyclerView.setAdapter(adapter);

        int typefaceResId = getResources().getIdentifier(getPreferredTypeface(), "font", getPackageName());
        Typeface typeface = ResourcesCompat.getFont(this, typefaceResId);

        // Posted to the RecyclerView's queue, so it runs on the UI thread after onCreate has
        // returned.
        recyclerView.post(new uv(this, typeface, 5,false));

        ViewUtils.setMenuItemVisible(toolbar, 0, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 1, 2, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 1, 4, false);
        // Premium users get one more submenu item hidden.
        if (isPremium) {
            ViewUtils.setSubMenuItemVisible(toolbar, 1, 1, false);
        }

        toolbar.setNavigationOnClickListener(new NavigationListener(this, 0));
        View containerView = findViewById(android.R.id.content);
        toolbar.setNavigationOnClickListener(new NavigationListener(this, 1));

        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this,containerView,5, false));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (navigating) {
            navigating = false;
        }

        // The title style follows the preferred typeface key; an unknown key keeps the current
        // style.
        switch (getPreferredTypeface()) {
            case "andika":
                toolbar.setTitleTextAppearance(MainActivityReading.this, R.style.DrawerMenuItemStyle_Andika);
                break;
            case "comicsans":
                toolbar.setTitleTextAppearance(MainActivityReading.this, R.style.DrawerMenuItemStyle_ComicSans);
                break;
            case "gillsansinfant":
                toolbar.setTitleTextAppearance(MainActivityReading.this, R.style.DrawerMenuItemStyle_GillSansInfant);
                break;
            case "muli":
                toolbar.setTitleTextAppearance(MainActivityReading.this, R.style.DrawerMenuItemStyle_Muli);
                break;
            case "mulish":
                toolbar.setTitleTextAppearance(MainActivityReading.this, R.style.DrawerMenuItemStyle_Mulish);
                break;
            case "sassoonprimary":
                toolbar.setTitleTextAppearance(MainActivityReading.this, R.style.DrawerMenuItemStyle_SasoonPrimary);
                break;
        }
        String typefacePreferenceKey = getPreferredTypeface();
        int typefaceResId = getResources().getIdentifier(typefacePreferenceKey, "font", getPackageName());
        Typeface newTypeface = ResourcesCompat.getFont(this, typefaceResId);

        // findViewWithTag finds only views currently in the RecyclerView; for words not on screen
        // it returns null, and these are skipped.
        for (String word : wordList) {
            TextView textViewWord = recyclerView.findViewWithTag(word + "_views");
            TextView textViewDesc = recyclerView.findViewWithTag(word + "_desc");
            if (textViewWord != null) {
                textViewWord.setTypeface(newTypeface);
            }
            if (textViewDesc != null) {
                textViewDesc.setTypeface(newTypeface);
            }
        }
        // adRequested is set true below and the shown code never resets it, so repeated resumes
        // don't start more requests.
        if (!isPremium && !adRequested && !adLoaded) {
            // Create an ad view.
            AdView adView = new BannerAdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Get the display metrics
            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(this.getWindowManager().getDefaultDisplay());
            float density = displayMetrics.density;
            // getWidth is 0 before the first layout, hence the screen-width fallback.
            float adWidthPixels = adContainer.getWidth();

            // If the layout isn't ready yet, fallback to the screen width
            if (adWidthPixels == 0) {
                adWidthPixels = displayMetrics.widthPixels;
            }

            // Calculate the adaptive ad size based on the container width
            int adWidth = (int) (adWidthPixels / density);

            adView.setAdSize(AdSizeFactory.forWidth(this, adWidth));

            // Create an ad request.
            AdRequestBuilder adRequestBuilder = new AdRequestBuilder(11);
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            adLoaded = false; // reset before loading
            adRequested = true; // prevents subsequent loading attempts

            adView.setAdListener(new AdListenerHandler(this, 20,adView));

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

        }
    }

    public void openQuiz(View view) {
        // Ignore taps within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        navigating = true;
        // The view's tag is its word and keys both maps; the extras carry the word, its drawable
        // name, its colour index, the full word list and the whole drawable-name map.
        String question = view.getTag().toString();
        String imageAnswer = imageNames.get(view.getTag().toString());

        String bgColor = backgroundColors.get(view.getTag().toString());
        startActivity(new Intent(MainActivityReading.this, DescActivityReading.class).putExtra("quizCode", question).putExtra("imageAnswer", imageAnswer).putExtra("bgColor", bgColor).putExtra("questions", adapter.words).putExtra("defaultAnswers", imageNames));
    }
}
