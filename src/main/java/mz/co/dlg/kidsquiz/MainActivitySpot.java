/*
 * Runs a find-the-different-picture game. Eight cards show the same picture, one card shows a
 * numbered variant of it, and a tap on a card decides the round. onCreate locks the orientation
 * and may shuffle the static SPOT_ITEMS list. It gives each item a random mirror direction, hands
 * index-aligned image ids, names and directions to a three-column QuizGridAdapter, and starts the
 * first round. startRound picks the variant and the odd card, tags the cards so choiceActionL3 can
 * tell the odd card from the rest, and schedules a delayed task on delayHandler1 plus a 100 ms
 * TickTimerTask. choiceActionL3 colours or animates, then posts the next step on delayHandler3;
 * onBackPressed first leaves the round for the grid and, on a second press, finishes.
 */
package mz.co.dlg.kidsquiz;

import core.ActivityRunnable;
import app.quiz.handlers.BaseActivity;
import common.QuizGridAdapter;
import common.ToolbarBackListener;
import core.StandaloneRunnable;
import core.TickTimerTask;

import androidx.preference.PreferenceManager;

import util.GameUtils;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewUtils;

import menu.ConsentHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.tx;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;

/**
 * Keeps one game session's state in instance fields shared by onCreate, startRound, choiceActionL3
 * and the back and destroy paths. The only static state is SPOT_ITEMS and toolbar, which outlive a
 * single instance of the activity.
 */
public class MainActivitySpot extends BaseActivity {


    /**
     * Grid listing every item; startRound hides it and onBackPressed shows it again, so the grid
     * and the round layout take turns on screen.
     */
    public RecyclerView recyclerView;


    /**
     * Built once in onCreate; its imageIds, words and directions lists are index-aligned with
     * SPOT_ITEMS as ordered at that moment, e.g. position 4 holds the drawable id, the name and
     * the 1 or -1 direction of SPOT_ITEMS[4].
     */
    public QuizGridAdapter adapter;

    /**
     * Container of the eight cards. Its visibility doubles as the mode flag read by onBackPressed,
     * where INVISIBLE means no round is on screen, and choiceActionL3 searches only inside it when
     * resolving a card by tag.
     */
    public ConstraintLayout constraintLayout;

    /**
     * startRound pairs pictureSlotN with cardN by index: when the odd slot is N, the variant
     * picture goes to pictureSlotN and the currentItem tag goes to cardN.
     */
    public ImageView pictureSlot1;
    public ImageView pictureSlot2;
    public ImageView pictureSlot3;
    public ImageView pictureSlot4;
    public ImageView pictureSlot5;
    public ImageView pictureSlot6;
    public ImageView pictureSlot7;
    public ImageView pictureSlot8;
    /**
     * Feedback animation shown after a wrong tap or a null choice; startRound hides it again at
     * each round start.
     */
    public LottieAnimationView animationView;

    /**
     * Tappable frames around the pictures; their tags, set again each round, are how
     * choiceActionL3 tells the odd card from the other seven.
     */
    public MaterialCardView card1;
    public MaterialCardView card2;
    public MaterialCardView card3;
    public MaterialCardView card4;
    public MaterialCardView card5;
    public MaterialCardView card6;
    public MaterialCardView card7;
    public MaterialCardView card8;


    /**
     * Handlers built as fields are created on the thread that constructs the activity, so their
     * runnables run on that thread. delayHandler1 carries the task startRound schedules,
     * delayHandler3 the step posted after a choice; onBackPressed and onDestroy remove callbacks
     * from all five.
     */
    public final Handler delayHandler1 = new Handler();
    public final Handler delayHandler2 = new Handler();
    public final Handler delayHandler3 = new Handler();
    public final Handler delayHandler4 = new Handler();
    public final Handler delayHandler5 = new Handler();
    /**
     * progressIndicator2 shows the share of SPOT_ITEMS reached as a whole percent; both bars are
     * hidden and zeroed when the player backs out of a round.
     */
    public LinearProgressIndicator progressIndicator1;
    public LinearProgressIndicator progressIndicator2;
    /**
     * Replaced by a new Timer at each round start because a cancelled java.util.Timer cannot
     * schedule more tasks; every answer branch, both back-press paths and onDestroy cancel it.
     */
    public Timer timer;

    /**
     * Cancelled at each round start when non-null, so it is not left showing over a new round.
     */
    public Toast toast;

    /**
     * Static, so one reference is shared by every instance of this activity in the process;
     * onCreate overwrites it with its own toolbar and onDestroy clears it only if it still points
     * at that toolbar.
     */
    public static MaterialToolbar toolbar;

    /**
     * One more than the index read from orderCode; startRound sets it to 1 before reading, and
     * choiceActionL3 posts ActivityRunnable code 1 for steps 1 and 2 and a StandaloneRunnable for
     * any other value.
     */
    public int step;
    /**
     * A permutation of the digits 1, 2 and 3 chosen per round; its character at step - 1 selects
     * which numbered variant of the item becomes the odd picture.
     */
    public String orderCode;
    /**
     * Digit read from orderCode at step - 1 and appended after _l to the item name to form the
     * variant drawable name, e.g. 3 with cat gives cat_l3.
     */
    public char expectedLetter;


    final HashMap<String, String> map = new HashMap<>();
    /**
     * Keyed by item name plus _l1, _l2 or _l3. Most keys map to themselves, but a few map
     * elsewhere, e.g. earth_l2 and earth_l3 both map to earth_l1.
     */
    public final HashMap<String, String> labelMap = new HashMap<>();

    public long elapsedTime = 0;

    /**
     * Name of the item in the running round and also the tag that marks its odd card; the empty
     * string means no round is active, which onBackPressed restores.
     */
    public String currentItem = "";

    /**
     * Every name must match a drawable resource, and startRound also looks up name_l1 to name_l3.
     * The array is static and onCreate may shuffle it in place, so its order carries over to later
     * instances in the same process. It holds 82 entries, the number choiceActionL3 compares
     * completedCount with.
     */
    public static final String[] SPOT_ITEMS = {"airplane", "airplanebeach", "airplanetoy", "anchor", "astronaut", "ball", "ballnew", "banana", "bed", "bednew", "bird", "birdbrasil", "birdgreen", "birdnew", "boat", "boatnew", "bucket", "bus", "busnew", "butterfly", "butterflyblue", "butterflynew", "camera", "carrot", "cat", "catnew", "chameleon", "christmas", "compass", "dinosaur", "dog", "dragon", "earth", "egg", "elephant", "fire", "football", "fork", "fox", "frog", "giraffe", "giraffenew", "guitar", "hamburguer", "hammer", "helicopter", "horse", "horsenew", "house", "icecream", "joystick", "joysticknew", "ladybug", "lion", "moto", "mouse", "pencil", "penguin", "piano", "rabbit", "rhino", "rhinonew", "rocket", "satelliteastronaut", "satellitenew", "saturn", "saxophone", "shark", "shirt", "smallmoto", "snail", "snake", "spaceshuttle", "spider", "submarine", "telescope", "tree", "turtle", "tv", "vault", "whale", "whalenew",};

    /**
     * Index of the next item in SPOT_ITEMS; onCreate starts the first round at 0 and then raises
     * it to 1.
     */
    public int completedCount = 0;

    /**
     * Maps each item name to 1 or -1 and is filled for every SPOT_ITEMS entry in onCreate;
     * startRound applies the value as horizontal scale so all eight pictures of a round face the
     * same way.
     */
    public final HashMap<String, Integer> directionMap = new HashMap<>();


    // Shows the same picture with the same orientation on seven slots.
    public static void fillSlots(ImageView slot1, ImageView slot2, ImageView slot3, ImageView slot4, ImageView slot5,
            ImageView slot6, ImageView slot7, int imageId, int direction) {
        slot1.setImageResource(imageId);
        slot2.setImageResource(imageId);
        slot3.setImageResource(imageId);
        slot4.setImageResource(imageId);
        slot5.setImageResource(imageId);
        slot6.setImageResource(imageId);
        slot7.setImageResource(imageId);
        // The int direction is widened to a float scale: 1 shows the drawable as drawn and -1
        // mirrors it horizontally.
        float scale = direction;
        slot1.setScaleX(scale);
        slot2.setScaleX(scale);
        slot3.setScaleX(scale);
        slot4.setScaleX(scale);
        slot5.setScaleX(scale);
        slot6.setScaleX(scale);
        slot7.setScaleX(scale);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Builds the per-item data for the grid and then starts a round at once, so the player first
     * sees the round layout with the grid hidden; the first back press reveals the grid.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_main_spot);
        recyclerView = findViewById(R.id.list_of_spot);

        progressIndicator1 = findViewById(R.id.progressBar1);
        progressIndicator2 = findViewById(R.id.progressBar2);

        // Both bars stay hidden while the item data is built and are shown just before the first
        // round starts.
        progressIndicator1.setVisibility(View.INVISIBLE);
        progressIndicator2.setVisibility(View.INVISIBLE);

        toolbar = findViewById(R.id.toolbar);
        constraintLayout = findViewById(R.id.main);
        constraintLayout.setVisibility(View.GONE);


        pictureSlot1 = findViewById(R.id.a);
        pictureSlot2 = findViewById(R.id.b);
        pictureSlot3 = findViewById(R.id.c);
        pictureSlot4 = findViewById(R.id.triplo);
        pictureSlot5 = findViewById(R.id.arsenal);
        pictureSlot6 = findViewById(R.id.fireworks);
        pictureSlot7 = findViewById(R.id.man);
        pictureSlot8 = findViewById(R.id.woman);

        card1 = findViewById(R.id.b1Card);
        card2 = findViewById(R.id.b2Card);
        card3 = findViewById(R.id.b3Card);
        card4 = findViewById(R.id.b4Card);
        card5 = findViewById(R.id.b5Card);
        card6 = findViewById(R.id.b6Card);
        card7 = findViewById(R.id.b7Card);
        card8 = findViewById(R.id.b8Card);

        animationView = findViewById(R.id.predicate);

        // INVISIBLE rather than GONE matters here: onBackPressed treats exactly INVISIBLE as no
        // round showing and finishes the activity in that state.
        constraintLayout.setVisibility(View.INVISIBLE);

        // Each item contributes three keys, _l1 to _l3, matching the suffix startRound builds from
        // expectedLetter; choiceActionL3 looks up currentItem plus _l plus expectedLetter in this
        // map.
        labelMap.put("airplane_l1", "airplane_l1");
        labelMap.put("airplane_l2", "airplane_l2");
        labelMap.put("airplane_l3", "airplane_l3");
        labelMap.put("airplanebeach_l1", "airplanebeach_l1");
        labelMap.put("airplanebeach_l2", "airplanebeach_l2");
        labelMap.put("airplanebeach_l3", "airplanebeach_l3");
        labelMap.put("airplanetoy_l1", "airplanetoy_l1");
        labelMap.put("airplanetoy_l2", "airplanetoy_l2");
        labelMap.put("airplanetoy_l3", "airplanetoy_l3");
        labelMap.put("anchor_l1", "anchor_l1");
        labelMap.put("anchor_l2", "anchor_l2");
        labelMap.put("anchor_l3", "anchor_l3");
        labelMap.put("astronaut_l1", "astronaut_l1");
        labelMap.put("astronaut_l2", "astronaut_l2");
        labelMap.put("astronaut_l3", "astronaut_l3");
        labelMap.put("ballnew_l1", "ballnew_l1");
        labelMap.put("ballnew_l2", "ballnew_l2");
        labelMap.put("ballnew_l3", "ballnew_l3");
        labelMap.put("ball_l1", "ball_l1");
        labelMap.put("ball_l2", "ball_l2");
        labelMap.put("ball_l3", "ball_l3");
        labelMap.put("banana_l1", "banana_l1");
        labelMap.put("banana_l2", "banana_l2");
        labelMap.put("banana_l3", "banana_l3");
        labelMap.put("bednew_l1", "bednew_l1");
        labelMap.put("bednew_l2", "bednew_l2");
        labelMap.put("bednew_l3", "bednew_l3");
        labelMap.put("bed_l1", "bed_l1");
        labelMap.put("bed_l2", "bed_l2");
        labelMap.put("bed_l3", "bed_l3");
        labelMap.put("birdbrasil_l1", "bird_l2");
        labelMap.put("birdbrasil_l2", "birdbrasil_l2");
        labelMap.put("birdbrasil_l3", "birdbrasil_l3");
        labelMap.put("birdgreen_l1", "birdgreen_l1");
        labelMap.put("birdgreen_l2", "birdgreen_l2");
        labelMap.put("birdgreen_l3", "birdgreen_l3");
        labelMap.put("birdnew_l1", "birdnew_l1");
        labelMap.put("birdnew_l2", "birdnew_l2");
        labelMap.put("birdnew_l3", "birdnew_l3");
        labelMap.put("bird_l1", "bird_l1");
        labelMap.put("bird_l2", "bird_l2");
        labelMap.put("bird_l3", "bird_l3");
        labelMap.put("boatnew_l1", "boatnew_l1");
        labelMap.put("boatnew_l2", "boatnew_l2");
        labelMap.put("boatnew_l3", "boatnew_l3");
        labelMap.put("boat_l1", "boat_l1");
        labelMap.put("boat_l2", "boat_l2");
        labelMap.put("boat_l3", "boat_l3");
        labelMap.put("bucket_l1", "bucket_l1");
        labelMap.put("bucket_l2", "bucket_l2");
        labelMap.put("bucket_l3", "bucket_l3");
        labelMap.put("busnew_l1", "busnew_l1");
        labelMap.put("busnew_l2", "busnew_l2");
        labelMap.put("busnew_l3", "busnew_l3");
        labelMap.put("bus_l1", "bus_l1");
        labelMap.put("bus_l2", "bus_l2");
        labelMap.put("bus_l3", "bus_l3");
        labelMap.put("butterflyblue_l1", "butterflyblue_l1");
        labelMap.put("butterflyblue_l2", "butterflyblue_l2");
        labelMap.put("butterflyblue_l3", "butterflyblue_l3");
        labelMap.put("butterflynew_l1", "butterflyblue_l1");
        labelMap.put("butterflynew_l2", "butterflynew_l2");
        labelMap.put("butterflynew_l3", "butterflynew_l3");
        labelMap.put("butterfly_l1", "butterfly_l1");
        labelMap.put("butterfly_l2", "butterfly_l1");
        labelMap.put("butterfly_l3", "butterfly_l1");
        labelMap.put("camera_l1", "camera_l1");
        labelMap.put("camera_l2", "camera_l2");
        labelMap.put("camera_l3", "camera_l3");
        labelMap.put("carrot_l1", "carrot_l1");
        labelMap.put("carrot_l2", "carrot_l2");
        labelMap.put("carrot_l3", "carrot_l3");
        labelMap.put("catnew_l1", "catnew_l1");
        labelMap.put("catnew_l2", "catnew_l2");
        labelMap.put("catnew_l3", "catnew_l3");
        labelMap.put("cat_l1", "cat_l1");
        labelMap.put("cat_l2", "cat_l2");
        labelMap.put("cat_l3", "cat_l3");
        labelMap.put("chameleon_l1", "chameleon_l1");
        labelMap.put("chameleon_l2", "chameleon_l2");
        labelMap.put("chameleon_l3", "chameleon_l3");
        labelMap.put("christmas_l1", "christmas_l1");
        labelMap.put("christmas_l2", "christmas_l2");
        labelMap.put("christmas_l3", "christmas_l3");
        labelMap.put("compass_l1", "compass_l1");
        labelMap.put("compass_l2", "compass_l2");
        labelMap.put("compass_l3", "compass_l3");
        labelMap.put("dinosaur_l1", "dinosaur_l1");
        labelMap.put("dinosaur_l2", "dinosaur_l2");
        labelMap.put("dinosaur_l3", "dinosaur_l3");
        labelMap.put("dog_l1", "dog_l1");
        labelMap.put("dog_l2", "dog_l2");
        labelMap.put("dog_l3", "dog_l3");
        labelMap.put("dragon_l1", "dragon_l1");
        labelMap.put("dragon_l2", "dragon_l2");
        labelMap.put("dragon_l3", "dragon_l3");
        labelMap.put("earth_l1", "earth_l1");
        labelMap.put("earth_l2", "earth_l1");
        labelMap.put("earth_l3", "earth_l1");
        labelMap.put("egg_l1", "egg_l1");
        labelMap.put("egg_l2", "egg_l2");
        labelMap.put("egg_l3", "egg_l3");
        labelMap.put("elephant_l1", "elephant_l1");
        labelMap.put("elephant_l2", "elephant_l2");
        labelMap.put("elephant_l3", "elephant_l3");
        labelMap.put("fire_l1", "fire_l1");
        labelMap.put("fire_l2", "fire_l2");
        labelMap.put("fire_l3", "fire_l3");
        labelMap.put("football_l1", "football_l1");
        labelMap.put("football_l2", "football_l2");
        labelMap.put("football_l3", "football_l3");
        labelMap.put("fork_l1", "fork_l1");
        labelMap.put("fork_l2", "fork_l2");
        labelMap.put("fork_l3", "fork_l3");
        labelMap.put("fox_l1", "fox_l1");
        labelMap.put("fox_l2", "fox_l2");
        labelMap.put("fox_l3", "fox_l3");
        labelMap.put("frog_l1", "frog_l1");
        labelMap.put("frog_l2", "frog_l2");
        labelMap.put("frog_l3", "frog_l3");
        labelMap.put("giraffenew_l1", "giraffenew_l1");
        labelMap.put("giraffenew_l2", "giraffenew_l2");
        labelMap.put("giraffenew_l3", "giraffenew_l3");
        labelMap.put("giraffe_l1", "giraffe_l1");
        labelMap.put("giraffe_l2", "giraffe_l2");
        labelMap.put("giraffe_l3", "giraffenew_l3");
        labelMap.put("guitar_l1", "guitar_l1");
        labelMap.put("guitar_l2", "guitar_l2");
        labelMap.put("guitar_l3", "guitar_l1");
        labelMap.put("hamburguer_l1", "hamburguer_l1");
        labelMap.put("hamburguer_l2", "hamburguer_l2");
        labelMap.put("hamburguer_l3", "hamburguer_l3");
        labelMap.put("hammer_l1", "hammer_l1");
        labelMap.put("hammer_l2", "hammer_l2");
        labelMap.put("hammer_l3", "hammer_l3");
        labelMap.put("helicopter_l1", "helicopter_l1");
        labelMap.put("helicopter_l2", "helicopter_l2");
        labelMap.put("helicopter_l3", "helicopter_l3");
        labelMap.put("horsenew_l1", "horsenew_l1");
        labelMap.put("horsenew_l2", "horsenew_l2");
        labelMap.put("horsenew_l3", "horsenew_l3");
        labelMap.put("horse_l1", "horse_l1");
        labelMap.put("horse_l2", "horse_l2");
        labelMap.put("horse_l3", "horse_l3");
        labelMap.put("house_l1", "house_l1");
        labelMap.put("house_l2", "house_l2");
        labelMap.put("house_l3", "house_l3");
        labelMap.put("icecream_l1", "icecream_l1");
        labelMap.put("icecream_l2", "icecream_l2");
        labelMap.put("icecream_l3", "icecream_l3");
        labelMap.put("joysticknew_l1", "joysticknew_l1");
        labelMap.put("joysticknew_l2", "joysticknew_l2");
        labelMap.put("joysticknew_l3", "joysticknew_l3");
        labelMap.put("joystick_l1", "joystick_l1");
        labelMap.put("joystick_l2", "joystick_l2");
        labelMap.put("joystick_l3", "joystick_l3");
        labelMap.put("ladybug_l1", "ladybug_l1");
        labelMap.put("ladybug_l2", "ladybug_l2");
        labelMap.put("ladybug_l3", "ladybug_l3");
        labelMap.put("lion_l1", "lion_l1");
        labelMap.put("lion_l2", "lion_l2");
        labelMap.put("lion_l3", "lion_l3");
        labelMap.put("moto_l1", "moto_l1");
        labelMap.put("moto_l2", "moto_l2");
        labelMap.put("moto_l3", "moto_l3");
        labelMap.put("mouse_l1", "mouse_l1");
        labelMap.put("mouse_l2", "mouse_l2");
        labelMap.put("mouse_l3", "mouse_l3");
        labelMap.put("pencil_l1", "pencil_l1");
        labelMap.put("pencil_l2", "pencil_l2");
        labelMap.put("pencil_l3", "pencil_l3");
        labelMap.put("penguin_l1", "penguin_l1");
        labelMap.put("penguin_l2", "penguin_l2");
        labelMap.put("penguin_l3", "penguin_l3");
        labelMap.put("piano_l1", "piano_l1");
        labelMap.put("piano_l2", "piano_l2");
        labelMap.put("piano_l3", "piano_l3");
        labelMap.put("rabbit_l1", "rabbit_l1");
        labelMap.put("rabbit_l2", "rabbit_l2");
        labelMap.put("rabbit_l3", "rabbit_l3");
        labelMap.put("rhinonew_l1", "rhinonew_l1");
        labelMap.put("rhinonew_l2", "rhinonew_l2");
        labelMap.put("rhinonew_l3", "rhinonew_l3");
        labelMap.put("rhino_l1", "rhino_l1");
        labelMap.put("rhino_l2", "rhino_l2");
        labelMap.put("rhino_l3", "rhino_l3");
        labelMap.put("rocket_l1", "rocket_l1");
        labelMap.put("rocket_l2", "rocket_l2");
        labelMap.put("rocket_l3", "rocket_l3");
        labelMap.put("satelliteastronaut_l1", "satelliteastronaut_l1");
        labelMap.put("satelliteastronaut_l2", "satelliteastronaut_l2");
        labelMap.put("satelliteastronaut_l3", "satelliteastronaut_l3");
        labelMap.put("satellitenew_l1", "satellitenew_l1");
        labelMap.put("satellitenew_l2", "satelliteastronaut_l3");
        labelMap.put("satellitenew_l3", "satellitenew_l3");
        labelMap.put("saturn_l1", "saturn_l1");
        labelMap.put("saturn_l2", "saturn_l2");
        labelMap.put("saturn_l3", "saturn_l3");
        labelMap.put("saxophone_l1", "saxophone_l1");
        labelMap.put("saxophone_l2", "saxophone_l2");
        labelMap.put("saxophone_l3", "saxophone_l3");
        labelMap.put("shark_l1", "shark_l1");
        labelMap.put("shark_l2", "shark_l2");
        labelMap.put("shark_l3", "shark_l3");
        labelMap.put("shirt_l1", "shirt_l1");
        labelMap.put("shirt_l2", "shirt_l2");
        labelMap.put("shirt_l3", "shirt_l3");
        labelMap.put("smallmoto_l1", "smallmoto_l1");
        labelMap.put("smallmoto_l2", "smallmoto_l2");
        labelMap.put("smallmoto_l3", "smallmoto_l3");
        labelMap.put("snail_l1", "snail_l1");
        labelMap.put("snail_l2", "snail_l2");
        labelMap.put("snail_l3", "snail_l3");
        labelMap.put("snake_l1", "snake_l1");
        labelMap.put("snake_l2", "snake_l2");
        labelMap.put("snake_l3", "snake_l3");
        labelMap.put("spaceshuttle_l1", "spaceshuttle_l1");
        labelMap.put("spaceshuttle_l2", "spaceshuttle_l2");
        labelMap.put("spaceshuttle_l3", "spaceshuttle_l3");
        labelMap.put("spider_l1", "spider_l1");
        labelMap.put("spider_l2", "spider_l2");
        labelMap.put("spider_l3", "spider_l3");
        labelMap.put("submarine_l1", "submarine_l1");
        labelMap.put("submarine_l2", "submarine_l2");
        labelMap.put("submarine_l3", "submarine_l3");
        labelMap.put("telescope_l1", "telescope_l1");
        labelMap.put("telescope_l2", "telescope_l2");
        labelMap.put("telescope_l3", "telescope_l3");
        labelMap.put("tree_l1", "tree_l1");
        labelMap.put("tree_l2", "tree_l2");
        labelMap.put("tree_l3", "tree_l3");
        labelMap.put("turtle_l1", "turtle_l1");
        labelMap.put("turtle_l2", "turtle_l2");
        labelMap.put("turtle_l3", "turtle_l3");
        labelMap.put("tv_l1", "tv_l1");
        labelMap.put("tv_l2", "tv_l2");
        labelMap.put("tv_l3", "tv_l3");
        labelMap.put("vault_l1", "vault_l1");
        labelMap.put("vault_l2", "vault_l2");
        labelMap.put("vault_l3", "vault_l3");
        labelMap.put("whalenew_l1", "whalenew_l1");
        labelMap.put("whalenew_l2", "whalenew_l2");
        labelMap.put("whalenew_l3", "whalenew_l3");
        labelMap.put("whale_l1", "whale_l1");
        labelMap.put("whale_l2", "whale_l2");
        labelMap.put("whale_l3", "whale_l3");

        // Requests the orientation the device is in right now, so later rotation of the device
        // does not turn the screen while this activity is shown.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Clears anything pending before the first round schedules new work; on a fresh instance
        // the timer field is still null, so the check skips the cancel.
        delayHandler1.removeCallbacksAndMessages(null);
        delayHandler2.removeCallbacksAndMessages(null);
        delayHandler3.removeCallbacksAndMessages(null);
        delayHandler4.removeCallbacksAndMessages(null);
        Timer timer = this.timer;
        if (timer != null)
            timer.cancel();
        animationView.setVisibility(View.INVISIBLE);
        int title = (R.string.spot);
        int nav = 0;
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 24));
        int cnt = android.R.id.content;
        View mContentView = findViewById(cnt);

        {
            ViewUtils.setMenuItemVisible(toolbar, nav, false);
            ViewUtils.setSubMenuItemVisible(toolbar, 1, 1, false);
            ViewUtils.setSubMenuItemVisible(toolbar, 1, 2, false);
            ViewUtils.setSubMenuItemVisible(toolbar, 1, 4, false);
            ViewUtils.setSubMenuItemVisible(toolbar, 1, 0, false);


            toolbar.setOnMenuItemClickListener(new ConsentHelper(this, 8));
        }

        // Defaults to true when the preference was never saved. Arrays.asList is a view backed by
        // the array, so the shuffle reorders SPOT_ITEMS itself; since the array is static, turning
        // the preference off keeps whatever shuffled order the process already holds.
        boolean shuffle = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_shuffle_spot", true);

        if (shuffle) {

            Collections.shuffle(Arrays.asList(SPOT_ITEMS));

        }

        ArrayList imageIds = new ArrayList();
        ArrayList names = new ArrayList();
        ArrayList labels = new ArrayList();
        ArrayList slots = new ArrayList();
        ArrayList intList2 = new ArrayList();
        ArrayList intList3 = new ArrayList();
        ArrayList directions = new ArrayList();
        ArrayList intList5 = new ArrayList();

        Resources resources = getResources();

        int slot = GameUtils.randomInt(1, 6);

        // One pass builds index-aligned lists for the grid: position v in names, imageIds and
        // directions all describe SPOT_ITEMS[v].
        for (int v = 0; v < SPOT_ITEMS.length; v++) {

            String b = SPOT_ITEMS[v];

            // each item is shown either as drawn or mirrored
            int direction = GameUtils.randomInt(1, 2) == 1 ? 1 : -1;

            // The direction goes into the list by position for the grid and into directionMap by
            // name for startRound, so a grid tile and the round for the same item mirror the
            // picture alike.
            directions.add(direction);
            directionMap.put(b, direction);

            names.add(b);

            // getIdentifier returns 0 when no drawable has this name, so a misspelt entry yields
            // id 0 here rather than an exception.
            int imgResId = resources.getIdentifier(b, "drawable", getPackageName());
            imageIds.add(imgResId);


            slots.add(slot);

            // slot cycles through 1..6

            if (slot == 6)
                slot = 0;

            slot++;

        }

        // Shown only once the data is built; onBackPressed hides them again.
        progressIndicator1.setVisibility(View.VISIBLE);
        progressIndicator2.setVisibility(View.VISIBLE);

        // completedCount is still 0 here, so the first round uses SPOT_ITEMS[0], the first name
        // after any shuffle.
        startRound(SPOT_ITEMS[completedCount]);

        // completedCount now holds the index of the next item, 1, and the progress below counts
        // the round just started.
        completedCount = completedCount + 1;
        double completProgress = completedCount * 1.0;
        double aa = SPOT_ITEMS.length;
        // Percent of items reached, truncated by the int cast: after the first round starts it is
        // 1 / 82 * 100 = 1.22, shown as 1.
        double progress = (completProgress / aa) * 100.0;

        int w = (int) progress;
        progressIndicator2.setProgressCompat(w, true);

        // Built from the names list and installed below as the adapter's listener.
        tx itemHelper = new tx(this, 5, names);

        // All lists are assigned before setAdapter, so the grid binds with complete data.
        adapter = new QuizGridAdapter(2);

        adapter.activity = this;
        adapter.imageIds = imageIds;
        adapter.words = names;
        adapter.listener = itemHelper;
        adapter.directions = directions;

        recyclerView = findViewById(R.id.list_of_spot);
        // Three tiles per row; 82 items fill 27 full rows and one row holding a single tile.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(adapter);

    }

    /**
     * Resets the round layout for the given item, picks the variant and the odd card, assigns
     * pictures, directions and tags, then schedules the delayed task and the tick timer. The item
     * needs an entry in directionMap, which onCreate gives every SPOT_ITEMS name, because
     * setScaleX unboxes that value.
     */
    public final void startRound(String item) {

        refreshLayout();
        step = 0;
        // Hides the feedback animation and the grid, so only the round layout remains once it is
        // made visible below.
        animationView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        if (toast != null) {
            toast.cancel();
        }

        currentItem = item;

        // Each value from 1 to 6 picks one of the six orderings of 1, 2 and 3; any other value
        // would leave orderCode as it was.
        int order_codes = GameUtils.randomInt(1, 6);

        switch (order_codes) {
            case 1:
                orderCode = "123";
                break;
            case 2:
                orderCode = "132";
                break;
            case 3:
                orderCode = "213";
                break;
            case 4:
                orderCode = "231";
                break;
            case 5:
                orderCode = "312";
                break;
            case 6:
                orderCode = "321";
                break;
        }

        // step starts at 1, so expectedLetter below is the first digit of orderCode.
        step = 1;

        // make visible card layout.

        constraintLayout.setVisibility(View.VISIBLE);

        // Restores the neutral look, since the previous answer left one card green or pink.
        card1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        card2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        card3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        card4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        card5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        card6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        card7.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        card8.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

        card1.setStrokeColor(Color.parseColor("#CBC1DB"));
        card2.setStrokeColor(Color.parseColor("#CBC1DB"));
        card3.setStrokeColor(Color.parseColor("#CBC1DB"));
        card4.setStrokeColor(Color.parseColor("#CBC1DB"));
        card5.setStrokeColor(Color.parseColor("#CBC1DB"));
        card6.setStrokeColor(Color.parseColor("#CBC1DB"));
        card7.setStrokeColor(Color.parseColor("#CBC1DB"));
        card8.setStrokeColor(Color.parseColor("#CBC1DB"));

        // The toolbar stays hidden for the whole round; onBackPressed shows it again.
        toolbar.setVisibility(View.GONE);


        // Re-enables taps, because every decided branch in choiceActionL3 disabled them.
        setCardsEnabled(true);

        // Tags are cleared and then all eight are set again by the switch below, so no tag from
        // the previous item survives.
        card1.setTag(null);
        card2.setTag(null);
        card3.setTag(null);
        card4.setTag(null);
        card5.setTag(null);
        card6.setTag(null);
        card7.setTag(null);
        card8.setTag(null);

        // slot that shows the odd picture; its card is tagged with the current item

        int oddSlot = GameUtils.randomInt(1, 8);

        // With step 1 and orderCode 231 this gives 2, so the odd picture below is the _l2 variant.
        expectedLetter = orderCode.charAt(step - 1);

        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(currentItem);
        String suffix = "_l";
        nameBuilder.append(suffix);
        nameBuilder.append(expectedLetter);
        // For example, currentItem cat and expectedLetter 2 give cat_l2.
        String label1 = nameBuilder.toString();

        Resources resources = getResources();
        // Id of the variant drawable for the odd card; the seven other cards get the plain
        // drawable looked up below as mid.
        int oddImageId = resources.getIdentifier(label1, "drawable", getPackageName());

        // Stripping the suffix gives back the item name, cat_l2 becoming cat, since no SPOT_ITEMS
        // name contains _l followed by 1, 2 or 3.
        String baseName = label1.replaceAll("_l1", "").replaceAll("_l2","").replaceAll("_l3","");

        // The same direction is used for all eight slots, so the odd card differs from the others
        // only by its drawable, not by its orientation.
        Integer direction_ = directionMap.get(baseName);
        int mid = resources.getIdentifier(baseName, "drawable", getPackageName());

        // Each case from 1 to 8 does the same work for a different index N. The variant picture
        // and the currentItem tag go to slot and card N, and every other card gets a tag made of
        // its own id plus the item. fillSlots gives the remaining seven slots the plain picture.
        // The distinct tags let findViewWithTag in choiceActionL3 return exactly the tapped card.
        switch (oddSlot) {

            case 1: {

                pictureSlot1.setImageResource(oddImageId);
                pictureSlot1.setScaleX(direction_);
                card1.setTag(currentItem);

                card2.setTag("b2Card" + currentItem);
                card3.setTag("b3Card" + currentItem);
                card4.setTag("b4Card" + currentItem);
                card5.setTag("b5Card" + currentItem);
                card6.setTag("b6Card" + currentItem);
                card7.setTag("b7Card" + currentItem);
                card8.setTag("b8Card" + currentItem);

                fillSlots(pictureSlot2, pictureSlot3, pictureSlot4, pictureSlot5, pictureSlot6, pictureSlot7, pictureSlot8, mid, direction_);

            }
            break;

            case 2: {

                pictureSlot2.setImageResource(oddImageId);
                pictureSlot2.setScaleX(direction_);
                card2.setTag(currentItem);

                card1.setTag("b1Card" + currentItem);
                card3.setTag("b3Card" + currentItem);
                card4.setTag("b4Card" + currentItem);
                card5.setTag("b5Card" + currentItem);
                card6.setTag("b6Card" + currentItem);
                card7.setTag("b7Card" + currentItem);
                card8.setTag("b8Card" + currentItem);

                fillSlots(pictureSlot1, pictureSlot3, pictureSlot4, pictureSlot5, pictureSlot6, pictureSlot7, pictureSlot8, mid, direction_);

            }
            break;


            case 3: {

                pictureSlot3.setImageResource(oddImageId);
                pictureSlot3.setScaleX(direction_);
                card3.setTag(currentItem);

                card1.setTag("b1Card" + currentItem);
                card2.setTag("b2Card" + currentItem);
                card4.setTag("b4Card" + currentItem);
                card5.setTag("b5Card" + currentItem);
                card6.setTag("b6Card" + currentItem);
                card7.setTag("b7Card" + currentItem);
                card8.setTag("b8Card" + currentItem);

                fillSlots(pictureSlot1, pictureSlot2, pictureSlot4, pictureSlot5, pictureSlot6, pictureSlot7, pictureSlot8, mid, direction_);

            }
            break;

            case 4: {

                pictureSlot4.setImageResource(oddImageId);
                pictureSlot4.setScaleX(direction_);
                card4.setTag(currentItem);

                card1.setTag("b1Card" + currentItem);
                card3.setTag("b3Card" + currentItem);
                card2.setTag("b2Card" + currentItem);
                card5.setTag("b5Card" + currentItem);
                card6.setTag("b6Card" + currentItem);
                card7.setTag("b7Card" + currentItem);
                card8.setTag("b8Card" + currentItem);

                fillSlots(pictureSlot1, pictureSlot2, pictureSlot3, pictureSlot5, pictureSlot6, pictureSlot7, pictureSlot8, mid, direction_);

            }
            break;

            case 5: {

                pictureSlot5.setImageResource(oddImageId);
                pictureSlot5.setScaleX(direction_);
                card5.setTag(currentItem);

                card1.setTag("b1Card" + currentItem);
                card3.setTag("b3Card" + currentItem);
                card4.setTag("b4Card" + currentItem);
                card2.setTag("b2Card" + currentItem);
                card6.setTag("b6Card" + currentItem);
                card7.setTag("b7Card" + currentItem);
                card8.setTag("b8Card" + currentItem);

                fillSlots(pictureSlot1, pictureSlot2, pictureSlot3, pictureSlot4, pictureSlot6, pictureSlot7, pictureSlot8, mid, direction_);

            }
            break;

            case 6: {

                pictureSlot6.setImageResource(oddImageId);
                pictureSlot6.setScaleX(direction_);
                card6.setTag(currentItem);

                card1.setTag("b1Card" + currentItem);
                card3.setTag("b3Card" + currentItem);
                card4.setTag("b4Card" + currentItem);
                card5.setTag("b5Card" + currentItem);
                card2.setTag("b2Card" + currentItem);
                card7.setTag("b7Card" + currentItem);
                card8.setTag("b8Card" + currentItem);

                fillSlots(pictureSlot1, pictureSlot2, pictureSlot3, pictureSlot4, pictureSlot5, pictureSlot7, pictureSlot8, mid, direction_);
            }
            break;

            case 7: {

                pictureSlot7.setImageResource(oddImageId);
                pictureSlot7.setScaleX(direction_);
                card7.setTag(currentItem);

                card1.setTag("b1Card" + currentItem);
                card3.setTag("b3Card" + currentItem);
                card4.setTag("b4Card" + currentItem);
                card5.setTag("b5Card" + currentItem);
                card6.setTag("b6Card" + currentItem);
                card2.setTag("b2Card" + currentItem);
                card8.setTag("b8Card" + currentItem);

                fillSlots(pictureSlot1, pictureSlot2, pictureSlot3, pictureSlot4, pictureSlot5, pictureSlot6, pictureSlot8, mid, direction_);
            }
            break;

            case 8: {

                pictureSlot8.setImageResource(oddImageId);
                pictureSlot8.setScaleX(direction_);
                card8.setTag(currentItem);

                card1.setTag("b1Card" + currentItem);
                card3.setTag("b3Card" + currentItem);
                card4.setTag("b4Card" + currentItem);
                card5.setTag("b5Card" + currentItem);
                card6.setTag("b6Card" + currentItem);
                card7.setTag("b7Card" + currentItem);
                card2.setTag("b2Card" + currentItem);

                fillSlots(pictureSlot1, pictureSlot2, pictureSlot3, pictureSlot4, pictureSlot5, pictureSlot6, pictureSlot7, mid, direction_);
            }
            break;

        }

        // Waits getDelaySeconds() seconds, converted here to milliseconds; a correct, wrong or
        // null choice and a back press each remove it from delayHandler1 before it can run.
        delayHandler1.postDelayed(new ActivityRunnable(this, 0), getDelaySeconds() * 1000);

        // Stops the previous round's ticks before a new timer replaces the field.
        if (timer != null)
            timer.cancel();

        // A one-element array, so the count can be changed through the reference handed to the
        // task while this local stays final.
        final int[] timerTicks = {0};

        // ticks every 100 ms
        timer = new Timer();
        // With zero initial delay the first tick runs at once, then one every 100 ms on the
        // Timer's own background thread.
        timer.schedule(new TickTimerTask(this, timerTicks, 0), 0, 100);

    }


    /**
     * Called with true at each round start and with false by every decided choice and by the
     * back-to-grid path, so cards take taps while a round waits for an answer and not after it is
     * decided.
     */
    public final void setCardsEnabled(boolean enabled) {
        // Method to enable/disable clicks on CardViews
        card1.setEnabled(enabled);
        card2.setEnabled(enabled);
        card3.setEnabled(enabled);
        card4.setEnabled(enabled);
        card5.setEnabled(enabled);
        card6.setEnabled(enabled);
        card7.setEnabled(enabled);
        card8.setEnabled(enabled);
        constraintLayout.setEnabled(enabled);

    }


    /**
     * Decides a round from the tapped card. A tag equal to currentItem means the odd card, any
     * other tag is a wrong card, a tagless view is ignored, and a null view takes the last branch.
     * Each decided branch colours or animates, stops the delayHandler1 task and the timer,
     * disables the cards and posts the next step on delayHandler3.
     */
    public void choiceActionL3(View view) {
        refreshLayout();


        if (view != null) {

            if (view.getTag() != null) {

                // Resolves the card inside constraintLayout by the tapped view's tag; startRound
                // gives each card a different tag, so this finds the card carrying that tag.
                MaterialCardView clickedCard = (MaterialCardView) constraintLayout.findViewWithTag(view.getTag().toString());


                // only the card with the odd picture is tagged with the current item

                if (view.getTag().toString().equals(currentItem)) {

                    // Disables further taps at once, so a second tap cannot be judged during the
                    // 500 ms before the next step.
                    setCardsEnabled(false);

                    String expectedLabel = currentItem + "_l" + expectedLetter;
                    String label = labelMap.get(expectedLabel);

                    refreshLayout();

                    // Green marks the correct card; startRound resets it to white.
                    clickedCard.setCardBackgroundColor(Color.parseColor("#ACD1AF"));

                    // 82 is the length of SPOT_ITEMS, so a different sound plays when
                    // completedCount has reached the end of the list.
                    if (completedCount == 82) {

                        GameUtils.playSound(getApplicationContext(), "correct_spot");

                    } else {

                        GameUtils.playSound(getApplicationContext(), "correct_reading");

                    }


                    // Removes the task startRound posted on delayHandler1 and stops the ticks, so
                    // neither acts on a round that is already answered.
                    delayHandler1.removeCallbacksAndMessages(null);
                    delayHandler2.removeCallbacksAndMessages(null);
                    if (timer != null)
                        timer.cancel();

                    // startRound sets step to 1, which takes this branch; any other value goes to
                    // the StandaloneRunnable. Both paths wait 500 ms after the green card appears
                    // and the sound starts.
                    if (step == 1 || (step == 2)) {

                        delayHandler3.postDelayed(new ActivityRunnable(this, 1), 500);

                    } else {

                        delayHandler1.removeCallbacksAndMessages(null);
                        delayHandler2.removeCallbacksAndMessages(null);
                        if (timer != null)
                            timer.cancel();
                        delayHandler3.postDelayed(new StandaloneRunnable(0), 500);
                    }


                } else {
                    // wrong card

                    clickedCard.setCardBackgroundColor(Color.parseColor("#fccfd2"));

                    Resources r = getResources();

                    float density = r.getDisplayMetrics().density;
                    int radius = 45;

                    int paddingDp = radius;

                    // Converts 45 dp to pixels rounded to nearest: density 2.0 gives 90 + 0.5,
                    // truncated to 90, and density 1.5 gives 67.5 + 0.5 = 68.
                    float paddingPixel = paddingDp * density;

                    int hj = (int) (paddingPixel + 0.5f);

                    animationView.setPadding(hj, hj, hj, hj);
                    // The wrong-answer animation gets this 45 dp inset, while the null-view branch
                    // below uses no inset for its animation.
                    animationView.setAnimation(R.raw.pain);


                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();

                    GameUtils.playSound(getApplicationContext(), "error2");
                    delayHandler1.removeCallbacksAndMessages(null);
                    delayHandler2.removeCallbacksAndMessages(null);

                    // Posts ActivityRunnable code 2 after 1500 ms, three times the correct-answer
                    // wait, leaving time for the animation and the error sound.
                    delayHandler3.postDelayed(new ActivityRunnable(this, 2), 1500);


                    if (timer != null)
                        timer.cancel();
                    // Cards stay disabled until startRound enables them again.
                    setCardsEnabled(false);
                }


            }

        } else {

            // Reached when called with a null view instead of a tapped card; 0 dp gives 0 px
            // padding at any density, so this animation gets no inset.
            float density = getResources().getDisplayMetrics().density;
            int radius = 0;

            float paddingPixel = radius * density;

            int hj = (int) (paddingPixel + 0.5f);

            animationView.setPadding(hj, hj, hj, hj);
            animationView.setAnimation(R.raw.face);

            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();

            TextView itemViewTextView = recyclerView.findViewWithTag(currentItem + "_views");
            TextView completedTextViewTv = recyclerView.findViewWithTag(currentItem + "_completed");

            delayHandler1.removeCallbacksAndMessages(null);
            delayHandler2.removeCallbacksAndMessages(null);
            // Posts ActivityRunnable code 3 after 1500 ms, the same wait as a wrong answer.
            delayHandler3.postDelayed(new ActivityRunnable(this, 3), 1500);

            if (timer != null)
                timer.cancel();

            setCardsEnabled(false);
        }


    }

    /**
     * Removes callbacks from all five handlers and cancels the timer before calling super, so no
     * posted step or tick runs against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        // The round steps read the static toolbar, so none may run after it is cleared.
        delayHandler1.removeCallbacksAndMessages(null);
        delayHandler2.removeCallbacksAndMessages(null);
        delayHandler3.removeCallbacksAndMessages(null);
        delayHandler4.removeCallbacksAndMessages(null);
        delayHandler5.removeCallbacksAndMessages(null);
        if (timer != null)
            timer.cancel();
        // The static toolbar may already belong to a newer instance whose onCreate ran first;
        // comparing with this activity's own toolbar view leaves that newer reference intact.
        if (toolbar == findViewById(R.id.toolbar))
            toolbar = null;
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // refreshLayout also runs at each round start and on each choice.
        refreshLayout();

    }

    /**
     * Two-stage back: during a round it returns to the grid and resets round state; with no round
     * showing it passes back to the system, cancels all pending work and finishes.
     */
    @Override
    public final void onBackPressed() {

        // onCreate and the else branch below set INVISIBLE while startRound sets VISIBLE, so
        // during a round the else branch runs.
        boolean visibility = constraintLayout.getVisibility() == View.INVISIBLE;

        if (visibility) {

            super.onBackPressed();
            // Clears every handler and the timer before finish, so nothing scheduled runs once the
            // activity closes.
            delayHandler1.removeCallbacksAndMessages(null);
            delayHandler2.removeCallbacksAndMessages(null);
            delayHandler3.removeCallbacksAndMessages(null);
            delayHandler4.removeCallbacksAndMessages(null);
            delayHandler5.removeCallbacksAndMessages(null);
            Timer timer = this.timer;

            if (timer != null)
                timer.cancel();
            finish();
        } else {

            constraintLayout.setVisibility(View.INVISIBLE);
            progressIndicator1.setVisibility(View.INVISIBLE);
            progressIndicator2.setVisibility(View.INVISIBLE);

            // The grid returns and the round layout is hidden; the next startRound reverses this.
            recyclerView.setVisibility(View.VISIBLE);

            if (currentItem != "") {

                MaterialCardView clickedCard = (MaterialCardView) recyclerView.findViewWithTag(currentItem);

            }

            // An empty currentItem marks that no round is active.
            currentItem = "";
            animationView.setVisibility(View.INVISIBLE);
            // Brings back the toolbar that startRound hid for the round.
            toolbar.setVisibility(View.VISIBLE);

            // Stops any feedback sound left over from the abandoned round.
            GameUtils.stopSound();

            delayHandler1.removeCallbacksAndMessages(null);
            delayHandler2.removeCallbacksAndMessages(null);
            delayHandler3.removeCallbacksAndMessages(null);
            delayHandler4.removeCallbacksAndMessages(null);
            delayHandler5.removeCallbacksAndMessages(null);
            Timer timer = this.timer;

            if (timer != null)
                timer.cancel();
            // Cards stay disabled while the grid is showing; startRound enables them.
            setCardsEnabled(false);

            // Both bars return to 0 without animation, so a later round starts from an empty bar
            // instead of animating down from the old value.
            progressIndicator2.setProgress(0);
            progressIndicator2.setProgressCompat(0, false);

            progressIndicator1.setProgress(0);
            progressIndicator1.setProgressCompat(0, false);

        }


    }

}
