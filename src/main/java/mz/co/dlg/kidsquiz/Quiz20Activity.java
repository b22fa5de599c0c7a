/*
 * Runs a letter quiz in which each question shows one letter and the user taps the one of six
 * picture cards whose entry in the current language's word table starts with that letter. onCreate
 * picks the letter set and the word table, binds the views and calls showNextQuestion.
 * showNextQuestion builds the wrong-word pool, places the pictures through showChoices and
 * setAnswerImage, and starts a timeout and a progress timer. onLetterClicked checks each tap: a
 * match advances currentIndex and queues delayed work, and a miss uses up a life. The static
 * letters, languageWords and candidateWords are shared by these methods, and five Handlers and one
 * Timer hold pending work that is cleared on back and on destroy.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz20Runnable;
import app.quiz.handlers.Quiz20ClickListener;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import app.quiz.handlers.QuizResult;

import com.google.android.material.badge.BadgeUtils;

import android.content.res.Configuration;
import android.content.pm.ActivityInfo;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.ry;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.quiz.anim.TaskRunner;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import util.GameUtils;

/**
 * Extends QuizResultActivity. The inherited getCurrentLanguage, getNumberOfLives,
 * getQuizTimeSeconds and getPreferredTheme choose the word table, the number of lives, the
 * per-question timeout and the background colour used below.
 */
public class Quiz20Activity
        extends QuizResultActivity {
    /**
     * Each entry is a letter, an underscore and an image name. The letter before the underscore is
     * what a tap is checked against and what the wrong-choice filter looks at. The text after the
     * last underscore names the picture, the sound and the string resource. The same image name
     * can carry a different letter in each table: eggplant is e_eggplant here but a_eggplant in
     * wordsGerman. So which pictures count as correct for a letter depends on the table that
     * onCreate selects.
     */
    public static final String[] wordsEnglish = {
            "e_eggplant", "b_beetle", "b_bluetooth", "c_cauliflower", "c_cucumber", "f_flamingo", "g_glue",
            "h_harmonica", "p_peacock", "p_pliers", "p_plum", "p_popcorn", "p_pretzel", "s_seaturtle", "s_spinach",
            "s_stool", "t_tambourine", "p_pig", "w_woodpecker", "c_caterpillar", "d_deer", "r_rover",
            "k_koala", "p_parrot", "d_dragonfly", "p_pizza", "c_chocolate", "e_earthworm", "p_peach", "c_cherry",
            "p_pear", "m_metro", "h_hotairballoon", "s_ship", "b_boat", "t_turkey", "a_alpaca",
            "j_jellyfish", "s_starfish", "t_truck", "s_scooter", "k_kettle", "t_toaster", "b_blender", "b_bowl",
            "m_microwave", "v_violin", "t_trumpet", "f_folder", "r_ruler", "b_brushes", "w_waterbottle",
            "c_calculator", "s_solarsystem", "f_falcon", "b_broccoli",
            "p_pepper", "p_pea", "t_towel", "e_electricitygrid", "w_warehouse", "s_sofa", "c_centipede",
            "k_kiwi", "n_noodle","n_neptune","a_airplane","a_ambulance","a_anchor","a_ant","a_apple","a_aquarium","a_asteroid","a_astronaut","a_avocado","b_backpack","b_ball","b_balloon","b_banana","b_bat","b_bathtub","b_bean","b_bear","b_bed","b_bee","b_bell","b_bicycle","b_billiards","b_bird","b_blackhole","b_book","b_bread","b_bridge","b_broom","b_bucket","b_buffalo","b_building","b_bus","b_butterfly","c_cake","c_camel","c_candy","c_car","c_carrot","c_cat","c_cellphone","c_chair","c_chameleon","c_cheetah","c_chicken","c_cockroach","c_cold","c_comb","c_cob","c_cow","c_crab","c_crocodile","c_crown","c_cup","c_cyclone","d_desktop","d_diamond","d_dinosaur","d_dog","d_dolphin","d_door","d_drums","d_duck","e_eagle","e_earth","e_egg","e_elephant","e_eraser","e_eye","e_eyeglass","e_ear","f_fan","f_faucet","f_fire","f_fireman","f_fish","f_flower","f_flute","f_fly","f_foot","f_fork","f_fox","f_fridge","f_frog","g_galaxy","g_garlic","g_giraffe","g_goat","g_grape","g_guava","g_guitar","h_hammer","h_hand","h_hat","h_helicopter","h_helmet","h_hoe","h_horse","h_hose","h_hospital","h_hot","h_house","i_ice","i_icecream","i_iguana","j_joystick","j_juice","j_jupiter","k_kangaroo","k_keyboard","l_ladder","l_ladybird","l_light","l_laptop","l_leaf","l_lemon","l_lightning","l_lion","l_lips","l_lizard","m_magnetism","m_mango","m_mars","m_mask","m_meteor","m_milk","m_mirror","m_monkey","m_moon","m_mosquito","m_motorcycle","m_mountain","m_mouse","m_laptopmouse","m_mushroom","n_nebula","n_necktie","n_nose","o_oculus","o_onion","o_orange","o_ostrich","o_owl","p_pot","p_pen","p_pencil","p_penguin","p_piano","p_pigeon","p_pineapple","p_plate","p_police","s_pool","p_potato","p_pushcart","p_pyramid","r_rabbit","r_rain","r_rainbow","r_rake","r_raven","r_redgiant","r_remote","r_rhino","r_robot","r_rocket","r_roller","s_satellite","s_saturn","s_saxophone","s_scissors","s_scorpion","s_sea","s_seahorse","s_shark","s_sharpener","s_sheep","t_shirt","s_shoes","s_shorts","s_shovel","s_shower","s_shrimp","s_skateboard","s_slipper","s_snail","s_snake","s_snow","s_soap","u_spaceship","s_spider","s_spoon","s_squid","s_squirrel","s_stone","s_stork","s_stove","s_strawberry","s_submarine","s_sun","t_table","t_tablet","t_teeth","t_telescope","t_tv","t_thermometer","t_tiger","t_toilet","t_toiletpaper","t_tomato","t_toothbrush","t_tornado","t_tortoise","t_tractor","t_train","t_tree","u_umbrella","v_vase","w_wardrobe","w_watch","w_watermelon","w_whale","w_whistle","w_wind","w_wolf","x_xylophone","z_zebra","q_quilt","y_yoyo"};

    /**
     * onCreate selects this table for language code de, and it is read the same way as
     * wordsEnglish. setAnswerImage picks the correct picture for a letter at random among the
     * entries that start with it, so every letter in letters needs at least one entry here.
     */
    public static final String[] wordsGerman = {
            "a_eggplant", "k_beetle", "b_bluetooth", "b_cauliflower", "g_cucumber", "f_flamingo", "k_glue",
            "m_harmonica", "p_peacock", "z_pliers", "p_plum", "p_popcorn", "b_pretzel", "m_seaturtle", "s_spinach",
            "h_stool", "t_tambourine", "s_pig", "s_woodpecker", "r_caterpillar", "r_deer", "r_rover",
            "k_koala", "p_parrot", "l_dragonfly", "p_pizza", "s_chocolate", "r_earthworm", "p_peach", "k_cherry",
            "b_pear", "u_metro", "h_hotairballoon", "s_ship", "b_boat", "t_turkey", "a_alpaca",
            "q_jellyfish", "s_starfish", "l_truck", "r_scooter", "w_kettle", "t_toaster", "m_blender", "s_bowl",
            "m_microwave", "v_violin", "t_trumpet", "o_folder", "l_ruler", "p_brushes", "w_waterbottle",
            "t_calculator", "s_solarsystem", "f_falcon", "b_broccoli",
            "p_pepper", "e_pea", "h_towel", "s_electricitygrid", "l_warehouse", "s_sofa", "t_centipede",
            "k_kiwi", "n_noodle","n_neptune","a_anchor","a_car","a_monkey","a_asteroid","a_eagle","a_pineapple","a_apple","a_avocado","a_aquarium","a_ant","a_astronaut","a_eye","b_bread","b_ball","b_balloon","b_bus","b_bear","b_buffalo","b_eyeglass","b_pencil","b_book","b_leaf","b_tree","b_flower","b_mountain","b_banana","b_bean","b_bathtub","b_bridge","b_bed","b_broom","b_bee","b_billiards","b_lightning","c_chameleon","d_dinosaur","d_diamond","d_dolphin","d_shower","d_desktop","e_icecream","e_egg","e_elephant","e_squirrel","e_earth","e_ice","e_duck","e_owl","e_strawberry","e_bucket","e_lizard","f_fireman","f_remote","f_airplane","f_bicycle","f_fox","f_flute","f_fire","f_frog","f_fish","f_bat","f_tv","f_fan","f_roller","f_fly","f_foot","g_cheetah","g_giraffe","g_galaxy","g_fork","g_bell","g_guitar","g_shrimp","g_guava","g_building","h_cellphone","h_helicopter","h_slipper","h_hat","t_shirt","h_stove","h_shark","h_dog","h_chicken","h_house","h_hoe","h_helmet","h_hammer","h_hand","h_hot","j_jupiter","j_joystick","k_cake","k_ambulance","k_crocodile","k_kangaroo","k_necktie","k_comb","k_crown","k_fridge","k_piano","k_crab","k_rabbit","k_cat","k_cow","k_camel","k_carrot","k_potato","k_garlic","k_toiletpaper","k_hospital","k_wardrobe","k_cockroach","k_cold","l_lion","l_spoon","l_iguana","l_ladder","l_lips","l_light","l_laptop","m_cob","m_milk","m_motorcycle","m_mouse","m_moon","m_mars","m_meteor","m_mask","m_sea","m_mango","m_mosquito","m_ladybird","m_magnetism","m_laptopmouse","n_rhino","n_nebula","n_nose","o_orange","o_oculus","o_ear","p_police","p_plate","p_whistle","p_mushroom","p_penguin","p_horse","p_pyramid","r_redgiant","r_umbrella","r_backpack","r_eraser","r_raven","r_rake","r_robot","r_rocket","u_spaceship","r_rainbow","r_rain","s_juice","s_candy","s_scorpion","s_ostrich","s_spider","s_sun","s_saturn","s_blackhole","s_shoes","s_shorts","s_drums","s_saxophone","s_sharpener","s_scissors","s_pen","s_stone","s_seahorse","s_sheep","s_stork","s_soap","s_hose","s_pool","s_chair","s_mirror","s_tortoise","s_snake","s_snail","s_shovel","s_pushcart","s_butterfly","s_satellite","s_skateboard","s_snow","t_door","t_tractor","t_tiger","t_thermometer","t_cup","t_pot","t_squid","t_pigeon","t_grape","t_tomato","t_toilet","t_table","t_telescope","t_tornado","t_keyboard","t_tablet","u_submarine","u_watch","v_bird","v_vase","w_wolf","w_whale","w_watermelon","w_faucet","w_wind","x_xylophone","z_train","z_zebra","z_toothbrush","z_goat","z_onion","z_lemon","z_teeth","z_cyclone","i_island","y_yogurt"};

    /**
     * onCreate selects this table for language code es. The wrong-choice pool for a question is
     * this table minus every entry starting with the question letter, and showChoices needs at
     * least five entries left in that pool.
     */
    public static final String[] wordsSpanish = {
            "b_eggplant", "e_beetle", "b_bluetooth", "c_cauliflower", "p_cucumber", "f_flamingo", "p_glue",
            "a_harmonica", "p_peacock", "a_pliers", "c_plum", "p_popcorn", "p_pretzel", "t_seaturtle", "e_spinach",
            "t_stool", "p_tambourine", "c_pig", "p_woodpecker", "o_caterpillar", "c_deer", "r_rover",
            "k_koala", "l_parrot", "l_dragonfly", "p_pizza", "c_chocolate", "l_earthworm", "m_peach", "c_cherry",
            "p_pear", "m_metro", "g_hotairballoon", "b_ship", "b_boat", "p_turkey", "a_alpaca",
            "m_jellyfish", "e_starfish", "c_truck", "s_scooter", "h_kettle", "t_toaster", "l_blender", "t_bowl",
            "m_microwave", "v_violin", "t_trumpet", "c_folder", "r_ruler", "p_brushes", "b_waterbottle",
            "c_calculator", "s_solarsystem", "h_falcon", "b_broccoli",
            "p_pepper", "g_pea", "t_towel", "r_electricitygrid", "a_warehouse", "s_sofa", "c_centipede",
            "k_kiwi", "f_noodle","n_neptune","a_anchor","a_ambulance","a_airplane","a_bus","a_ostrich","a_spider","a_squirrel","a_blackhole","a_asteroid","a_avocado","a_garlic","a_aquarium","a_wardrobe","a_hoe","a_bee","a_astronaut","o_spaceship","a_rainbow","a_tree","a_eagle","b_fireman","b_bicycle","b_buffalo","b_eraser","b_pen","b_whale","b_owl","b_bathtub","b_bucket","b_billiards","c_candy","c_car","c_crocodile","c_kangaroo","c_zebra","c_necktie","c_toothbrush","c_shirt","c_crown","c_spoon","c_bell","c_squid","c_seahorse","c_shrimp","c_crab","c_rabbit","c_horse","c_camel","c_raven","c_stork","c_onion","c_house","c_bed","c_snail","c_chameleon","c_helmet","c_pushcart","c_cockroach","c_rocket","c_hot","c_cyclone","c_desktop","d_dinosaur","d_diamond","d_dolphin","d_shower","d_teeth","e_cob","e_scorpion","e_elephant","e_stove","e_building","e_mirror","e_broom","e_ladder","f_flute","f_fire","f_flower","f_strawberry","f_bean","f_vase","f_fly","f_cold","g_balloon","g_cheetah","g_galaxy","g_redgiant","g_eyeglass","g_guitar","g_cat","g_guava","g_faucet","h_icecream","h_egg","h_helicopter","h_leaf","h_mushroom","h_ice","h_hospital","h_ant","i_iguana","j_juice","j_giraffe","j_jupiter","j_soap","j_joystick","k_goat","l_milk","l_wolf","l_lion","l_moon","l_pencil","l_book","l_lemon","l_lizard","l_lips","l_rain","l_light","m_motorcycle","m_monkey","m_mars","m_meteor","m_mask","m_backpack","m_mountain","m_sea","m_bat","m_apple","m_mango","m_hose","m_table","m_hammer","m_butterfly","m_mosquito","m_ladybird","m_hand","m_magnetism","n_nebula","n_fridge","n_orange","n_nose","n_snow","o_bear","o_pot","o_sheep","o_eye","o_oculus","o_ear","p_bread","p_cake","p_door","p_ball","p_police","p_comb","p_slipper","p_shorts","p_umbrella","p_plate","p_piano","p_stone","p_penguin","p_fish","p_dog","p_chicken","p_duck","p_bird","p_pigeon","p_banana","p_pineapple","p_potato","p_toiletpaper","p_bridge","p_pool","p_pyramid","p_shovel","p_foot","p_skateboard","p_laptop","r_remote","r_mouse","r_rhino","r_watch","r_frog","r_toilet","r_rake","r_roller","r_robot","r_lightning","r_laptopmouse","s_submarine","s_sun","s_saturn","s_hat","s_saxophone","s_whistle","s_sharpener","s_watermelon","s_chair","s_snake","s_satellite","t_cellphone","t_train","t_tractor","t_tiger","t_earth","t_thermometer","t_cup","t_fork","t_drums","t_scissors","t_shark","t_tomato","t_tv","t_tortoise","t_telescope","t_tornado","t_keyboard","t_tablet","u_grape","v_cow","v_fan","v_wind","x_xylophone","z_fox","z_shoes","z_carrot","q_chemistry","w_windsurfing","y_yoyo"};

    /**
     * onCreate selects this table for language code fr. Entries such as t_shirt show that the
     * prefix letter, not the image name, decides the answer: the picture shirt is the correct card
     * for the letter t with this table.
     */
    public static final String[] wordsFrench = {
            "a_eggplant", "c_beetle", "b_bluetooth", "c_cauliflower", "c_cucumber", "f_flamingo", "c_glue",
            "h_harmonica", "p_peacock", "p_pliers", "p_plum", "p_popcorn", "b_pretzel", "t_seaturtle",
            "e_spinach", "t_stool", "t_tambourine", "c_pig", "p_woodpecker", "c_caterpillar", "c_deer", "r_rover",
            "k_koala", "p_parrot", "l_dragonfly", "p_pizza", "c_chocolate", "v_earthworm", "p_peach", "c_cherry",
            "p_pear", "m_metro", "m_hotairballoon", "n_ship", "b_boat", "d_turkey", "a_alpaca",
            "m_jellyfish", "e_starfish", "c_truck", "t_scooter", "b_kettle", "g_toaster", "m_blender", "b_bowl",
            "m_microwave", "v_violin", "t_trumpet", "c_folder", "r_ruler", "p_brushes", "b_waterbottle",
            "c_calculator", "s_solarsystem", "f_falcon", "b_broccoli",
            "p_pepper", "p_pea", "s_towel", "r_electricitygrid", "e_warehouse", "c_sofa", "s_centipede",
            "k_kiwi", "n_noodle","n_neptune","a_sharpener","a_anchor","a_ambulance","a_airplane","a_ostrich","a_spider","a_asteroid","a_tree","a_eagle","a_pineapple","a_avocado","a_garlic","a_aquarium","a_wardrobe","a_bee","a_astronaut","a_rainbow","a_light","b_candy","b_ball","b_balloon","b_bus","b_buffalo","b_toothbrush","b_drums","b_whale","b_banana","b_bathtub","b_building","b_broom","b_billiards","c_crocodile","c_necktie","c_shoes","c_slipper","c_hat","t_shirt","c_crown","c_spoon","c_bell","c_pencil","c_scissors","c_mushroom","c_squid","c_shrimp","c_crab","c_cat","c_dog","c_duck","c_horse","c_camel","c_goat","c_bat","c_raven","c_stork","c_carrot","c_lemon","c_chair","c_chameleon","c_helmet","c_pushcart","c_cockroach","c_ladybird","c_hot","c_cyclone","c_keyboard","d_dinosaur","d_diamond","d_dolphin","d_shower","d_teeth","e_snail","e_cob","e_elephant","e_squirrel","e_ladder","f_fork","f_flute","f_leaf","f_fire","f_flower","f_strawberry","f_ant","f_rocket","f_cold","f_lightning","g_cake","g_icecream","g_cheetah","g_giraffe","g_galaxy","g_redgiant","g_guitar","g_eraser","g_ice","g_frog","g_guava","g_bucket","h_helicopter","h_watch","h_seahorse","h_owl","h_bean","h_hospital","h_hoe","i_iguana","j_juice","j_jupiter","j_joystick","k_kangaroo","l_milk","l_wolf","l_lion","l_moon","l_eyeglass","p_pot","l_book","l_rabbit","l_bed","l_lizard","l_lips","m_motorcycle","m_mars","m_meteor","m_mask","m_mountain","m_sea","m_sheep","m_mango","m_house","m_mirror","m_hammer","m_mosquito","m_fly","m_hand","m_magnetism","n_nebula","n_nose","n_snow","o_egg","o_bear","o_orange","o_onion","o_eye","o_desktop","o_laptop","o_oculus","o_ear","p_bread","p_door","p_fireman","p_police","p_comb","p_umbrella","p_stove","p_plate","p_piano","p_stone","p_penguin","p_fish","p_chicken","p_bird","p_pigeon","p_watermelon","p_apple","p_potato","p_toiletpaper","p_bridge","p_pool","p_pyramid","p_shovel","p_butterfly","p_foot","p_skateboard","p_rain","r_rhino","r_fox","r_fridge","r_shark","r_grape","r_faucet","r_rake","r_roller","r_robot","s_submarine","s_scorpion","s_mouse","s_monkey","s_sun","s_saturn","s_shorts","s_saxophone","s_whistle","s_backpack","s_pen","s_soap","s_snake","s_satellite","s_laptopmouse","t_cellphone","t_remote","t_train","t_tractor","t_tiger","t_earth","t_blackhole","t_thermometer","t_cup","t_tomato","t_hose","t_toilet","t_tv","t_table","t_tortoise","t_telescope","t_tornado","t_tablet","v_bicycle","v_car","v_cow","v_fan","v_vase","o_spaceship","v_wind","x_xylophone","z_zebra","q_platform","u_uniform","w_wagon","y_yoyo"};

    /**
     * onCreate selects this table for language code it, and it uses the same format as the other
     * tables.
     */
    public static final String[] wordsItalian = {
            "m_eggplant", "s_beetle", "b_bluetooth", "c_cauliflower", "c_cucumber", "f_flamingo", "c_glue",
            "a_harmonica", "p_peacock", "p_pliers", "p_plum", "p_popcorn", "p_pretzel", "t_seaturtle",
            "s_spinach", "s_stool", "t_tambourine", "m_pig", "p_woodpecker", "b_caterpillar", "c_deer", "r_rover",
            "k_koala", "p_parrot", "l_dragonfly", "p_pizza", "c_chocolate", "l_earthworm", "p_peach", "c_cherry",
            "p_pear", "m_metro", "m_hotairballoon", "n_ship", "b_boat", "t_turkey", "a_alpaca",
            "m_jellyfish", "s_starfish", "c_truck", "m_scooter", "b_kettle", "t_toaster", "f_blender", "s_bowl",
            "f_microwave", "v_violin", "t_trumpet", "c_folder", "r_ruler", "p_brushes", "b_waterbottle",
            "c_calculator", "s_solarsystem", "f_falcon", "b_broccoli",
            "p_pepper", "p_pea", "a_towel", "r_electricitygrid", "m_warehouse", "d_sofa", "m_centipede",
            "k_kiwi", "n_noodle","n_neptune","a_anchor","a_ambulance","a_airplane","a_bus","a_asteroid","a_tree","a_duck","a_eagle","a_pineapple","a_watermelon","a_orange","a_avocado","a_garlic","a_aquarium","a_wardrobe","a_bee","a_astronaut","a_rainbow","b_bicycle","b_buffalo","b_blackhole","b_drums","b_whale","b_banana","b_billiards","c_candy","c_cellphone","c_crocodile","c_kangaroo","c_necktie","c_hat","m_shirt","c_crown","c_spoon","c_bell","c_guitar","c_squid","c_seahorse","c_rabbit","c_dog","c_horse","c_camel","c_goat","c_raven","c_stork","c_carrot","c_onion","c_toiletpaper","c_house","c_chameleon","c_helmet","c_pushcart","c_ladybird","c_hot","c_cyclone","c_desktop","d_dinosaur","d_diamond","d_dolphin","d_shower","d_teeth","e_helicopter","e_elephant","e_building","f_fridge","f_stove","f_fork","f_flute","f_whistle","f_scissors","f_leaf","f_mushroom","f_fire","f_flower","f_strawberry","f_bean","f_butterfly","f_ant","f_cold","f_lightning","g_icecream","g_cheetah","g_giraffe","g_jupiter","g_galaxy","g_redgiant","g_eraser","g_ice","g_shrimp","g_crab","g_cat","g_owl","g_guava","i_iguana","j_joystick","l_milk","l_wolf","l_lion","l_moon","l_book","l_lemon","l_bed","l_lizard","l_snail","l_lips","l_light","m_motorcycle","m_car","m_mars","m_meteor","m_mask","m_pencil","m_mountain","m_sea","m_cow","m_apple","m_mango","m_hose","m_hammer","m_hand","m_magnetism","m_laptopmouse","n_nebula","o_spaceship","n_nose","n_snow","o_bear","o_watch","o_eyeglass","o_umbrella","o_hospital","o_eye","o_oculus","o_ear","p_cob","p_bread","p_door","p_ball","p_balloon","p_police","p_comb","p_slipper","p_shorts","p_pot","p_plate","p_piano","p_pen","p_stone","p_penguin","p_fish","p_chicken","p_sheep","p_bat","p_pigeon","p_potato","p_tomato","p_bridge","p_pool","p_pyramid","p_shovel","p_foot","p_rain","p_laptop","r_spider","r_rhino","r_frog","r_faucet","r_rake","r_roller","r_robot","r_rocket","s_juice","s_submarine","s_scorpion","s_ostrich","s_monkey","s_squirrel","s_sun","s_saturn","s_shoes","s_toothbrush","s_saxophone","s_shark","s_bucket","s_soap","s_chair","s_mirror","s_snake","s_broom","s_ladder","s_cockroach","s_satellite","s_skateboard","t_cake","t_remote","t_train","t_tractor","t_mouse","t_tiger","t_earth","t_thermometer","t_cup","t_sharpener","t_tv","t_table","t_tortoise","t_telescope","t_tornado","t_keyboard","t_tablet","u_egg","u_bird","u_grape","v_fireman","v_fox","v_bathtub","v_toilet","v_fan","v_vase","v_fly","v_wind","x_xylophone","z_zebra","z_backpack","z_hoe","z_mosquito","k_koala","q_painting","w_wok","y_yoyo","h_hockey"};

    /**
     * onCreate selects this table only for language code pt. A language code outside the six
     * handled in onCreate leaves languageWords and candidateWords holding whatever they held
     * before.
     */
    public static final String[] wordsPortuguese = { "b_eggplant", "b_beetle", "b_bluetooth", "c_cauliflower", "p_cucumber", "f_flamingo", "c_glue",
            "h_harmonica", "p_peacock", "a_pliers", "a_plum", "p_popcorn", "p_pretzel", "t_seaturtle", "e_spinach",
            "b_stool", "p_tambourine", "p_pig", "p_woodpecker", "l_caterpillar", "v_deer", "r_rover",
            "k_koala", "p_parrot", "l_dragonfly", "p_pizza", "c_chocolate", "m_earthworm", "p_peach", "c_cherry", "p_pear", "m_metro", "b_hotairballoon", "n_ship", "b_boat",
            "p_turkey", "a_alpaca",
            "a_jellyfish", "e_starfish", "c_truck", "l_scooter", "c_kettle", "t_toaster", "l_blender", "t_bowl",
            "m_microwave", "v_violin", "t_trumpet", "p_folder", "r_ruler", "p_brushes", "g_waterbottle", "c_calculator","s_solarsystem","f_falcon","b_broccoli","p_pepper","e_pea","t_towel","r_electricitygrid","a_warehouse","s_sofa","c_centipede","k_kiwi","m_noodle","n_neptune","a_ambulance","a_airplane","a_bus","a_ostrich","a_spider","a_asteroid","a_whistle","a_sharpener","a_eraser","a_pineapple","a_avocado","a_garlic","a_aquarium","a_rake","a_bee","a_astronaut","a_rainbow","a_tree","a_eagle","a_anchor","b_cake","b_ball","b_balloon","b_fireman","b_bicycle","b_buffalo","b_blackhole","b_drums","b_whale","b_banana","b_potato","b_bathtub","b_bucket","b_butterfly","b_cockroach","b_billiards","c_cellphone","c_remote","c_train","c_car","c_crocodile","c_kangaroo","c_cheetah","c_slipper","c_hat","c_shirt","c_shorts","c_crown","c_cup","c_spoon","c_pen","c_mushroom","c_seahorse","c_shrimp","c_crab","c_rabbit","c_dog","c_horse","c_camel","c_goat","c_raven","c_owl","c_stork","c_carrot","c_onion","c_shower","c_house","c_chair","c_bed","c_tortoise","c_snake","c_snail","c_chameleon","c_helmet","c_pushcart","c_rain","c_cyclone","c_desktop","d_candy","d_dinosaur","d_diamond","d_teeth","e_scorpion","e_elephant","e_squirrel","e_toothbrush","e_mirror","e_hoe","e_ladder","f_stove","f_flute","f_leaf","f_fire","f_flower","f_bean","f_ant","f_rocket","f_cold","g_giraffe","g_galaxy","g_redgiant","g_necktie","g_umbrella","g_fridge","g_fork","g_guitar","g_ice","g_dolphin","g_cat","g_chicken","g_guava","g_wardrobe","h_helicopter","h_hospital","i_iguana","j_jupiter","j_ladybird","j_joystick","l_milk","l_wolf","l_lion","l_moon","l_pencil","l_book","l_squid","l_orange","l_lemon","l_lizard","l_lips","l_light","p_laptop","m_cob","m_motorcycle","m_monkey","m_mars","m_meteor","m_mask","m_backpack","m_mountain","m_sea","m_bat","m_watermelon","m_apple","m_mango","m_strawberry","m_hose","m_table","m_hammer","m_mosquito","m_fly","m_hand","m_magnetism","n_nebula","o_spaceship","n_nose","n_snow","o_egg","o_sheep","o_eye","o_oculus","o_eyeglass","o_ear","p_bread","p_door","p_police","p_comb","p_pot","p_plate","p_piano","p_stone","p_penguin","p_fish","p_duck","p_bird","p_pigeon","p_toiletpaper","p_bridge","p_pool","p_building","p_pyramid","p_shovel","p_foot","q_hot","r_mouse","r_rhino","r_fox","r_watch","r_roller","r_robot","r_lightning","r_laptopmouse","s_icecream","s_juice","s_submarine","s_sun","s_saturn","s_shoes","s_bell","s_saxophone","s_frog","s_soap","s_satellite","s_skateboard","t_tractor","t_tiger","t_earth","t_thermometer","t_scissors","t_shark","t_tomato","t_faucet","t_tv","t_telescope","t_tornado","t_keyboard","t_tablet","u_bear","u_grape","v_cow","v_toilet","v_fan","v_vase","v_broom","v_wind","x_xylophone","z_zebra","k_karaoke","w_wagon","y_yoyo"};

    /**
     * This is the question order: one question per element, and currentIndex indexes it. The field
     * is static, and onCreate assigns it afresh for each instance before any in-place shuffle.
     */
    public static String[] letters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    /**
     * Pool of wrong-choice words. onCreate points it at the language table, and showNextQuestion
     * then replaces it for each question with a new array that leaves out every entry whose first
     * character is the question letter. The in-place shuffles in showChoices therefore reorder
     * that copy and never the language table itself.
     */
    public static String[] candidateWords = new String[]{};

    /**
     * The whole word table of the current language. setAnswerImage draws the correct picture from
     * it, and showNextQuestion filters it into candidateWords. It is static, so it keeps its last
     * value across instances.
     */
    public static String[] languageWords = new String[]{};

    /**
     * Created with no Looper argument, so it runs its work on the thread that constructs the
     * activity. It carries the per-question timeout, the task posted 350 ms into each question and
     * the code-2 Quiz20Runnable at the end of a round. It is cleared on a correct answer, on the
     * last life, on back and on destroy.
     */
    public final Handler handler = new Handler();

    /**
     * Carries only the TaskRunner posted after a correct answer that does not finish the round;
     * onBackPressed and onDestroy clear it.
     */
    public final Handler randomImageHandler = new Handler();

    /**
     * Cleared whenever an answer is tapped and on back or destroy, so any work queued on it is
     * dropped once the user answers.
     */
    public final Handler hintHandler = new Handler();

    /**
     * Holds the code-0 Quiz20Runnable, which is posted only when the last question is answered
     * correctly.
     */
    public final Handler delayEndHandler = new Handler();

    /**
     * Holds the code-1 or the code-3 Quiz20Runnable, posted delayMs after a correct answer. Which
     * one is posted depends on whether that answer completed the round.
     */
    public final Handler delayEndSoundHandler = new Handler();

    /**
     * The six answer pictures. Each gets a Quiz20ClickListener tagged with its position, and
     * setAnswerImage records the word shown at position n in slotWordn.
     */
    public ImageView answerImage1;

    public ImageView answerImage2;

    public ImageView answerImage3;

    public ImageView answerImage4;

    public ImageView answerImage5;

    public ImageView answerImage6;

    /**
     * Eight life indicators. onCreate hides those numbered above the number of lives. Each mistake
     * switches the indicator numbered lives minus mistakes so far to circle2, so they change from
     * the highest visible one down to the first.
     */
    public ImageView mistakeImage1;

    public ImageView mistakeImage2;

    public ImageView mistakeImage3;

    public ImageView mistakeImage4;

    public ImageView mistakeImage5;

    public ImageView mistakeImage6;

    public ImageView mistakeImage7;

    public ImageView mistakeImage8;

    /**
     * Shows the question letter, and after a correct answer it shows the word taken from the
     * string resource named by the tapped picture.
     */
    public TextView questionText;

    /**
     * Comes from the quizCode intent extra. It keys the saved card colour preference and is stored
     * in every QuizResult this activity saves.
     */
    public String quizCode;

    /**
     * quizCode with zz removed and -letter turned into letter. It is the prefix of the Textcase
     * and Random preference keys.
     */
    public String quizPrefix;

    /**
     * Comes from the cardColor intent extra. onCreate turns null into white, and white forces
     * white cards whatever the saved preference says.
     */
    public String cardColor;

    /**
     * Shows how far through the round the user is, in whole percent.
     */
    public LinearProgressIndicator progressBar;

    public LinearProgressIndicator pressedBar;

    public MaterialToolbar toolbar;

    public ConstraintLayout rootLayout;

    /**
     * The full prefixed word last placed on answer image 1, for example a_apple; slotWord2 to
     * slotWord6 do the same for the other positions.
     */
    public String slotWord1;

    public String slotWord2;

    public String slotWord3;

    public String slotWord4;

    public String slotWord5;

    public String slotWord6;

    /**
     * Index into letters of the question on screen. It rises by one on each correct answer, so the
     * round is complete when it equals questionCount.
     */
    public int currentIndex = 0;

    /**
     * Set once to letters.length after the letter set has been chosen, so it is 5, 21 or 26.
     */
    public int questionCount;

    /**
     * showNextQuestion hides this at the start of each question.
     */
    public LottieAnimationView hintAnimation;

    public LottieAnimationView correctAnimation;

    /**
     * One Timer per question. showNextQuestion cancels the old one before creating a new one. It
     * is also cancelled on a correct answer, on the last life, on back and on destroy.
     */
    public Timer timer;

    /**
     * A correct answer disables it together with the answer images; its click listener is tagged
     * 7.
     */
    public MaterialCardView hintCard;

    /**
     * Six card backgrounds. applyCardColors sets all six to one theme colour before every
     * question.
     */
    public MaterialCardView colorCard1;

    public MaterialCardView colorCard2;

    public MaterialCardView colorCard3;

    public MaterialCardView colorCard4;

    public MaterialCardView colorCard5;

    public MaterialCardView colorCard6;

    /**
     * Number of wrong taps so far; the round ends when it reaches getNumberOfLives().
     */
    public int mistakeCount = 0;

    /**
     * Red badge with white text on the lives toolbar item; onCreate sets its number to the number
     * of lives.
     */
    public BadgeDrawable progressStyle;

    public final ScoreStore resultStore = new ScoreStore(3);

    /**
     * Filled in and saved through resultStore when the round ends: after the last correct answer,
     * on the last life, or on back before the last letter is answered.
     */
    public final QuizResult currentResult = new QuizResult();

    /**
     * Background for a card that was tapped correctly. applyCardColors resets it before each
     * question and uses #B6EAFA for the soft and green themes.
     */
    public String correctColor = "#98FB98";

    /**
     * Background for a card that was tapped wrongly. applyCardColors resets it before each
     * question and uses #D2E9E9 for the purple and pink themes.
     */
    public String wrongColor = "#FFC0CB";

    /**
     * True when the Random preference for quizPrefix holds anything other than notSet. onCreate
     * then shuffles letters once, so the order stays fixed for the whole round.
     */
    public boolean randomOrder = false;

    /**
     * Maps an image name to the variant number, 1 or 2, it used last. The map lives as long as the
     * activity, so a picture that turns up again in a later question switches to its other
     * variant.
     */
    public final HashMap imageUseCounts = new HashMap();

    /**
     * Set once the last life is used; from then on onLetterClicked ignores wrong taps.
     */
    public boolean finished = false;

    /**
     * Resolves the font by resource name at runtime, so fontName must match a font resource in the
     * package. Only questionText gets the typeface.
     */
    public static void applyFont(Quiz20Activity activity, String fontName) {
        int fontResourceResId = activity.getResources().getIdentifier(fontName, "font", activity.getPackageName());
        Typeface typeface = ResourcesCompat.getFont(activity, fontResourceResId);
        activity.questionText.setTypeface(typeface);
    }

    /**
     * Handles a tap on a card. Only the first character of selectedLetter, the prefixed word shown
     * on that card, is compared with the current question letter, so a_apple matches the question
     * a. A match advances currentIndex, shows and plays the word, and queues delayed work whose
     * kind depends on whether the round is complete. A miss uses up a life, and on the last life
     * it saves the result and ends the round.
     */
    public static void onLetterClicked(Quiz20Activity activity, MaterialCardView cardView, String selectedLetter, View quizButton) {
        if (((selectedLetter != null) ? selectedLetter : "").charAt(0) == letters[activity.currentIndex].charAt(0)) {
            // The progress timer is stopped first so it does not keep running for this question
            // while the answer sequence plays.
            if (activity.timer != null)
                activity.timer.cancel();

            cardView.setCardBackgroundColor(Color.parseColor(activity.correctColor));

            // currentIndex is advanced before the completion check below, so answering the last of
            // 26 letters makes it 26, equal to questionCount.
            activity.currentIndex++;

            cardView.setStrokeWidth(0);

            // disable input...
            activity.setAnswersEnabled(false);

            // Drops the timeout and any other pending work on handler and hintHandler, so the
            // question cannot time out while the sound and the delay run.
            activity.handler.removeCallbacksAndMessages(null);

            activity.hintHandler.removeCallbacksAndMessages(null);

            Resources resources = activity.getResources();

            // Strips everything up to the last underscore, so a_apple gives apple and t_shirt
            // gives shirt. That name selects the sound, the string resource and, in
            // setAnswerImage, the picture.
            String linkedWord = selectedLetter.replaceAll(".*_", "").replaceAll("_", "");

            // Sound resource name built from the word and the language code, for example
            // apple_girl_en.
            String correctSound = linkedWord + "_girl_" + activity.getCurrentLanguage();

            linkedWord = selectedLetter.replaceAll(".*_", "").replaceAll("_", "");

            // With no Textcase preference saved, the word is shown all lower-case. Otherwise all
            // caps is turned off and only the first character is upper-cased.
            if (activity.getSharedPreferences("application", Context.MODE_PRIVATE).getString(activity.quizPrefix + "Textcase", "notSet").equals("notSet")) {
                activity.questionText.setText(activity.getString(resources.getIdentifier(linkedWord, "string", activity.getPackageName())).toLowerCase());
            } else {
                activity.questionText.setAllCaps(false);
                String explanation = activity.getString(resources.getIdentifier(linkedWord, "string", activity.getPackageName()));
                String explanationCapitalized = explanation.substring(0, 1).toUpperCase() + explanation.substring(1);
                activity.questionText.setText(explanationCapitalized);
            }

            GameUtils.playSound(activity.getApplicationContext(), correctSound);

            // Looks up the same sound name as a raw resource to measure its length. getIdentifier
            // returns 0 when no such resource exists, and then the 100 ms default is kept.
            int mistakeImageResId = resources.getIdentifier(correctSound, "raw", activity.getPackageName());

            int duration = 100;

            if (mistakeImageResId != 0) {
                // The player is created only to read the clip length in milliseconds, and it is
                // released straight away.
                MediaPlayer mediaPlayer = MediaPlayer.create(activity, mistakeImageResId);
                duration = mediaPlayer.getDuration();
                mediaPlayer.release();
            }

            // Half a second is added after the sound, so a 1200 ms clip gives a delayMs of 1700.
            int delayMs = duration + 500;

            // When the last question has been answered, the end-of-round work is queued and the
            // result is saved. Otherwise only the follow-up for the next question is queued.
            if (activity.currentIndex == activity.questionCount) {
                activity.delayEndHandler.postDelayed(new Quiz20Runnable(activity, 0), delayMs);

                activity.currentResult.endTime = new Date();

                activity.currentResult.score = activity.currentIndex;

                activity.currentResult.numberOfQuestions = activity.questionCount;

                activity.currentResult.errors = activity.mistakeCount;

                activity.currentResult.quiz = activity.quizCode;

                // score equals numberOfQuestions here, so the bar goes to 100.
                double progress = activity.currentResult.score * 1.0D / activity.currentResult.numberOfQuestions * 100.0D;

                activity.progressBar.setProgressCompat((int) progress, true);

                activity.resultStore.saveScore(activity, activity.currentResult);

                // Measures the claps sound in the same way. Its length, or 100 ms when it is
                // missing, is added to delayMs so that the code-2 Quiz20Runnable runs after both
                // waits.
                int clapsResId = resources.getIdentifier("claps", "raw", activity.getPackageName());

                int duration2 = 100;

                if (clapsResId != 0) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(activity, clapsResId);
                    duration2 = mediaPlayer.getDuration();
                    mediaPlayer.release();
                }

                activity.delayEndSoundHandler.postDelayed(new Quiz20Runnable(activity, 1), delayMs);

                // For example, a delayMs of 1700 and a 3000 ms claps clip give 4700 ms.
                activity.handler.postDelayed(new Quiz20Runnable(activity, 2), (delayMs + duration2));
            } else {
                activity.delayEndSoundHandler.postDelayed(new Quiz20Runnable(activity, 3), delayMs);

                // The delay is duration plus 1750 ms rather than delayMs, so this runs 1250 ms
                // after the code-3 Quiz20Runnable. With a 1200 ms clip that is 2950 ms against
                // 1700 ms.
                activity.randomImageHandler.postDelayed(new TaskRunner(activity, quizButton, 16, false), (duration + 1750));
            }
        } else if (!activity.finished) {
            // Wrong taps are counted only while the round is still running.
            GameUtils.playSound(activity.getApplicationContext(), "error");

            cardView.setCardBackgroundColor(Color.parseColor(activity.wrongColor));

            cardView.setStrokeWidth(0);

            activity.hintHandler.removeCallbacksAndMessages(null);

            // Lives minus mistakes so far chooses the indicator to mark. With 3 lives, the first
            // mistake marks indicator 3, the second marks 2 and the third marks 1. A difference
            // outside 1 to 8 marks none.
            switch (activity.getNumberOfLives() - activity.mistakeCount) {
                case 1:
                    activity.mistakeImage1.setImageResource(R.drawable.circle2);
                    break;
                case 2:
                    activity.mistakeImage2.setImageResource(R.drawable.circle2);
                    break;
                case 3:
                    activity.mistakeImage3.setImageResource(R.drawable.circle2);
                    break;
                case 4:
                    activity.mistakeImage4.setImageResource(R.drawable.circle2);
                    break;
                case 5:
                    activity.mistakeImage5.setImageResource(R.drawable.circle2);
                    break;
                case 6:
                    activity.mistakeImage6.setImageResource(R.drawable.circle2);
                    break;
                case 7:
                    activity.mistakeImage7.setImageResource(R.drawable.circle2);
                    break;
                case 8:
                    activity.mistakeImage8.setImageResource(R.drawable.circle2);
                    break;
            }

            // The count is incremented after the indicator is chosen, because that choice uses the
            // count from before this mistake.
            activity.mistakeCount++;

            if (activity.mistakeCount == activity.getNumberOfLives()) {
                if (activity.timer != null)
                    activity.timer.cancel();

                activity.finished = true;

                activity.currentResult.endTime = new Date();

                // The score counts the question in progress as well, unless it is the last letter.
                // With 26 letters, a currentIndex of 10 gives 11 and a currentIndex of 25 gives
                // 25.
                activity.currentResult.score = (activity.currentIndex + 1 != letters.length) ? (activity.currentIndex + 1) : activity.currentIndex;

                activity.currentResult.numberOfQuestions = activity.questionCount;

                activity.currentResult.errors = activity.mistakeCount;

                activity.currentResult.quiz = activity.quizCode;

                activity.resultStore.saveScore(activity, activity.currentResult);

                // Drops the timeout and other pending handler work, so nothing runs for this
                // question after the round has ended.
                activity.handler.removeCallbacksAndMessages(null);

                // Posted through runOnUiThread, which runs it at once when called on the main
                // thread and queues it when called from another thread.
                activity.runOnUiThread(new Quiz20Runnable(activity, 4));
            }
        }
    }

    /**
     * Shows a picture on targetImageView and records the chosen prefixed word in the slot field
     * for quizTag. currentWord is either a bare letter, for the correct card, or a full prefixed
     * word, for a wrong card.
     */
    public final void setAnswerImage(ImageView targetImageView, String currentWord, int quizTag) {
        String linkedWord;
        Resources resources = getResources();

        // A word containing an underscore is used as given. A bare letter is replaced by a random
        // entry of languageWords that starts with it, so a may give a_apple or a_ant with the
        // English table.
        if (currentWord.contains("_")) {
            linkedWord = currentWord;
        } else {
            String[] allWords = languageWords;

            char currentLetter = currentWord.charAt(0);

            ArrayList<String> containerList = new ArrayList<>();

            for (String wordItem : allWords) {
                if (wordItem.startsWith(String.valueOf(currentLetter))) {
                    containerList.add(wordItem);
                }
            }

            linkedWord = containerList.isEmpty() ? null : containerList.get((new Random()).nextInt(containerList.size()));
        }

        String cleanWord = linkedWord.replaceAll(".*_", "").replaceAll("_", "");

        // The first use of a name picks variant 1 or 2 at random, and later uses flip it. apple
        // could show apple_r2, then apple_r1, then apple_r2 again.
        int materialCardId = GameUtils.randomInt(1, 2);

        if (imageUseCounts.containsKey(cleanWord)) {

            int currentValue = (Integer) imageUseCounts.get(cleanWord);

            materialCardId = (currentValue == 1) ? 2 : 1;

            imageUseCounts.replace(cleanWord, materialCardId);
        } else {

            imageUseCounts.put(cleanWord, materialCardId);
        }

        // Words in this list always use the first image variant.
        List<String> noPatternWords = Arrays.asList("chemistry", "island", "karaoke", "painting", "platform", "quilt", "uniform", "wagon", "windsurfing", "wok", "yogurt", "yoyo", "police");

        // The map still stores the flipped value for these words; only the drawable chosen here is
        // fixed.
        if (noPatternWords.contains(cleanWord))
            materialCardId = 1;

        // The drawable name is the image name, then _r, then the variant, for example apple_r1.
        String targetDrawable = cleanWord + "_r" + materialCardId;

        int drawableResId = resources.getIdentifier(targetDrawable, "drawable", getPackageName());

        targetImageView.setImageResource(drawableResId);

        // Tags 1 to 6 set slotWord1 to slotWord6; any other tag stores nothing.
        if (quizTag == 1) {

            this.slotWord1 = linkedWord;
        } else if (quizTag == 2) {

            this.slotWord2 = linkedWord;
        } else if (quizTag == 3) {

            this.slotWord3 = linkedWord;
        } else if (quizTag == 4) {

            this.slotWord4 = linkedWord;
        } else if (quizTag == 5) {

            this.slotWord5 = linkedWord;
        } else if (quizTag == 6) {

            this.slotWord6 = linkedWord;
        }
    }

    /**
     * Switches the hint card and all six answer images together. onLetterClicked calls it with
     * false on a correct answer, so further taps are ignored during the answer sequence.
     */
    public final void setAnswersEnabled(boolean answersEnabled) {
        this.hintCard.setEnabled(answersEnabled);
        this.answerImage1.setEnabled(answersEnabled);
        this.answerImage2.setEnabled(answersEnabled);
        this.answerImage3.setEnabled(answersEnabled);
        this.answerImage4.setEnabled(answersEnabled);
        this.answerImage5.setEnabled(answersEnabled);
        this.answerImage6.setEnabled(answersEnabled);
    }

    /**
     * Chooses one theme for all six cards, then derives the correct and wrong highlight colours
     * and the toolbar colour from it. The preference saved under quizCode takes priority over
     * cardColor, except that a cardColor of white always gives white.
     */
    public final void applyCardColors() {
        String theme = getSharedPreferences("application", Context.MODE_PRIVATE).getString(this.quizCode, this.cardColor);
        if (this.cardColor.equals("white"))
            theme = "white";
        int colorIndex;
        // Maps the theme name to an index, and the index to one background shared by every card.
        // An unknown name gives -1, which leaves the cards unchanged but still resets the
        // highlight colours below.
        switch (theme) {
            case "levander":
                colorIndex = 0;
                break;
            case "pink":
                colorIndex = 3;
                break;
            case "purple":
                colorIndex = 5;
                break;
            case "aqua":
                colorIndex = 7;
                break;
            case "lime":
                colorIndex = 4;
                break;
            case "white":
                colorIndex = 1;
                break;
            case "vanila":
                colorIndex = 6;
                break;
            case "green":
                colorIndex = 2;
                break;
            case "soft":
                colorIndex = 8;
                break;
            default:
                colorIndex = -1;
                break;
        }
        switch (colorIndex) {
            case 0:
                this.colorCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.colorCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.colorCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.colorCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.colorCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.colorCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case 1:
                this.colorCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.colorCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.colorCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.colorCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.colorCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.colorCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case 2:
                this.colorCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.colorCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.colorCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.colorCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.colorCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.colorCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case 3:
                this.colorCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.colorCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.colorCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.colorCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.colorCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.colorCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;
            case 4:
                this.colorCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.colorCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.colorCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.colorCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.colorCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.colorCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case 5:
                this.colorCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.colorCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.colorCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.colorCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.colorCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.colorCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case 6:
                this.colorCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.colorCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.colorCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.colorCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.colorCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.colorCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case 7:
                this.colorCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.colorCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.colorCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.colorCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.colorCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.colorCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
            case 8:
                this.colorCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.colorCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.colorCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.colorCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.colorCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.colorCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
        }
        // For example, pink gives cards #FFD5E5, correct #98FB98 and wrong #D2E9E9, while green
        // gives cards #C6EBC9, correct #B6EAFA and wrong #FFC0CB.
        if (theme.equals("soft") || theme.equals("green")) {
            this.correctColor = "#B6EAFA";
        } else {
            this.correctColor = "#98FB98";
        }
        if (theme.equals("purple") || theme.equals("pink")) {
            this.wrongColor = "#D2E9E9";
        } else {
            this.wrongColor = "#FFC0CB";
        }
        // The toolbar is set to white for every theme except white; with the white theme it keeps
        // the colour it already has.
        if (!theme.equals("white"))
            this.toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Puts the correct picture for answer on correctImage and five wrong words from candidateWords
     * on the other images. Each pick copies the remaining pool, shuffles it, takes the first entry
     * and then removes that string's first occurrence before the next copy is made. candidateWords
     * must therefore hold at least five entries after filtering.
     */
    public final void showChoices(String answer, int correctQuiestionTag, ImageView correctImage, ImageView wrongImage0, ImageView wrongImage1, ImageView wrongImage2, ImageView wrongImage3, ImageView wrongImage4, int quizTag0, int quizTag1, int quizTag2, int quizTag3, int quizTag4) {
        setAnswerImage(correctImage, answer, correctQuiestionTag);
        // Shuffling an Arrays.asList view reorders the array behind it in place, here
        // candidateWords itself; the same applies to each later shuffle of a wrongWords array.
        List<String> list = Arrays.asList(candidateWords);
        Collections.shuffle(list);
        ArrayList<String> wrongWords = new ArrayList<>(Arrays.asList(candidateWords));
        wrongWords.remove(answer);
        String[] wrongWords2 = wrongWords.<String>toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongWords2));
        // The first entry of the freshly shuffled copy becomes the next wrong word shown.
        String correctImageA = wrongWords2[0];
        setAnswerImage(wrongImage0, correctImageA, quizTag0);
        wrongWords = new ArrayList(Arrays.asList(wrongWords2));
        wrongWords.remove(correctImageA);
        String[] wrongWords3 = wrongWords.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongWords3));
        correctImageA = wrongWords3[0];
        setAnswerImage(wrongImage1, correctImageA, quizTag1);
        wrongWords = new ArrayList(Arrays.asList(wrongWords3));
        wrongWords.remove(correctImageA);
        String[] wrongWords4 = wrongWords.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongWords4));
        correctImageA = wrongWords4[0];
        setAnswerImage(wrongImage2, correctImageA, quizTag2);
        wrongWords = new ArrayList(Arrays.asList(wrongWords4));
        wrongWords.remove(correctImageA);
        String[] wrongWords5 = wrongWords.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongWords5));
        correctImageA = wrongWords5[0];
        setAnswerImage(wrongImage3, correctImageA, quizTag3);
        wrongWords = new ArrayList(Arrays.asList(wrongWords5));
        wrongWords.remove(correctImageA);
        String[] wrongWords6 = wrongWords.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongWords6));
        correctImageA = wrongWords6[0];
        setAnswerImage(wrongImage4, correctImageA, quizTag4);
    }

    /**
     * Sets up the question at currentIndex: it resets the cards, shows the letter, builds the
     * wrong-word pool, places the six pictures and starts the timeout and the progress timer.
     * currentIndex must be below letters.length when this is called.
     */
    public final void showNextQuestion() {
        String textCase = getSharedPreferences("application", Context.MODE_PRIVATE).getString(this.quizPrefix + "Textcase", "notSet");
        this.hintAnimation.setVisibility(View.INVISIBLE);
        applyCardColors();
        // Clears any view tags left on the answer images by the previous question.
        this.answerImage1.setTag(null);
        this.answerImage2.setTag(null);
        this.answerImage3.setTag(null);
        this.answerImage4.setTag(null);
        this.answerImage5.setTag(null);
        this.answerImage6.setTag(null);
        // Progress counts the question being shown. The first of 26 letters gives 1/26*100 = 3.84,
        // cast to 3, and the last gives 100.
        double progressPercent = (this.currentIndex + 1) * 1.0D / this.questionCount * 100.0D;
        this.progressBar.setProgressCompat((int) progressPercent, true);
        String letter = letters[this.currentIndex];
        this.questionText.setText(letter);

        String[] vals = new String[]{
                "#FF0000",
                "#0000FF",
                "#008000",
                "#FFA500",
                "#800080",
                "#A37063",
                "#000000",
                "#808080",
                "#40E0D0",
                "#4B0082",
                "#EE82EE",
                "#FF00FF",
                "#008080"
        };

        String col = "#00CC00";
        // Picks one of the 13 colours in vals for the letter; a result outside 3 to 15 keeps the
        // default #00CC00.
        switch (GameUtils.randomInt(3, 15)) {
            case 3:
                col = vals[0];
                break;
            case 4:
                col = vals[1];
                break;
            case 5:
                col = vals[2];
                break;
            case 6:
                col = vals[3];
                break;
            case 7:
                col = vals[4];
                break;
            case 8:
                col = vals[5];
                break;
            case 9:
                col = vals[6];
                break;
            case 10:
                col = vals[7];
                break;
            case 11:
                col = vals[8];
                break;
            case 12:
                col = vals[9];
                break;
            case 13:
                col = vals[10];
                break;
            case 14:
                col = vals[11];
                break;
            case 15:
                col = vals[12];
                break;
        }
        questionText.setTextColor(Color.parseColor(col));

        // Only the first character of the shown letter is kept. It is upper-cased when a Textcase
        // preference is saved for quizPrefix, and lower-cased otherwise.
        if (!textCase.equals("notSet")) {
            String questionTextCaps = this.questionText.getText().toString().substring(0, 1).toUpperCase();
            this.questionText.setText(questionTextCaps);
        } else {
            String questionTextLower = this.questionText.getText().toString().substring(0, 1).toLowerCase();
            this.questionText.setText(questionTextLower);
        }
        // Makes two passes over the table. The first counts the entries whose first character
        // differs from the letter, so the array can be sized exactly, and the second copies them.
        // For the letter a every a_ entry is left out, so no wrong card can match the question.
        String[] allWords = languageWords;
        char selectedLetter = letter.charAt(0);
        int counter = 0;
        for (String w : allWords) {
            if (w.charAt(0) != selectedLetter)
                counter++;
        }
        String[] newContainer = new String[counter];
        int k = 0;
        for (String w : allWords) {
            if (w.charAt(0) != selectedLetter) {
                newContainer[k] = w;
                k++;
            }
        }
        candidateWords = newContainer;
        // Posted on handler, so it is dropped together with the timeout when an answer clears
        // handler.
        this.handler.postDelayed(new ry(this, letter, 16, false), 350L);
        // Chooses the correct card's position, 1 to 6. The other five images are passed with their
        // own tags, so each slotWord field matches the image it describes.
        switch (GameUtils.randomInt(1, 6)) {
            case 1:
                showChoices(letter, 1, this.answerImage1, this.answerImage2, this.answerImage3, this.answerImage4, this.answerImage5, this.answerImage6, 2, 3, 4, 5, 6);
                break;
            case 2:
                showChoices(letter, 2, this.answerImage2, this.answerImage1, this.answerImage3, this.answerImage4, this.answerImage5, this.answerImage6, 1, 3, 4, 5, 6);
                break;
            case 3:
                showChoices(letter, 3, this.answerImage3, this.answerImage2, this.answerImage1, this.answerImage4, this.answerImage5, this.answerImage6, 2, 1, 4, 5, 6);
                break;
            case 4:
                showChoices(letter, 4, this.answerImage4, this.answerImage2, this.answerImage3, this.answerImage1, this.answerImage5, this.answerImage6, 2, 3, 1, 5, 6);
                break;
            case 5:
                showChoices(letter, 5, this.answerImage5, this.answerImage2, this.answerImage3, this.answerImage4, this.answerImage1, this.answerImage6, 2, 3, 4, 1, 6);
                break;
            case 6:
                showChoices(letter, 6, this.answerImage6, this.answerImage2, this.answerImage3, this.answerImage4, this.answerImage5, this.answerImage1, 2, 3, 4, 5, 1);
                break;
        }
        // Per-question timeout, in milliseconds, from getQuizTimeSeconds(). A correct answer or
        // the last life removes it from handler before it runs.
        this.handler.postDelayed(new Quiz20Runnable(this, 5), (getQuizTimeSeconds() * 1000));
        // The previous question's timer is cancelled before a new Timer replaces it. The
        // ProgressTimerTask starts at once, repeats every 100 ms and gets a fresh zeroed
        // one-element array.
        if (this.timer != null)
            this.timer.cancel();
        int[] progress = new int[1];
        this.timer = new Timer();
        this.timer.schedule(new ProgressTimerTask(this, progress, 11), 0L, 100L);
    }

    /**
     * Stops the sound and clears all five handlers and the timer, so no delayed work outlives the
     * screen. It then saves a partial result unless every letter was answered, and finishes the
     * activity.
     */
    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        this.handler.removeCallbacksAndMessages(null);
        this.randomImageHandler.removeCallbacksAndMessages(null);
        this.delayEndHandler.removeCallbacksAndMessages(null);
        this.delayEndSoundHandler.removeCallbacksAndMessages(null);
        this.hintHandler.removeCallbacksAndMessages(null);
        if (this.timer != null)
            this.timer.cancel();
        // currentIndex equals letters.length only after the last correct answer, which has already
        // saved the result. In every other case the score uses the same rule as on the last life.
        if (this.currentIndex != (letters).length) {
            this.currentResult.endTime = new Date();
            this.currentResult.score = ((this.currentIndex + 1 != (letters).length) ? (this.currentIndex + 1) : this.currentIndex);
            this.currentResult.numberOfQuestions = this.questionCount;
            this.currentResult.errors = this.mistakeCount;
            this.currentResult.quiz = this.quizCode;
            this.resultStore.saveScore(this, this.currentResult);
        }
        finish();
    }

    /**
     * Removes all pending handler work and cancels the timer before the base class tears down, so
     * no queued runnable or timer tick reaches a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        randomImageHandler.removeCallbacksAndMessages(null);
        delayEndHandler.removeCallbacksAndMessages(null);
        delayEndSoundHandler.removeCallbacksAndMessages(null);
        hintHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * Reads the extras, picks the letter set and the word table, and binds the views and the
     * toolbar. It then applies the lives count and the shuffle setting, shows the first question,
     * and only after that attaches the click listeners. letters is always reassigned here, but
     * languageWords and candidateWords only for the six language codes handled.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.quizCode = (String) extras.get("quizCode");
            this.cardColor = (String) extras.get("cardColor");
        }
        // For example, a quizCode of zz-letter-l1c11 loses zz to give -letter-l1c11, and then
        // becomes letter-l1c11, one of the two keys handled below.
        this.quizPrefix = this.quizCode.replaceAll("zz", "").replaceAll("-letter", "letter");
        String quizKey = this.quizCode.replaceAll("zz", "").replaceAll("-letter", "letter");
        // Two quiz keys restrict the letters to a subset. Any other key uses the full alphabet.
        switch (quizKey) {
            case "letter-l1c11":
                letters = new String[]{"a", "e", "i", "o", "u"};
                break;
            case "letter-l1c13":
                letters = new String[]{"b", "c", "d", "f", "g", "h", "j", "k", "l", "m", "n", "p", "q", "r", "s", "t", "v", "w", "x", "y", "z"};
                break;
            default:
                letters = new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
                break;
        }
        // Both statics point at the same language table; showNextQuestion later gives
        // candidateWords a filtered array of its own.
        switch (getCurrentLanguage()) {
            case "en":
                languageWords = candidateWords = wordsEnglish;
                break;
            case "de":
                languageWords = candidateWords = wordsGerman;
                break;
            case "es":
                languageWords = candidateWords = wordsSpanish;
                break;
            case "fr":
                languageWords = candidateWords = wordsFrench;
                break;
            case "it":
                languageWords = candidateWords = wordsItalian;
                break;
            case "pt":
                languageWords = candidateWords = wordsPortuguese;
        }
        setContentView(R.layout.activity_quiz20);
        this.answerImage1 = (ImageView) findViewById(R.id.quiz20AnswerImage1);
        this.answerImage2 = (ImageView) findViewById(R.id.quiz20AnswerImage2);
        this.answerImage3 = (ImageView) findViewById(R.id.quiz20AnswerImage3);
        this.answerImage4 = (ImageView) findViewById(R.id.quiz20AnswerImage4);
        this.answerImage5 = (ImageView) findViewById(R.id.quiz20AnswerImage5);
        this.answerImage6 = (ImageView) findViewById(R.id.quiz20AnswerImage6);
        this.questionText = (TextView) findViewById(R.id.quiz20QuestionText);
        this.progressBar = (LinearProgressIndicator) findViewById(R.id.quiz20LinearProgressIndicator);
        this.pressedBar = (LinearProgressIndicator) findViewById(R.id.quiz20PressedBar);
        this.toolbar = (MaterialToolbar) findViewById(R.id.topAppBarQuiz20);
        getSharedPreferences("application", Context.MODE_PRIVATE).getString(this.quizPrefix, "notSet");

        getSharedPreferences("application", Context.MODE_PRIVATE).getString(this.quizPrefix + "Textcase", "notSet");

        // Any saved value other than notSet turns random order on and shows the orange shuffle
        // icon at menu position 1.
        String randomSetting = getSharedPreferences("application", Context.MODE_PRIVATE).getString(this.quizPrefix + "Random", "notSet");

        if (randomSetting.equals("notSet")) {
            this.randomOrder = false;
            ViewUtils.setMenuItemIcon(this.toolbar, 1, R.drawable.ic_shuffle_circle_white_24);
        } else {
            this.randomOrder = true;
            ViewUtils.setMenuItemIcon(this.toolbar, 1, R.drawable.ic_shuffle_circle_orange_24);
        }
        this.hintAnimation = (LottieAnimationView) findViewById(R.id.quiz20HintAnimation);
        this.correctAnimation = (LottieAnimationView) findViewById(R.id.quiz20CorrectAnimation);
        this.hintCard = (MaterialCardView) findViewById(R.id.quiz20HintCard);
        this.colorCard1 = (MaterialCardView) findViewById(R.id.quiz20CardView1);
        this.colorCard2 = (MaterialCardView) findViewById(R.id.quiz20CardView2);
        this.colorCard3 = (MaterialCardView) findViewById(R.id.quiz20CardView3);
        this.colorCard4 = (MaterialCardView) findViewById(R.id.quiz20CardView4);
        this.colorCard5 = (MaterialCardView) findViewById(R.id.quiz20CardView5);
        this.colorCard6 = (MaterialCardView) findViewById(R.id.quiz20CardView6);
        this.mistakeImage1 = (ImageView) findViewById(R.id.quiz20ProgressIndicator1);
        this.mistakeImage2 = (ImageView) findViewById(R.id.quiz20ProgressIndicator2);
        this.mistakeImage3 = (ImageView) findViewById(R.id.quiz20ProgressIndicator3);
        this.mistakeImage4 = (ImageView) findViewById(R.id.quiz20ProgressIndicator4);
        this.mistakeImage5 = (ImageView) findViewById(R.id.quiz20ProgressIndicator5);
        this.mistakeImage6 = (ImageView) findViewById(R.id.quiz20ProgressIndicator6);
        this.mistakeImage7 = (ImageView) findViewById(R.id.quiz20ProgressIndicator7);
        this.mistakeImage8 = (ImageView) findViewById(R.id.quiz20ProgressIndicator8);
        // Hides the indicators above the number of lives. With 8 or more lives, or fewer than 1,
        // none are hidden.
        switch (getNumberOfLives()) {
            case 1:
                this.mistakeImage2.setVisibility(View.GONE);
                this.mistakeImage3.setVisibility(View.GONE);
                this.mistakeImage4.setVisibility(View.GONE);
                this.mistakeImage5.setVisibility(View.GONE);
                this.mistakeImage6.setVisibility(View.GONE);
                this.mistakeImage7.setVisibility(View.GONE);
                this.mistakeImage8.setVisibility(View.GONE);
                break;
            case 2:
                this.mistakeImage3.setVisibility(View.GONE);
                this.mistakeImage4.setVisibility(View.GONE);
                this.mistakeImage5.setVisibility(View.GONE);
                this.mistakeImage6.setVisibility(View.GONE);
                this.mistakeImage7.setVisibility(View.GONE);
                this.mistakeImage8.setVisibility(View.GONE);
                break;
            case 3:
                this.mistakeImage4.setVisibility(View.GONE);
                this.mistakeImage5.setVisibility(View.GONE);
                this.mistakeImage6.setVisibility(View.GONE);
                this.mistakeImage7.setVisibility(View.GONE);
                this.mistakeImage8.setVisibility(View.GONE);
                break;
            case 4:
                this.mistakeImage5.setVisibility(View.GONE);
                this.mistakeImage6.setVisibility(View.GONE);
                this.mistakeImage7.setVisibility(View.GONE);
                this.mistakeImage8.setVisibility(View.GONE);
                break;
            case 5:
                this.mistakeImage6.setVisibility(View.GONE);
                this.mistakeImage7.setVisibility(View.GONE);
                this.mistakeImage8.setVisibility(View.GONE);
                break;
            case 6:
                this.mistakeImage7.setVisibility(View.GONE);
                this.mistakeImage8.setVisibility(View.GONE);
                break;
            case 7:
                this.mistakeImage8.setVisibility(View.GONE);
                break;
        }
        this.rootLayout = (ConstraintLayout) findViewById(R.id.clQuiz20Root);
        // Shuffles the letters array assigned above in place, through the Arrays.asList view.
        if (this.randomOrder)
            Collections.shuffle(Arrays.asList(letters));
        this.toolbar.setTitle(R.string.button_letters);
        // Without a cardColor extra, white is used and menu item 0 is hidden.
        if (this.cardColor == null) {
            this.cardColor = "white";
            ViewUtils.setMenuItemVisible(this.toolbar, 0, false);
        }
        ViewUtils.setMenuItemVisible(this.toolbar, 4, false);
        // Read after letters has been chosen and shuffled, so it matches the length of this round.
        this.questionCount = ( letters).length;
        ViewUtils.setMenuItemVisible(this.toolbar, 3, false);
        this.toolbar.getMenu().getItem(5).setVisible(false);
        // The badge shows the starting number of lives on the action_lives toolbar item.
        this.progressStyle = BadgeDrawable.create(this);
        this.progressStyle.setBackgroundColor(Color.RED);
        this.progressStyle.setBadgeTextColor(Color.WHITE);
        this.progressStyle.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(this.progressStyle, this.toolbar, R.id.action_lives);
        // The navigation button gets tag 0, and the toolbar menu goes to MenuActionHandler with
        // tag 9.
        this.toolbar.setNavigationOnClickListener(new Quiz20ClickListener(this, 0));
        this.toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 9));
        // The start date and first question are set on a fresh start and again on a recreated
        // instance.
        if (savedInstanceState == null) {
            this.currentResult.startTime = new Date();
            showNextQuestion();
            // On a fresh start the orientation is locked to the one the screen has now. A
            // recreated instance skips the lock but still gets a new start time and shows the
            // question at currentIndex, which is 0 in a new instance.
            if ((getResources()).getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            this.currentResult.startTime = new Date();
            showNextQuestion();
        }
        // The listeners are set after the first question is shown. The answer images get tags 1 to
        // 6 by position, and the hint card gets tag 7.
        this.answerImage1.setOnClickListener(new Quiz20ClickListener(this, 1));
        this.answerImage2.setOnClickListener(new Quiz20ClickListener(this, 2));
        this.answerImage3.setOnClickListener(new Quiz20ClickListener(this, 3));
        this.answerImage4.setOnClickListener(new Quiz20ClickListener(this, 4));
        this.answerImage5.setOnClickListener(new Quiz20ClickListener(this, 5));
        this.answerImage6.setOnClickListener(new Quiz20ClickListener(this, 6));
        this.hintCard.setOnClickListener(new Quiz20ClickListener(this, 7));
    }

    /**
     * Returning false means no options menu is shown; the toolbar items are handled by the
     * listener set in onCreate.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Any options item leads back through onBackPressed, which saves progress and finishes the
     * activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Re-reads the preferred theme on every resume, so a change made elsewhere shows when the
     * screen returns. The background comes from BaseActivity.getThemeColor and the progress bar
     * from a per-theme colour resource. theme3 shares theme1's progress colour, and an unknown
     * theme leaves the indicator transparent.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String theme = getPreferredTheme();
        this.rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));
        int progressColor = Color.TRANSPARENT;
        switch (theme) {
            case "theme1":
                progressColor = ContextCompat.getColor(this, R.color.progress_theme1);
                break;
            case "theme2":
                progressColor = ContextCompat.getColor(this, R.color.progress_theme2);
                break;
            case "theme3":
                progressColor = ContextCompat.getColor(this, R.color.progress_theme1);
                break;
            case "theme4":
                progressColor = ContextCompat.getColor(this, R.color.progress_theme4);
                break;
            case "theme5":
                progressColor = ContextCompat.getColor(this, R.color.progress_theme5);
                break;
            case "theme6":
                progressColor = ContextCompat.getColor(this, R.color.progress_theme6);
                break;
        }
        this.progressBar.setIndicatorColor(progressColor);
    }

    /**
     * Stops any playing sound when the user leaves the app, for example with the home button.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }
}
