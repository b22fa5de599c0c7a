/*
 * Shows an atlas screen of flags in six continent rows and, when a flag is tapped, a detail panel
 * for that country. onCreate binds the views, passes this activity to the map fragment's delegate,
 * queues one (codes, row) pair per continent into rowQueue and lets fillFlagRows inflate a card
 * for each code that has a flag drawable. openQuiz reads the tapped view's tag as a country code,
 * copies the matching continent list into the static currentCodes, records the code's position in
 * currentIndex and calls showCountry. showCountry fills the panel from resources named after the
 * code and, once onMapReady has stored the map, starts a background lookup by country name.
 * onResume applies the chosen typeface and requests a banner ad at most once per instance, while
 * onStop, onUserLeaveHint and onBackPressed reset playback and screen state.
 */
package mz.co.dlg.kidsquiz;

import androidx.preference.PreferenceManager;
import common.AdListenerHandler;
import app.quiz.handlers.BaseActivity;
import base.ButtonClickListener;
import base.CountryLookupTask;

import androidx.core.content.res.ResourcesCompat;

import G1.f_2;

import N0.d;

import S0.l_2;

import U1.b_2;

import util.GameUtils;

import util.ViewUtils;

import h1.e_2;
import h1.h_2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import menu.MenuClickListener;
import toolbarmenu.ToolbarMenuListener;

/**
 * onMapReady is the override through which this activity receives the map after onCreate hands
 * itself to the map fragment's delegate; isPremium, getCurrentLanguage and refreshLayout come from
 * BaseActivity and are used here without being defined.
 */
public class MainActivityAtlas extends BaseActivity implements b_2 {

    /**
     * Static, so it is shared by every instance of this activity; onCreate reassigns it each time
     * the layout is inflated, and showCountry, applyTypeface and onBackPressed all write through
     * whichever toolbar was assigned last.
     */
    public static MaterialToolbar toolbar;

    /**
     * Lowercase two-letter country codes, each appended to the prefixes flag_, country_, capital_,
     * pop_ and pib_ to find that country's resources; a code without a flag drawable gets no card,
     * and one without strings leaves those parts of the panel unset or hidden.
     */
    public static final String[] AFRICA = {"dz", "ao", "bj", "bw", "bf", "bi", "cv", "cm", "cf", "td", "km", "cg", "cd", "ci", "dj", "eg", "gq", "er", "sz", "et", "ga", "gm", "gh", "gn", "gw", "ke", "ls", "lr", "ly", "mg", "mw", "ml", "mr", "mu", "yt", "ma", "mz", "na", "ne", "ng", "re", "rw", "sh", "st", "sn", "sc", "sl", "so", "za", "ss", "sd", "tz", "tg", "tn", "ug", "eh", "zm", "zw"};

    /**
     * Same format as AFRICA; when shuffling is on, onCreate reorders this static array in place,
     * so every later reader, openQuiz included, sees the shuffled order until the process ends.
     */
    public static final String[] ASIA = {"ae", "af", "am", "az", "bd", "bh", "bn", "bt", "cc", "cn", "cx", "ge", "hk", "id", "il", "in", "io", "iq", "ir", "jo", "jp", "kg", "kh", "kp", "kr", "kw", "kz", "la", "lb", "lk", "mn", "mo", "mv", "my", "np", "om", "ph", "pk", "ps", "qa", "sa", "sg", "sy", "th", "tj", "tm", "tr", "tw", "uz", "vn", "ye"};

    public static final String[] EUROPE = {"ad", "al", "at", "ax", "ba", "be", "bg", "by", "ch", "cz", "de", "dk", "ee", "es", "fi", "fo", "fr", "gb", "gg", "gi", "gr", "hr", "hu", "ie", "im", "is", "it", "je", "lt", "lu", "lv", "mc", "md", "me", "mk", "mt", "nl", "no", "pl", "pt", "ro", "rs", "ru", "si", "sj", "sk", "sm", "ua", "va"};

    public static final String[] NORTH_AMERICA = {"ai", "ag", "aw", "bs", "bb", "bz", "bm", "bq", "ca", "ky", "cr", "cu", "cw", "dm", "do", "sv", "gl", "gp", "gt", "ht", "hn", "jm", "mq", "mx", "ms", "ni", "pa", "pr", "bl", "kn", "lc", "mf", "pm", "vc", "sx", "tt", "tc", "us", "vi"};

    public static final String[] OCEANIA = {"as", "au", "ck", "fj", "pf", "gu", "ki", "mh", "fm", "nr", "nc", "nz", "nu", "nf", "pw", "pg", "pn", "ws", "sb", "tk", "to", "tv", "um", "vu", "wf"};

    public static final String[] SOUTH_AMERICA = {"ar", "bo", "br", "cl", "co", "ec", "fk", "gy", "pe", "py", "uy", "ve"};

    /**
     * Copy of the continent list of the country last opened through openQuiz; it starts empty and
     * keeps its previous content when openQuiz gets a code that is in none of the six lists.
     */
    public static String[] currentCodes = new String[0];

    /**
     * Each entry is one letter, an underscore and a picture key; the same key can carry a
     * different letter in another language list, for example "c_car" here but "a_car" in WORDS_DE,
     * and onCreate copies the reference for the device language into words.
     */
    public static final String[] WORDS_EN = {"r_rover", "k_koala", "p_parrot", "d_dragonfly", "p_pizza", "c_chocolate", "e_earthworm", "p_peach", "c_cherry", "p_pear", "m_metro", "h_hotairballoon", "s_ship", "b_boat", "t_turkey", "a_alpaca", "j_jellyfish", "s_starfish", "t_truck", "s_scooter", "k_kettle", "t_toaster", "b_blender", "b_bowl", "m_microwave", "v_violin", "t_trumpet", "f_folder", "r_ruler", "b_brushes", "w_waterbottle", "c_calculator", "s_solarsystem", "f_falcon", "b_broccoli", "p_pepper", "p_pea", "t_towel", "e_electricitygrid", "w_warehouse", "s_sofa", "c_centipede", "k_kiwi", "n_noodle", "n_neptune", "a_airplane", "a_ambulance", "a_anchor", "a_ant", "a_antelope", "a_apple", "a_aquarium", "a_asteroid", "a_astronaut", "a_avocado", "b_backpack", "b_ball", "b_balloon", "b_banana", "b_bat", "b_bathtub", "b_bean", "b_bear", "b_bed", "b_bee", "b_bell", "b_bicycle", "b_billiards", "b_bird", "b_blackhole", "b_book", "b_bread", "b_bridge", "b_broom", "b_bucket", "b_buffalo", "b_building", "b_bus", "b_butterfly", "c_cake", "c_camel", "c_candy", "c_car", "c_carrot", "c_cat", "c_cellphone", "c_chair", "c_chameleon", "c_cheetah", "c_chicken", "c_cockroach", "c_cold", "c_comb", "c_cob", "c_cow", "c_crab", "c_crocodile", "c_crown", "c_cup", "c_cyclone", "d_desktop", "d_diamond", "d_dinosaur", "d_dog", "d_dolphin", "d_door", "d_drums", "d_duck", "e_eagle", "e_earth", "e_egg", "e_elephant", "e_eraser", "e_eye", "e_eyeglass", "e_ear", "f_fan", "f_faucet", "f_fire", "f_fireman", "f_fish", "f_flower", "f_flute", "f_fly", "f_foot", "f_fork", "f_fox", "f_fridge", "f_frog", "g_galaxy", "g_garlic", "g_giraffe", "g_goat", "g_grape", "g_guava", "g_guitar", "h_hammer", "h_hand", "h_hat", "h_helicopter", "h_helmet", "h_hoe", "h_horse", "h_hose", "h_hospital", "h_hot", "h_house", "i_ice", "i_icecream", "i_iguana", "j_joystick", "j_juice", "j_jupiter", "k_kangaroo", "k_keyboard", "l_ladder", "l_ladybird", "l_light", "l_laptop", "l_leaf", "l_lemon", "l_lightning", "l_lion", "l_lips", "l_lizard", "m_magnetism", "m_mango", "m_mars", "m_mask", "m_meteor", "m_milk", "m_mirror", "m_monkey", "m_moon", "m_mosquito", "m_motorcycle", "m_mountain", "m_mouse", "m_laptopmouse", "m_mushroom", "n_nebula", "n_necktie", "n_nose", "o_oculus", "o_onion", "o_orange", "o_ostrich", "o_owl", "p_pot", "p_pen", "p_pencil", "p_penguin", "p_piano", "p_pigeon", "p_pineapple", "p_plate", "p_police", "p_pool", "p_potato", "p_pushcart", "p_pyramid", "r_rabbit", "r_rain", "r_rainbow", "r_rake", "r_raven", "r_redgiant", "r_remote", "r_rhino", "r_robot", "r_rocket", "r_roller", "s_satellite", "s_saturn", "s_saxophone", "s_scissors", "s_scorpion", "s_sea", "s_seahorse", "s_shark", "s_sharpener", "s_sheep", "t_shirt", "s_shoes", "s_shorts", "s_shovel", "s_shower", "s_shrimp", "s_skateboard", "s_slipper", "s_snail", "s_snake", "s_snow", "s_soap", "u_spaceship", "s_spider", "s_spoon", "s_squid", "s_squirrel", "s_stone", "s_stork", "s_stove", "s_strawberry", "s_submarine", "s_sun", "t_table", "t_tablet", "t_teeth", "t_telescope", "t_tv", "t_thermometer", "t_tiger", "t_toilet", "t_toiletpaper", "t_tomato", "t_toothbrush", "t_tornado", "t_tortoise", "t_tractor", "t_train", "t_tree", "u_umbrella", "v_vase", "w_wardrobe", "w_watch", "w_watermelon", "w_whale", "w_whistle", "w_wind", "w_wolf", "x_xylophone", "z_zebra", "q_quilt", "y_yoyo"};

    /**
     * The language lists differ in length and place keys at different positions, so an index into
     * one list need not name the same picture in another: index 45 is "a_airplane" in WORDS_EN but
     * "a_anchor" here.
     */
    public static final String[] WORDS_DE = {"r_rover", "k_koala", "p_parrot", "l_dragonfly", "p_pizza", "s_chocolate", "r_earthworm", "p_peach", "k_cherry", "b_pear", "u_metro", "h_hotairballoon", "s_ship", "b_boat", "t_turkey", "a_alpaca", "q_jellyfish", "s_starfish", "l_truck", "r_scooter", "w_kettle", "t_toaster", "m_blender", "s_bowl", "m_microwave", "v_violin", "t_trumpet", "o_folder", "l_ruler", "p_brushes", "w_waterbottle", "t_calculator", "s_solarsystem", "f_falcon", "b_broccoli", "p_pepper", "e_pea", "h_towel", "s_electricitygrid", "l_warehouse", "s_sofa", "t_centipede", "k_kiwi", "n_noodle", "n_neptune", "a_anchor", "a_car", "a_monkey", "a_antelope", "a_asteroid", "a_eagle", "a_pineapple", "a_apple", "a_avocado", "a_aquarium", "a_ant", "a_astronaut", "a_eye", "b_bread", "b_ball", "b_balloon", "b_bus", "b_bear", "b_buffalo", "b_eyeglass", "b_pencil", "b_book", "b_leaf", "b_tree", "b_flower", "b_mountain", "b_banana", "b_bean", "b_bathtub", "b_bridge", "b_bed", "b_broom", "b_bee", "b_billiards", "b_lightning", "c_chameleon", "d_dinosaur", "d_diamond", "d_dolphin", "d_shower", "d_desktop", "e_icecream", "e_egg", "e_elephant", "e_squirrel", "e_earth", "e_ice", "e_duck", "e_owl", "e_strawberry", "e_bucket", "e_lizard", "f_fireman", "f_remote", "f_airplane", "f_bicycle", "f_fox", "f_flute", "f_fire", "f_frog", "f_fish", "f_bat", "f_tv", "f_fan", "f_roller", "f_fly", "f_foot", "g_cheetah", "g_giraffe", "g_galaxy", "g_fork", "g_bell", "g_guitar", "g_shrimp", "g_guava", "g_building", "h_cellphone", "h_helicopter", "h_slipper", "h_hat", "t_shirt", "h_stove", "h_shark", "h_dog", "h_chicken", "h_house", "h_hoe", "h_helmet", "h_hammer", "h_hand", "h_hot", "j_jupiter", "j_joystick", "k_cake", "k_ambulance", "k_crocodile", "k_kangaroo", "k_necktie", "k_comb", "k_crown", "k_fridge", "k_piano", "k_crab", "k_rabbit", "k_cat", "k_cow", "k_camel", "k_carrot", "k_potato", "k_garlic", "k_toiletpaper", "k_hospital", "k_wardrobe", "k_cockroach", "k_cold", "l_lion", "l_spoon", "l_iguana", "l_ladder", "l_lips", "l_light", "l_laptop", "m_cob", "m_milk", "m_motorcycle", "m_mouse", "m_moon", "m_mars", "m_meteor", "m_mask", "m_sea", "m_mango", "m_mosquito", "m_ladybird", "m_magnetism", "m_laptopmouse", "n_rhino", "n_nebula", "n_nose", "o_orange", "o_oculus", "o_ear", "p_police", "p_plate", "p_whistle", "p_mushroom", "p_penguin", "p_horse", "p_pyramid", "r_redgiant", "r_umbrella", "r_backpack", "r_eraser", "r_raven", "r_rake", "r_robot", "r_rocket", "u_spaceship", "r_rainbow", "r_rain", "s_juice", "s_candy", "s_scorpion", "s_ostrich", "s_spider", "s_sun", "s_saturn", "s_blackhole", "s_shoes", "s_shorts", "s_drums", "s_saxophone", "s_sharpener", "s_scissors", "s_pen", "s_stone", "s_seahorse", "s_sheep", "s_stork", "s_soap", "s_hose", "s_pool", "s_chair", "s_mirror", "s_tortoise", "s_snake", "s_snail", "s_shovel", "s_pushcart", "s_butterfly", "s_satellite", "s_skateboard", "s_snow", "t_door", "t_tractor", "t_tiger", "t_thermometer", "t_cup", "t_pot", "t_squid", "t_pigeon", "t_grape", "t_tomato", "t_toilet", "t_table", "t_telescope", "t_tornado", "t_keyboard", "t_tablet", "u_submarine", "u_watch", "v_bird", "v_vase", "w_wolf", "w_whale", "w_watermelon", "w_faucet", "w_wind", "x_xylophone", "z_train", "z_zebra", "z_toothbrush", "z_goat", "z_onion", "z_lemon", "z_teeth", "z_cyclone", "i_island", "y_yogurt"};

    public static final String[] WORDS_ES = {"r_rover", "k_koala", "l_parrot", "l_dragonfly", "p_pizza", "c_chocolate", "l_earthworm", "m_peach", "c_cherry", "p_pear", "m_metro", "g_hotairballoon", "b_ship", "b_boat", "p_turkey", "a_alpaca", "m_jellyfish", "e_starfish", "c_truck", "s_scooter", "h_kettle", "t_toaster", "l_blender", "t_bowl", "m_microwave", "v_violin", "t_trumpet", "c_folder", "r_ruler", "p_brushes", "b_waterbottle", "c_calculator", "s_solarsystem", "h_falcon", "b_broccoli", "p_pepper", "g_pea", "t_towel", "r_electricitygrid", "a_warehouse", "s_sofa", "c_centipede", "k_kiwi", "f_noodle", "n_neptune", "a_anchor", "a_ambulance", "a_airplane", "a_bus", "a_ostrich", "a_spider", "a_squirrel", "a_antelope", "a_blackhole", "a_asteroid", "a_avocado", "a_garlic", "a_aquarium", "a_wardrobe", "a_hoe", "a_bee", "a_astronaut", "o_spaceship", "a_rainbow", "a_tree", "a_eagle", "b_fireman", "b_bicycle", "b_buffalo", "b_eraser", "b_pen", "b_whale", "b_owl", "b_bathtub", "b_bucket", "b_billiards", "c_candy", "c_car", "c_crocodile", "c_kangaroo", "c_zebra", "c_necktie", "c_toothbrush", "c_shirt", "c_crown", "c_spoon", "c_bell", "c_squid", "c_seahorse", "c_shrimp", "c_crab", "c_rabbit", "c_horse", "c_camel", "c_raven", "c_stork", "c_onion", "c_house", "c_bed", "c_snail", "c_chameleon", "c_helmet", "c_pushcart", "c_cockroach", "c_rocket", "c_hot", "c_cyclone", "c_desktop", "d_dinosaur", "d_diamond", "d_dolphin", "d_shower", "d_teeth", "e_cob", "e_scorpion", "e_elephant", "e_stove", "e_building", "e_mirror", "e_broom", "e_ladder", "f_flute", "f_fire", "f_flower", "f_strawberry", "f_bean", "f_vase", "f_fly", "f_cold", "g_balloon", "g_cheetah", "g_galaxy", "g_redgiant", "g_eyeglass", "g_guitar", "g_cat", "g_guava", "g_faucet", "h_icecream", "h_egg", "h_helicopter", "h_leaf", "h_mushroom", "h_ice", "h_hospital", "h_ant", "i_iguana", "j_juice", "j_giraffe", "j_jupiter", "j_soap", "j_joystick", "k_goat", "l_milk", "l_wolf", "l_lion", "l_moon", "l_pencil", "l_book", "l_lemon", "l_lizard", "l_lips", "l_rain", "l_light", "m_motorcycle", "m_monkey", "m_mars", "m_meteor", "m_mask", "m_backpack", "m_mountain", "m_sea", "m_bat", "m_apple", "m_mango", "m_hose", "m_table", "m_hammer", "m_butterfly", "m_mosquito", "m_ladybird", "m_hand", "m_magnetism", "n_nebula", "n_fridge", "n_orange", "n_nose", "n_snow", "o_bear", "o_pot", "o_sheep", "o_eye", "o_oculus", "o_ear", "p_bread", "p_cake", "p_door", "p_ball", "p_police", "p_comb", "p_slipper", "p_shorts", "p_umbrella", "p_plate", "p_piano", "p_stone", "p_penguin", "p_fish", "p_dog", "p_chicken", "p_duck", "p_bird", "p_pigeon", "p_banana", "p_pineapple", "p_potato", "p_toiletpaper", "p_bridge", "p_pool", "p_pyramid", "p_shovel", "p_foot", "p_skateboard", "p_laptop", "r_remote", "r_mouse", "r_rhino", "r_watch", "r_frog", "r_toilet", "r_rake", "r_roller", "r_robot", "r_lightning", "r_laptopmouse", "s_submarine", "s_sun", "s_saturn", "s_hat", "s_saxophone", "s_whistle", "s_sharpener", "s_watermelon", "s_chair", "s_snake", "s_satellite", "t_cellphone", "t_train", "t_tractor", "t_tiger", "t_earth", "t_thermometer", "t_cup", "t_fork", "t_drums", "t_scissors", "t_shark", "t_tomato", "t_tv", "t_tortoise", "t_telescope", "t_tornado", "t_keyboard", "t_tablet", "u_grape", "v_cow", "v_fan", "v_wind", "x_xylophone", "z_fox", "z_shoes", "z_carrot", "q_chemistry", "w_windsurfing", "y_yoyo"};

    public static final String[] WORDS_FR = {"r_rover", "k_koala", "p_parrot", "l_dragonfly", "p_pizza", "c_chocolate", "v_earthworm", "p_peach", "c_cherry", "p_pear", "m_metro", "m_hotairballoon", "n_ship", "b_boat", "d_turkey", "a_alpaca", "m_jellyfish", "e_starfish", "c_truck", "t_scooter", "b_kettle", "g_toaster", "m_blender", "b_bowl", "m_microwave", "v_violin", "t_trumpet", "c_folder", "r_ruler", "p_brushes", "b_waterbottle", "c_calculator", "s_solarsystem", "f_falcon", "b_broccoli", "p_pepper", "p_pea", "s_towel", "r_electricitygrid", "e_warehouse", "c_sofa", "s_centipede", "k_kiwi", "n_noodle", "n_neptune", "a_sharpener", "a_anchor", "a_ambulance", "a_airplane", "a_ostrich", "a_spider", "a_antelope", "a_asteroid", "a_tree", "a_eagle", "a_pineapple", "a_avocado", "a_garlic", "a_aquarium", "a_wardrobe", "a_bee", "a_astronaut", "a_rainbow", "a_light", "b_candy", "b_ball", "b_balloon", "b_bus", "b_buffalo", "b_toothbrush", "b_drums", "b_whale", "b_banana", "b_bathtub", "b_building", "b_broom", "b_billiards", "c_crocodile", "c_necktie", "c_shoes", "c_slipper", "c_hat", "t_shirt", "c_crown", "c_spoon", "c_bell", "c_pencil", "c_scissors", "c_mushroom", "c_squid", "c_shrimp", "c_crab", "c_cat", "c_dog", "c_duck", "c_horse", "c_camel", "c_goat", "c_bat", "c_raven", "c_stork", "c_carrot", "c_lemon", "c_chair", "c_chameleon", "c_helmet", "c_pushcart", "c_cockroach", "c_ladybird", "c_hot", "c_cyclone", "c_keyboard", "d_dinosaur", "d_diamond", "d_dolphin", "d_shower", "d_teeth", "e_snail", "e_cob", "e_elephant", "e_squirrel", "e_ladder", "f_fork", "f_flute", "f_leaf", "f_fire", "f_flower", "f_strawberry", "f_ant", "f_rocket", "f_cold", "f_lightning", "g_cake", "g_icecream", "g_cheetah", "g_giraffe", "g_galaxy", "g_redgiant", "g_guitar", "g_eraser", "g_ice", "g_frog", "g_guava", "g_bucket", "h_helicopter", "h_watch", "h_seahorse", "h_owl", "h_bean", "h_hospital", "h_hoe", "i_iguana", "j_juice", "j_jupiter", "j_joystick", "k_kangaroo", "l_milk", "l_wolf", "l_lion", "l_moon", "l_eyeglass", "l_pot", "l_book", "l_rabbit", "l_bed", "l_lizard", "l_lips", "m_motorcycle", "m_mars", "m_meteor", "m_mask", "m_mountain", "m_sea", "m_sheep", "m_mango", "m_house", "m_mirror", "m_hammer", "m_mosquito", "m_fly", "m_hand", "m_magnetism", "n_nebula", "n_nose", "n_snow", "o_egg", "o_bear", "o_orange", "o_onion", "o_eye", "o_desktop", "o_laptop", "o_oculus", "o_ear", "p_bread", "p_door", "p_fireman", "p_police", "p_comb", "p_umbrella", "p_stove", "p_plate", "p_piano", "p_stone", "p_penguin", "p_fish", "p_chicken", "p_bird", "p_pigeon", "p_watermelon", "p_apple", "p_potato", "p_toiletpaper", "p_bridge", "p_pool", "p_pyramid", "p_shovel", "p_butterfly", "p_foot", "p_skateboard", "p_rain", "r_rhino", "r_fox", "r_fridge", "r_shark", "r_grape", "r_faucet", "r_rake", "r_roller", "r_robot", "s_submarine", "s_scorpion", "s_mouse", "s_monkey", "s_sun", "s_saturn", "s_shorts", "s_saxophone", "s_whistle", "s_backpack", "s_pen", "s_soap", "s_snake", "s_satellite", "s_laptopmouse", "t_cellphone", "t_remote", "t_train", "t_tractor", "t_tiger", "t_earth", "t_blackhole", "t_thermometer", "t_cup", "t_tomato", "t_hose", "t_toilet", "t_tv", "t_table", "t_tortoise", "t_telescope", "t_tornado", "t_tablet", "v_bicycle", "v_car", "v_cow", "v_fan", "v_vase", "o_spaceship", "v_wind", "x_xylophone", "z_zebra", "q_platform", "u_uniform", "w_wagon", "y_yoyo"};

    public static final String[] WORDS_IT = {"r_rover", "k_koala", "p_parrot", "l_dragonfly", "p_pizza", "c_chocolate", "l_earthworm", "p_peach", "c_cherry", "p_pear", "m_metro", "m_hotairballoon", "n_ship", "b_boat", "t_turkey", "a_alpaca", "m_jellyfish", "s_starfish", "c_truck", "m_scooter", "b_kettle", "t_toaster", "f_blender", "s_bowl", "f_microwave", "v_violin", "t_trumpet", "c_folder", "r_ruler", "p_brushes", "b_waterbottle", "c_calculator", "s_solarsystem", "f_falcon", "b_broccoli", "p_pepper", "p_pea", "a_towel", "r_electricitygrid", "m_warehouse", "d_sofa", "m_centipede", "k_kiwi", "n_noodle", "n_neptune", "a_anchor", "a_ambulance", "a_airplane", "a_bus", "a_antelope", "a_asteroid", "a_tree", "a_duck", "a_eagle", "a_pineapple", "a_watermelon", "a_orange", "a_avocado", "a_garlic", "a_aquarium", "a_wardrobe", "a_bee", "a_astronaut", "a_rainbow", "b_bicycle", "b_buffalo", "b_blackhole", "b_drums", "b_whale", "b_banana", "b_billiards", "c_candy", "c_cellphone", "c_crocodile", "c_kangaroo", "c_necktie", "c_hat", "m_shirt", "c_crown", "c_spoon", "c_bell", "c_guitar", "c_squid", "c_seahorse", "c_rabbit", "c_dog", "c_horse", "c_camel", "c_goat", "c_raven", "c_stork", "c_carrot", "c_onion", "c_toiletpaper", "c_house", "c_chameleon", "c_helmet", "c_pushcart", "c_ladybird", "c_hot", "c_cyclone", "c_desktop", "d_dinosaur", "d_diamond", "d_dolphin", "d_shower", "d_teeth", "e_helicopter", "e_elephant", "e_building", "f_fridge", "f_stove", "f_fork", "f_flute", "f_whistle", "f_scissors", "f_leaf", "f_mushroom", "f_fire", "f_flower", "f_strawberry", "f_bean", "f_butterfly", "f_ant", "f_cold", "f_lightning", "g_icecream", "g_cheetah", "g_giraffe", "g_jupiter", "g_galaxy", "g_redgiant", "g_eraser", "g_ice", "g_shrimp", "g_crab", "g_cat", "g_owl", "g_guava", "i_iguana", "j_joystick", "l_milk", "l_wolf", "l_lion", "l_moon", "l_book", "l_lemon", "l_bed", "l_lizard", "l_snail", "l_lips", "l_light", "m_motorcycle", "m_car", "m_mars", "m_meteor", "m_mask", "m_pencil", "m_mountain", "m_sea", "m_cow", "m_apple", "m_mango", "m_hose", "m_hammer", "m_hand", "m_magnetism", "m_laptopmouse", "n_nebula", "o_spaceship", "n_nose", "n_snow", "o_bear", "o_watch", "o_eyeglass", "o_umbrella", "o_hospital", "o_eye", "o_oculus", "o_ear", "p_cob", "p_bread", "p_door", "p_ball", "p_balloon", "p_police", "p_comb", "p_slipper", "p_shorts", "p_pot", "p_plate", "p_piano", "p_pen", "p_stone", "p_penguin", "p_fish", "p_chicken", "p_sheep", "p_bat", "p_pigeon", "p_potato", "p_tomato", "p_bridge", "p_pool", "p_pyramid", "p_shovel", "p_foot", "p_rain", "p_laptop", "r_spider", "r_rhino", "r_frog", "r_faucet", "r_rake", "r_roller", "r_robot", "r_rocket", "s_juice", "s_submarine", "s_scorpion", "s_ostrich", "s_monkey", "s_squirrel", "s_sun", "s_saturn", "s_shoes", "s_toothbrush", "s_saxophone", "s_shark", "s_bucket", "s_soap", "s_chair", "s_mirror", "s_snake", "s_broom", "s_ladder", "s_cockroach", "s_satellite", "s_skateboard", "t_cake", "t_remote", "t_train", "t_tractor", "t_mouse", "t_tiger", "t_earth", "t_thermometer", "t_cup", "t_sharpener", "t_tv", "t_table", "t_tortoise", "t_telescope", "t_tornado", "t_keyboard", "t_tablet", "u_egg", "u_bird", "u_grape", "v_fireman", "v_fox", "v_bathtub", "v_toilet", "v_fan", "v_vase", "v_fly", "v_wind", "x_xylophone", "z_zebra", "z_backpack", "z_hoe", "z_mosquito", "k_koala", "q_painting", "w_wok", "y_yoyo", "h_hockey"};

    public static final String[] WORDS_NL = {"r_rover", "k_koala", "p_parrot", "l_dragonfly", "p_pizza", "c_chocolate", "r_earthworm", "p_peach", "k_cherry", "p_pear", "m_metro", "h_hotairballoon", "s_ship", "b_boat", "k_turkey", "a_alpaca", "k_jellyfish", "z_starfish", "v_truck", "s_scooter", "w_kettle", "b_toaster", "b_blender", "k_bowl", "m_microwave", "v_violin", "t_trumpet", "m_folder", "l_ruler", "k_brushes", "w_waterbottle", "r_calculator", "z_solarsystem", "v_falcon", "b_broccoli", "p_pepper", "e_pea", "h_towel", "e_electricitygrid", "m_warehouse", "b_sofa", "d_centipede", "k_kiwi", "n_noodle", "n_neptune", "a_anchor", "a_ambulance", "a_car", "a_monkey", "a_antelope", "a_earth", "a_asteroid", "a_eagle", "a_pineapple", "a_apple", "a_avocado", "a_strawberry", "a_potato", "a_aquarium", "a_astronaut", "b_bread", "b_ball", "b_balloon", "b_fireman", "b_bus", "b_bear", "b_buffalo", "b_cup", "b_plate", "b_book", "b_leaf", "b_tree", "b_flower", "b_mountain", "b_banana", "b_bean", "b_bathtub", "b_bridge", "b_bed", "b_broom", "b_bee", "b_billiards", "b_lightning", "b_desktop", "c_lemon", "c_cyclone", "d_dinosaur", "d_door", "d_diamond", "d_dolphin", "d_pigeon", "d_grape", "d_shower", "e_egg", "e_squirrel", "e_duck", "e_bucket", "f_bicycle", "f_stove", "f_flute", "f_whistle", "f_fan", "g_giraffe", "g_guitar", "g_eraser", "g_shrimp", "g_goat", "g_guava", "g_building", "g_wardrobe", "h_helicopter", "h_watch", "h_hat", "h_shark", "h_dog", "h_house", "h_lizard", "h_rake", "h_helmet", "h_pushcart", "h_hammer", "h_hand", "h_hot", "i_ice", "i_squid", "j_cheetah", "j_jupiter", "j_joystick", "k_crocodile", "k_kangaroo", "k_comb", "k_shorts", "k_crown", "k_fridge", "k_bell", "k_frog", "k_crab", "k_rabbit", "k_cat", "k_chicken", "k_cow", "k_camel", "k_bat", "k_garlic", "k_faucet", "k_chameleon", "k_cockroach", "k_cold", "l_lion", "l_eyeglass", "l_spoon", "l_iguana", "l_ladder", "l_ladybird", "l_lips", "l_light", "l_laptop", "m_cob", "m_milk", "m_cellphone", "m_motorcycle", "m_mouse", "m_moon", "m_mars", "m_galaxy", "m_meteor", "m_mask", "m_mango", "m_mosquito", "m_ant", "m_magnetism", "m_laptopmouse", "n_rhino", "n_nebula", "n_nose", "o_remote", "o_submarine", "o_elephant", "o_stork", "o_orange", "o_eye", "o_oculus", "o_ear", "p_police", "p_slipper", "p_umbrella", "p_pot", "p_piano", "p_pencil", "p_pen", "p_mushroom", "p_penguin", "p_horse", "p_pyramid", "r_icecream", "r_redgiant", "r_backpack", "r_raven", "r_roller", "r_robot", "r_rocket", "o_spaceship", "r_rainbow", "r_rain", "s_juice", "s_candy", "s_scorpion", "s_ostrich", "s_spider", "s_saturn", "s_necktie", "s_shoes", "t_shirt", "s_saxophone", "s_sharpener", "s_scissors", "s_stone", "s_sheep", "s_hose", "s_chair", "s_mirror", "s_tortoise", "s_snake", "s_snail", "s_hoe", "s_shovel", "s_satellite", "s_skateboard", "s_snow", "t_cake", "t_train", "t_tractor", "t_tiger", "t_toothbrush", "t_thermometer", "t_drums", "t_tomato", "t_toilet", "t_toiletpaper", "t_tv", "t_table", "t_telescope", "t_teeth", "t_tornado", "t_keyboard", "t_tablet", "u_owl", "u_onion", "v_airplane", "v_fox", "v_fork", "v_fire", "v_fish", "v_bird", "v_vase", "v_butterfly", "v_fly", "v_foot", "w_wolf", "w_whale", "w_watermelon", "w_carrot", "w_wind", "x_xylophone", "z_zebra", "z_sun", "z_blackhole", "z_sea", "z_seahorse", "z_soap", "z_hospital", "z_pool", "q_quilt", "y_yogurt"};

    public static final String[] WORDS_PT = {"r_rover", "k_koala", "p_parrot", "l_dragonfly", "p_pizza", "c_chocolate", "m_earthworm", "p_peach", "c_cherry", "p_pear", "m_metro", "b_hotairballoon", "n_ship", "b_boat", "p_turkey", "a_alpaca", "a_jellyfish", "e_starfish", "c_truck", "l_scooter", "c_kettle", "t_toaster", "l_blender", "t_bowl", "m_microwave", "v_violin", "t_trumpet", "p_folder", "r_ruler", "p_brushes", "g_waterbottle", "c_calculator", "s_solarsystem", "f_falcon", "b_broccoli", "p_pepper", "e_pea", "t_towel", "r_electricitygrid", "a_warehouse", "s_sofa", "c_centipede", "k_kiwi", "m_noodle", "n_neptune", "a_ambulance", "a_airplane", "a_bus", "a_ostrich", "a_spider", "a_antelope", "a_asteroid", "a_whistle", "a_sharpener", "a_eraser", "a_pineapple", "a_avocado", "a_garlic", "a_aquarium", "a_rake", "a_bee", "a_astronaut", "a_rainbow", "a_tree", "a_eagle", "a_anchor", "b_cake", "b_ball", "b_balloon", "b_fireman", "b_bicycle", "b_buffalo", "b_blackhole", "b_drums", "b_whale", "b_banana", "b_potato", "b_bathtub", "b_bucket", "b_butterfly", "b_cockroach", "b_billiards", "c_cellphone", "c_remote", "c_train", "c_car", "c_crocodile", "c_kangaroo", "c_cheetah", "c_slipper", "c_hat", "c_shirt", "c_shorts", "c_crown", "c_cup", "c_spoon", "c_pen", "c_mushroom", "c_seahorse", "c_shrimp", "c_crab", "c_rabbit", "c_dog", "c_horse", "c_camel", "c_goat", "c_raven", "c_owl", "c_stork", "c_carrot", "c_onion", "c_shower", "c_house", "c_chair", "c_bed", "c_tortoise", "c_snake", "c_snail", "c_chameleon", "c_helmet", "c_pushcart", "c_rain", "c_cyclone", "c_desktop", "d_candy", "d_dinosaur", "d_diamond", "d_teeth", "e_scorpion", "e_elephant", "e_squirrel", "e_toothbrush", "e_mirror", "e_hoe", "e_ladder", "f_stove", "f_flute", "f_leaf", "f_fire", "f_flower", "f_bean", "f_ant", "f_rocket", "f_cold", "g_giraffe", "g_galaxy", "g_redgiant", "g_necktie", "g_umbrella", "g_fridge", "g_fork", "g_guitar", "g_ice", "g_dolphin", "g_cat", "g_chicken", "g_guava", "g_wardrobe", "h_helicopter", "h_hospital", "i_iguana", "j_jupiter", "j_ladybird", "j_joystick", "l_milk", "l_wolf", "l_lion", "l_moon", "l_pencil", "l_book", "l_squid", "l_orange", "l_lemon", "l_lizard", "l_lips", "l_light", "p_laptop", "m_cob", "m_motorcycle", "m_monkey", "m_mars", "m_meteor", "m_mask", "m_backpack", "m_mountain", "m_sea", "m_bat", "m_watermelon", "m_apple", "m_mango", "m_strawberry", "m_hose", "m_table", "m_hammer", "m_mosquito", "m_fly", "m_hand", "m_magnetism", "n_nebula", "o_spaceship", "n_nose", "n_snow", "o_egg", "o_sheep", "o_eye", "o_oculus", "o_eyeglass", "o_ear", "p_bread", "p_door", "p_police", "p_comb", "p_pot", "p_plate", "p_piano", "p_stone", "p_penguin", "p_fish", "p_duck", "p_bird", "p_pigeon", "p_toiletpaper", "p_bridge", "p_pool", "p_building", "p_pyramid", "p_shovel", "p_foot", "q_hot", "r_mouse", "r_rhino", "r_fox", "r_watch", "r_roller", "r_robot", "r_lightning", "r_laptopmouse", "s_icecream", "s_juice", "s_submarine", "s_sun", "s_saturn", "s_shoes", "s_bell", "s_saxophone", "s_frog", "s_soap", "s_satellite", "s_skateboard", "t_tractor", "t_tiger", "t_earth", "t_thermometer", "t_scissors", "t_shark", "t_tomato", "t_faucet", "t_tv", "t_telescope", "t_tornado", "t_keyboard", "t_tablet", "u_bear", "u_grape", "v_cow", "v_toilet", "v_fan", "v_vase", "v_broom", "v_wind", "x_xylophone", "z_zebra", "k_karaoke", "w_wagon", "y_yoyo"};

    /**
     * Static list chosen in onCreate by language; for a language outside the seven handled cases
     * it keeps its earlier value, which is the empty array until some instance has matched a
     * language.
     */
    public static String[] words = new String[0];

    public final HashMap countryCache = new HashMap<>();
    /**
     * Handlers built with the no-argument constructor attach to the looper of the thread that
     * creates the activity, the main thread, so their posted tasks run on the UI thread;
     * flagHandler carries showCountry's delayed task and is the one cleared when playback stops.
     */
    public final Handler flagHandler = new Handler();
    public final Handler playHandler = new Handler();
    public final Handler speakHandler = new Handler();
    public final Handler resetHandler = new Handler();

    public Toast toast;

    /**
     * Its current width, when already measured, sets the banner width in onResume.
     */
    public FrameLayout adContainer;
    /**
     * Null until onMapReady stores it; showCountry starts the lookup thread only once it is set.
     */
    public l_2 map;

    /**
     * Target rows for the six continents, paired with their code arrays in rowQueue during
     * onCreate.
     */
    public LinearLayout africaRow, asiaRow, europeRow, northAmericaRow, oceaniaRow, southAmericaRow;

    public TextView quizTitle;
    public TextView capitalText, populationText, gdpText;
    /**
     * Hidden by openQuiz and shown again by onBackPressed; applyTypeface gives all six the chosen
     * font.
     */
    public TextView continentLabel1, continentLabel2, continentLabel3, continentLabel4, continentLabel5, continentLabel6;

    public LinearLayout infoPanel;

    public ImageButton playButton, prevButton, nextButton;

    /**
     * Its visibility tells onBackPressed which screen is showing: visible means the menu, so back
     * leaves the activity.
     */
    public GridLayout menuGrid;

    public TextView bannerText;
    public Button letterButton, textButton;
    public MaterialCardView mainCard;
    public ImageView flagImage, hintImage, topOverlayIcon, bottomOverlayIcon;
    public TextView infoText;

    /**
     * Start of the sound name played by playText, which appends "_girl_" and the language code.
     */
    public String currentName = "";
    public final String letterCode = "";
    /**
     * While true, playLetter and playText do nothing; onStop and onUserLeaveHint clear it and drop
     * flagHandler's pending tasks.
     */
    public boolean isPlaying = false;

    /**
     * Position of the opened code in currentCodes as found by openQuiz, or -1 when the search
     * found nothing.
     */
    public int currentIndex = 0;
    public int countryIndex;

    /**
     * Together with isPremium these gate onResume's banner load; once adRequested is true, no
     * later onResume of this instance loads again.
     */
    public boolean adFailed = false;
    public boolean adRequested = false;

    /**
     * Raw list of pending (codes, row) pairs; onCreate enqueues six in continent order and
     * fillFlagRows removes one per call.
     */
    public final LinkedList rowQueue = new LinkedList<>();

    public MainActivityAtlas() {
        new Handler();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Colours everything from two characters after the first colon to the end in blue: "Capital:
     * Maputo" has its colon at index 7, so the span covers indices 9 to 15, the word Maputo. With
     * no colon, indexOf gives -1, the start becomes 1 and all but the first character turns blue.
     * If the colon is the last character, the start lies past the end and setSpan throws.
     */
    public static void highlightValue(TextView textView) {
        String text = textView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        // The value starts two characters after the ":" separator
        int startIndex = text.indexOf(":") + 2;

        int endIndex = text.length();

        // Apply blue color to the value part
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set the modified text back to the TextView
        textView.setText(spannable);
    }

    /**
     * Fills the detail panel for one code, taking each text from a resource named prefix plus code
     * through getIdentifier, which returns 0 when that resource is absent. Population and GDP rows
     * are hidden when their string is missing, while a missing capital leaves capitalText with its
     * earlier text.
     */
    public final void showCountry(String code) {
        // The uv task runs 300 ms later on flagHandler, so onStop or onUserLeaveHint during active
        // playback can still cancel it before it runs.
        flagHandler.postDelayed(new uv(this, code, 4, false), 300);
        // quizTitle holds the continent title set by openQuiz, so the blue span starts two
        // characters after its first colon, or at its second character when it has none.
        highlightValue(quizTitle);
        // Both rows are made visible first so the else branches below can hide them per country;
        // without this, a country missing pop_ would leave the population row hidden for every
        // later country.
        infoPanel.setVisibility(View.VISIBLE);
        populationText.setVisibility(View.VISIBLE);
        gdpText.setVisibility(View.VISIBLE);

        // For example, code "mz" looks up drawable flag_mz; when no such drawable exists, the
        // previous flag and its tag stay in place.
        int resId = getResources().getIdentifier("flag_" + code, "drawable", getPackageName());
        if (resId != 0) {
            flagImage.setImageResource(resId);
            flagImage.setTag(code);
        }

        // The localized name becomes the toolbar title and the lookup query; when country_<code>
        // is missing, neither the title nor the lookup changes.
        int ccName = getResources().getIdentifier("country_" + code, "string", getPackageName());
        if (ccName != 0) {
            toolbar.setTitle(getString(ccName));

            String geocodeName = getString(ccName);

            if (map != null) {
                // Each call starts a new plain thread, which is off the main thread, so any view
                // change it needs must be posted back to the UI thread.
                new Thread(new CountryLookupTask(this, 0, geocodeName)).start();
            } else {
                Log.e("InAppPurchaseTag", "GoogleMap is not ready yet.");
            }
        }
        int capResId = getResources().getIdentifier("capital_" + code, "string", getPackageName());
        if (capResId != 0) {
            // Here the code inserts ": " itself, so highlightValue colours exactly the capital
            // name; population and GDP values are appended straight to their label strings, so
            // their colon has to come from those label resources for the colouring to start at the
            // value.
            capitalText.setText(getString(R.string.atlas_pergunta_capital) + ": " + getString(capResId));
            highlightValue(capitalText);
        }
        int popResId = getResources().getIdentifier("pop_" + code, "string", getPackageName());
        if (popResId != 0) {
            populationText.setText(getString(R.string.atlas_pergunta_populacao) + getString(popResId));
            highlightValue(populationText);
        } else {
            populationText.setVisibility(View.GONE);
        }
        int gdpResId = getResources().getIdentifier("pib_" + code, "string", getPackageName());
        if (gdpResId != 0) {
            gdpText.setText(getString(R.string.atlas_pergunta_pib) + getString(gdpResId));
            highlightValue(gdpText);
        } else {
            gdpText.setVisibility(View.GONE);
        }
    }

    /**
     * Takes one row from rowQueue per call and recurses until the queue is empty, so the six rows
     * queued by onCreate take seven calls, the last returning at once. Each card is tagged with
     * its code, and openQuiz and sayName read that tag back through getTag when handed the card.
     */
    public final void fillFlagRows() {
        if (rowQueue.isEmpty()) return;

        // The queue is raw, so this unchecked cast holds only because onCreate adds nothing but
        // Pair<String[], LinearLayout> entries.
        Pair<String[], LinearLayout> item = (Pair<String[], LinearLayout>) rowQueue.poll();
        String[] countryCodes = item.first;
        LinearLayout targetRow = item.second;

        LayoutInflater inflater = LayoutInflater.from(this);

        for (int j = 0; j < countryCodes.length; j++) {
            String code = countryCodes[j];

            int resId = getResources().getIdentifier("flag_" + code, "drawable", getPackageName());
            // Codes without a flag drawable produce no card at all, so a row can hold fewer cards
            // than its array has codes.
            if (resId == 0) continue;

            // Inflate reusable item
            View item2 = inflater.inflate(R.layout.item_flag, null, false);

            TextView nameText = item2.findViewById(R.id.flagName);
            MaterialCardView card = (MaterialCardView) item2.findViewById(R.id.flagCard);
            ImageView flagImage = item2.findViewById(R.id.flagImage);

            nameText.setVisibility(View.GONE);
            flagImage.setVisibility(View.VISIBLE);
            flagImage.setImageResource(resId);

            card.setTag(code);
            // Adding without params makes the row generate default LinearLayout.LayoutParams for
            // the view, which was inflated with a null root and so lost its own layout attributes;
            // the cast to LinearLayout.LayoutParams below depends on this call coming first.
            targetRow.addView(item2);
            card.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            // Vertical spacing between flags
            if (j < countryCodes.length - 1) {
                // The margin goes on every array index except the last, counted by code rather
                // than by added card: 58 African codes with drawables give 57 margins, and a
                // skipped final code leaves a margin on the last card shown. getDimension returns
                // pixels as a float, truncated here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item2.getLayoutParams();
                params.bottomMargin = (int) getResources().getDimension(R.dimen.flag_margin_vertical);
                item2.setLayoutParams(params);
            }
        }

        // Continue with the next row
        fillFlagRows();
    }

    /**
     * Scans only the direct children of africaRow, and of those only MaterialCardView ones; each
     * TextView directly inside the card's caption_container is rewritten with toLowerCase in the
     * default locale. The other five rows are not touched.
     */
    public final void lowercaseLabels() {
        for (int k = 0; k < africaRow.getChildCount(); k++) {
            View view = africaRow.getChildAt(k);
            if (view instanceof MaterialCardView) {
                MaterialCardView card = (MaterialCardView) view;
                LinearLayout textLayout = card.findViewById(R.id.caption_container);

                for (int j = 0; j < textLayout.getChildCount(); j++) {
                    View tv = textLayout.getChildAt(j);
                    if (tv instanceof TextView) {
                        TextView textView = (TextView)tv;
                        String text = textView.getText().toString();
                        text = text.toLowerCase(); // Convert text to lowercase
                        textView.setText(text);
                    }
                }
            }
        }
    }

    /**
     * Mirror of lowercaseLabels using toUpperCase; onCreate calls exactly one of the two depending
     * on the stored quiz7Textcase value.
     */
    public final void uppercaseLabels() {
        for (int k = 0; k < africaRow.getChildCount(); k++) {
            View view = africaRow.getChildAt(k);
            if (view instanceof MaterialCardView) {
                MaterialCardView card = (MaterialCardView) view;
                LinearLayout textLayout = card.findViewById(R.id.caption_container);

                for (int j = 0; j < textLayout.getChildCount(); j++) {
                    View tv = textLayout.getChildAt(j);
                    if (tv instanceof TextView) {
                        TextView textView = (TextView)tv;
                        String text = textView.getText().toString();
                        text = text.toUpperCase(); // Convert text to uppercase
                        textView.setText(text);
                    }
                }
            }
        }
    }

    /**
     * typefaceName has to match a font resource name, because getIdentifier returns 0 otherwise
     * and ResourcesCompat.getFont throws for that id. The typeface goes to the six continent
     * labels, the title and the capital text; populationText and gdpText keep their own.
     */
    public final void applyTypeface(String typefaceName) {
        int typefaceResId = getResources().getIdentifier(typefaceName, "font", getPackageName());
        Typeface typeface = ResourcesCompat.getFont(this, typefaceResId);

        continentLabel1.setTypeface(typeface);
        continentLabel2.setTypeface(typeface);
        continentLabel3.setTypeface(typeface);
        continentLabel4.setTypeface(typeface);
        continentLabel5.setTypeface(typeface);
        continentLabel6.setTypeface(typeface);
        quizTitle.setTypeface(typeface);
        capitalText.setTypeface(typeface);

        // Toolbar text appearance matching the chosen typeface
        switch (typefaceName) {
            // A name outside these six cases leaves the toolbar title appearance unchanged, even
            // though the labels above already took the new typeface.
            case "mulish":
                toolbar.setTitleTextAppearance(this, R.style.ThemeOverlay_AppCompat_Mulish);
                break;
            case "muli":
                toolbar.setTitleTextAppearance(this, R.style.ThemeOverlay_AppCompat_Muli);
                break;
            case "andika":
                toolbar.setTitleTextAppearance(this, R.style.ThemeOverlay_AppCompat_Andika);
                break;
            case "comicsans":
                toolbar.setTitleTextAppearance(this, R.style.ThemeOverlay_AppCompat_ComicSans);
                break;
            case "gillsansinfant":
                toolbar.setTitleTextAppearance(this, R.style.ThemeOverlay_AppCompat_GillSans);
                break;
            case "sassoonprimary":
                toolbar.setTitleTextAppearance(this, R.style.ThemeOverlay_AppCompat_SassoonPrimary);
        }
    }

    /**
     * On the menu screen, back leaves the activity; otherwise it reverses what openQuiz changed by
     * hiding the panel and arrows, showing the grid and the six continent labels and restoring the
     * atlas title.
     */
    @Override
    public final void onBackPressed() {
        if (menuGrid.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            // finish is called whatever super.onBackPressed did.
            finish();
        } else {
            infoPanel.setVisibility(View.GONE);
            refreshLayout();
            // refreshLayout runs before the grid is shown again, the same order openQuiz uses
            // before hiding it.
            menuGrid.setVisibility(View.VISIBLE);
            toolbar.setTitle(R.string.nav_atlas);

            continentLabel1.setVisibility(View.VISIBLE);
            continentLabel2.setVisibility(View.VISIBLE);
            continentLabel3.setVisibility(View.VISIBLE);
            continentLabel4.setVisibility(View.VISIBLE);
            continentLabel5.setVisibility(View.VISIBLE);
            continentLabel6.setVisibility(View.VISIBLE);

            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lays the screen out again through refreshLayout when a configuration change reaches this
     * activity without a restart.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        refreshLayout();
    }

    /**
     * Order matters here: views are bound before listeners are set and before the rows are
     * touched, and fillFlagRows runs before the label-case pass, since that pass only sees cards
     * already added to africaRow.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_atlas);

        africaRow = findViewById(R.id.africaRow);
        asiaRow = findViewById(R.id.asiaRow);
        europeRow = findViewById(R.id.europeRow);
        northAmericaRow = findViewById(R.id.northAmericaRow);
        oceaniaRow = findViewById(R.id.oceaniaRow);
        southAmericaRow = findViewById(R.id.southAmericaRow);

        quizTitle = findViewById(R.id.quizTitle);
        capitalText = findViewById(R.id.capitalText);
        populationText = findViewById(R.id.populationText);
        gdpText = findViewById(R.id.gdpText);

        continentLabel1 = findViewById(R.id.continentLabel1);
        continentLabel2 = findViewById(R.id.continentLabel2);
        continentLabel3 = findViewById(R.id.continentLabel3);
        continentLabel4 = findViewById(R.id.continentLabel4);
        continentLabel5 = findViewById(R.id.continentLabel5);
        continentLabel6 = findViewById(R.id.continentLabel6);

        flagImage = findViewById(R.id.flagImage);
        infoPanel = findViewById(R.id.infoPanel);

        AppBarLayout appBar2 = findViewById(R.id.app_bar);
        // Assigning the static toolbar makes this instance's toolbar the one every static reader
        // sees, replacing any earlier instance's.
        toolbar = findViewById(R.id.main_toolbar);

        // Apply the toolbar to the activity
        setSupportActionBar(toolbar);

        bannerText = findViewById(R.id.bannerText);
        letterButton = findViewById(R.id.letterButton);
        textButton = findViewById(R.id.textButton);
        mainCard = findViewById(R.id.mainCard);
        hintImage = findViewById(R.id.hintImage);
        infoText = findViewById(R.id.infoText);
        playButton = findViewById(R.id.playButton);
        topOverlayIcon = findViewById(R.id.topOverlayIcon);
        bottomOverlayIcon = findViewById(R.id.bottomOverlayIcon);

        LinearLayout rowsContainer = findViewById(R.id.rowsContainer);
        HorizontalScrollView continentsView = findViewById(R.id.continentsView);

        prevButton = findViewById(R.id.prevButton);
        nextButton = findViewById(R.id.nextButton);

        // The screen starts on the menu. openQuiz later shows only the two arrows; of the views
        // hidden here, only the two overlay icons are shown again by code in this class, by onStop
        // and onUserLeaveHint when playback was active.
        nextButton.setVisibility(View.INVISIBLE);
        prevButton.setVisibility(View.INVISIBLE);
        menuGrid = findViewById(R.id.contentGrid);

        topOverlayIcon.setVisibility(View.INVISIBLE);
        mainCard.setVisibility(View.INVISIBLE);
        bottomOverlayIcon.setVisibility(View.INVISIBLE);
        infoText.setVisibility(View.INVISIBLE);
        hintImage.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);

        adContainer = (FrameLayout) findViewById(R.id.adView5);

        // findFragmentById returns null unless the layout has a fragment with id map, in which
        // case the field access below fails.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        G1.B_2.c("getMapAsync must be called on the main thread.");
        f_2 mapDelegate = mapFragment.c0;
        d delegateImpl = (d) mapDelegate.a;
        // If the delegate's a is already set, the activity goes to its f method now; otherwise it
        // is appended to the list h.
        if (delegateImpl != null) {
            delegateImpl.f(this);
        } else {
            ((ArrayList) mapDelegate.h).add(this);
        }

        // Locks the activity to the orientation it started in, so a later rotation does not turn
        // the screen; any orientation other than portrait counts as landscape.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        flagHandler.removeCallbacksAndMessages(null);
        playHandler.removeCallbacksAndMessages(null);
        speakHandler.removeCallbacksAndMessages(null);
        resetHandler.removeCallbacksAndMessages(null);

        toolbar.setTitle(R.string.nav_atlas);
        // Toolbar keeps only one navigation listener and one menu-item listener, so the
        // ButtonClickListener with 1 and the ToolbarMenuListener set below replace the ones set
        // first and are the ones in effect.
        toolbar.setNavigationOnClickListener(new ButtonClickListener(this, 0));
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 3, 2, false);
        ViewUtils.setMenuItemVisible(toolbar, 0, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 3, 1, false);

        View contentView = findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new MenuClickListener(this, 3, contentView));

        toolbar.setNavigationOnClickListener(new ButtonClickListener(this, 1));

        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, contentView, 4, false));

        // Each button gets a ButtonClickListener bound to this activity with its own number: 2 for
        // the letter button through 6 for next.
        letterButton.setOnClickListener(new ButtonClickListener(this, 2));
        textButton.setOnClickListener(new ButtonClickListener(this, 3));
        playButton.setOnClickListener(new ButtonClickListener(this, 4));
        prevButton.setOnClickListener(new ButtonClickListener(this, 5));
        nextButton.setOnClickListener(new ButtonClickListener(this, 6));

        // key_shuffle_countries defaults to false, which keeps the declared order.
        boolean shuffle = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_shuffle_countries", false);

        String[] africaFiltered, asiaFiltered, europeFiltered, northAmericaFiltered, oceaniaFiltered, southAmericaFiltered;

        // These are references, not copies: each row and its static array are the same object.
        africaFiltered = AFRICA;
        asiaFiltered = ASIA;
        europeFiltered = EUROPE;
        northAmericaFiltered = NORTH_AMERICA;
        oceaniaFiltered = OCEANIA;
        southAmericaFiltered = SOUTH_AMERICA;

        if (shuffle) {
            // Arrays.asList gives a fixed-size list backed by the array, so each shuffle reorders
            // the static array itself; that order lasts for later instances in the same process
            // and is what openQuiz later clones into currentCodes.
            Collections.shuffle(Arrays.asList(africaFiltered));
            Collections.shuffle(Arrays.asList(asiaFiltered));
            Collections.shuffle(Arrays.asList(europeFiltered));
            Collections.shuffle(Arrays.asList(northAmericaFiltered));
            Collections.shuffle(Arrays.asList(oceaniaFiltered));
            Collections.shuffle(Arrays.asList(southAmericaFiltered));
        }

        // Queue order sets fill order: Africa, Asia, Europe, North America, Oceania, South
        // America.
        rowQueue.add(new Pair<>(africaFiltered, africaRow));
        rowQueue.add(new Pair<>(asiaFiltered, asiaRow));
        rowQueue.add(new Pair<>(europeFiltered, europeRow));
        rowQueue.add(new Pair<>(northAmericaFiltered, northAmericaRow));
        rowQueue.add(new Pair<>(oceaniaFiltered, oceaniaRow));
        rowQueue.add(new Pair<>(southAmericaFiltered, southAmericaRow));

        fillFlagRows();

        SharedPreferences appPrefs = getSharedPreferences("application", Context.MODE_PRIVATE);
        // Only the default "notSet" gives uppercase labels; any stored value, whatever it says,
        // gives lowercase.
        final String _textcase = appPrefs.getString("quiz7Textcase", "notSet");

        if(_textcase.equals("notSet")){
            uppercaseLabels();
        } else {
            lowercaseLabels();
        }

        // The language from getCurrentLanguage is matched against seven two-letter codes; any
        // other value leaves words unchanged.
        String lang = getCurrentLanguage();

        switch (lang) {
            case "de":
                words = WORDS_DE;
                break;
            case "en":
                words = WORDS_EN;
                break;
            case "es":
                words = WORDS_ES;
                break;
            case "fr":
                words = WORDS_FR;
                break;
            case "it":
                words = WORDS_IT;
                break;
            case "nl":
                words = WORDS_NL;
                break;
            case "pt":
                words = WORDS_PT;
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The typeface is reapplied on every resume, so a preference changed elsewhere shows on
        // return; the default, sassoonprimary, is one of the six names applyTypeface maps to a
        // toolbar style.
        String selectedTypeface = PreferenceManager.getDefaultSharedPreferences(this).getString("key_preferred_typeface_atlas", "sassoonprimary");
        applyTypeface(selectedTypeface);

        // Load the banner ad only when necessary
        boolean shouldLoadAd = !isPremium && !adRequested && !adFailed;

        // The load runs only for non-premium users whose instance has neither requested nor failed
        // a load. adRequested turns true before the load starts, so even a load that never
        // completes is not retried by later resumes of this instance.
        if (shouldLoadAd) {
            h_2 adView = new h1.f_2(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            DisplayMetrics outMetrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());

            float density = outMetrics.density;

            // getWidth is 0 until the container has been laid out, and then the full screen width
            // in pixels stands in. Dividing by density converts to dp: 1080 px at density 2.625
            // gives 411.43, truncated to 411.
            float adWidthPixels = adContainer.getWidth();

            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            int adWidth = (int) (adWidthPixels / density);

            adView.setAdSize(e_2.a(this, adWidth));

            S0.j_2 builder = new S0.j_2(11);
            // Create the ad request.
            h1.d adRequest = new h1.d(builder);

            adFailed = false;
            adRequested = true;

            adView.setAdListener(new AdListenerHandler(this, 15, adView));

            // Load the banner ad
            adView.a(adRequest);
        }
    }

    /**
     * Stopping during playback ends it: isPlaying is cleared, pending flagHandler tasks such as
     * showCountry's delayed one are dropped, the play icon returns and both overlay icons are
     * shown. playHandler, speakHandler and resetHandler are left as they are.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (isPlaying) {
            isPlaying = false;
            flagHandler.removeCallbacksAndMessages(null);
            playButton.setImageResource(R.drawable.music_play);
            topOverlayIcon.setVisibility(View.VISIBLE);
            bottomOverlayIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same reset as onStop, run when the user leaves through Home or similar, earlier in the
     * leaving sequence; once it has cleared isPlaying, the later onStop has nothing left to do.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (isPlaying) {
            isPlaying = false;
            flagHandler.removeCallbacksAndMessages(null);
            playButton.setImageResource(R.drawable.music_play);
            topOverlayIcon.setVisibility(View.VISIBLE);
            bottomOverlayIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the map; until this runs, showCountry skips the country lookup and logs an error
     * instead.
     */
    @Override
    public void onMapReady(l_2 googleMap) {
        map = googleMap;
    }

    /**
     * Expects a view whose tag is a country code, as fillFlagRows sets on each card; a null tag
     * would throw on toString. Continents are tested in the order Africa, Oceania, Asia, North
     * America, Europe, South America, and the first list holding the code wins.
     */
    public void openQuiz(View v) {
        refreshLayout();
        String code = v.getTag().toString();

        menuGrid.setVisibility(View.INVISIBLE);
        continentLabel1.setVisibility(View.INVISIBLE);
        continentLabel2.setVisibility(View.INVISIBLE);
        continentLabel3.setVisibility(View.INVISIBLE);
        continentLabel4.setVisibility(View.INVISIBLE);
        continentLabel5.setVisibility(View.INVISIBLE);
        continentLabel6.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);

        if (Arrays.asList(AFRICA).contains(code)) {
            quizTitle.setText(getString(R.string.atlas_title) + " " + getString(R.string.africa));
            // clone gives currentCodes its own copy in the array's current, possibly shuffled,
            // order, so later shuffles of the static array do not reach it.
            currentCodes = AFRICA.clone();
        } else if (Arrays.asList(OCEANIA).contains(code)) {
            quizTitle.setText(getString(R.string.atlas_title) + " " + getString(R.string.oceania));
            currentCodes = OCEANIA.clone();
        } else if (Arrays.asList(ASIA).contains(code)) {
            quizTitle.setText(getString(R.string.atlas_title) + " " + getString(R.string.asia));
            currentCodes = ASIA.clone();
        } else if (Arrays.asList(NORTH_AMERICA).contains(code)) {
            quizTitle.setText(getString(R.string.atlas_title) + " " + getString(R.string.north_america));
            currentCodes = NORTH_AMERICA.clone();
        } else if (Arrays.asList(EUROPE).contains(code)) {
            quizTitle.setText(getString(R.string.atlas_title) + " " + getString(R.string.europe));
            currentCodes = EUROPE.clone();
        } else if (Arrays.asList(SOUTH_AMERICA).contains(code)) {
            quizTitle.setText(getString(R.string.atlas_title) + " " + getString(R.string.south_america));
            currentCodes = SOUTH_AMERICA.clone();
        }

        // Linear search for the code: with shuffling off, "mz" sits at index 36 of AFRICA. When no
        // continent matched, the search runs over the previous currentCodes and ends at -1,
        // because the code is then in none of the six lists that openQuiz copies into
        // currentCodes.
        int index = -1;
        for (int i = 0; i < currentCodes.length; i++) {
            if (currentCodes[i].equals(code)) {
                index = i;
                break;
            }
        }
        currentIndex = index;
        showCountry(code);
    }

    /**
     * Ignored while playback runs; the raw sound name is "l", then letterCode, "_girl_" and the
     * language code.
     */
    public void playLetter(View v) {
        if (isPlaying) return;
        String soundName = "l" + letterCode + "_girl_" + getCurrentLanguage();
        GameUtils.playSound(getApplicationContext(), soundName);
    }

    /**
     * Ignored while playback runs; currentName "cat" with language "en" plays cat_girl_en.
     */
    public void playText(View v) {
        if (isPlaying) return;
        String soundName = currentName + "_girl_" + getCurrentLanguage();
        GameUtils.playSound(getApplicationContext(), soundName);
    }

    /**
     * Checks that raw resource country_<tag>_girl_<lang> exists before playing it, so a missing
     * recording is skipped without a message; unlike playLetter and playText, it plays even while
     * isPlaying is true. For example, tag "mz" with language "pt" needs raw country_mz_girl_pt.
     */
    public void sayName(View v) {
        int ccName = getResources().getIdentifier("country_" + v.getTag().toString() + "_girl_" + getCurrentLanguage(), "raw", getPackageName());
        if (ccName != 0) {
            String soundName = "country_" + v.getTag().toString() + "_girl_" + getCurrentLanguage();
            GameUtils.playSound(getApplicationContext(), soundName);
        }
    }
}
