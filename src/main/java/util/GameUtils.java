package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import androidx.preference.PreferenceManager;

import java.util.Random;

import app.quiz.handlers.PlayerReleaseListener;

/**
 * Sound, random-number and settings helpers shared by every screen. One sound plays at a time:
 * playSound stops the one before, and the player releases itself when it finishes.
 */
public final class GameUtils {
    public static MediaPlayer currentPlayer;
    public static final Random random = new Random();

    private GameUtils() {
    }

    /**
     * Plays the raw resource with the given name, e.g. "correct", "claps" or "cat_girl_en".
     */
    public static void playSound(Context context, String name) {
        stopSound();
        int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player == null) {
            return;
        }
        currentPlayer = player;
        player.setOnCompletionListener(new PlayerReleaseListener());
        player.start();
    }

    /**
     * The length in milliseconds of a raw sound resource; the player made to read it is released at once.
     */
    public static int clipDuration(Context context, int resId) {
        MediaPlayer player = MediaPlayer.create(context, resId);
        int duration = player.getDuration();
        player.release();
        return duration;
    }

    /**
     * Stops and releases the sound that is playing, if any.
     */
    public static void stopSound() {
        MediaPlayer player = currentPlayer;
        if (player != null) {
            currentPlayer = null;
            player.stop();
            player.release();
        }
    }

    /**
     * A uniform random int from min to max, both included: randomInt(1, 2) gives 1 or 2.
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The billing client's log entry for a failed call (BillingCallback); built by the billing
     * stand-in V1.a_2.n.
     */
    public static String buildResult(int reason, int operation, app.billing.BillingResponse response) {
        return V1.a_2.n(reason, operation, response);
    }
}
