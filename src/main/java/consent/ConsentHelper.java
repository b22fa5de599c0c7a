package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The app's daily allowance of free quiz plays for non-premium users. The group screens show the
 * remaining plays on the toolbar badge and refuse to open a quiz when none are left.
 * Plays used are counted from the per-quiz open counters ("quiz<G>_<N>_views" in "views_prefs"),
 * which the group screens increment on every opened quiz: at the first check of a new day the
 * current total is stored as that day's baseline. A watched rewarded ad adds bonus plays for the
 * day (see grantPlays).
 */
public class ConsentHelper {
    public static final int FREE_PLAYS_PER_DAY = 10;
    public static final int PLAYS_PER_REWARD = 3;

    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences viewsPrefs;

    public ConsentHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("free_plays", Context.MODE_PRIVATE);
        this.viewsPrefs = context.getSharedPreferences("views_prefs", Context.MODE_PRIVATE);
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Sum of all per-quiz open counters of the group screens. */
    public final int totalQuizOpens() {
        int total = 0;
        for (Map.Entry<String, ?> entry : viewsPrefs.getAll().entrySet()) {
            if (entry.getKey().matches("quiz\\d+_\\d+_views") && entry.getValue() instanceof Integer) {
                total += (Integer) entry.getValue();
            }
        }
        return total;
    }

    /** Starts a new day's allowance when the stored day is not today. */
    public final void load() {
        if (!today().equals(prefs.getString("day", ""))) {
            prefs.edit()
                    .putString("day", today())
                    .putInt("baseline", totalQuizOpens())
                    .putInt("bonus", 0)
                    .apply();
        }
    }

    public final void start() {
        load();
    }

    public final void initialize() {
        load();
    }

    /** Remaining free plays today, never below 0. */
    public final int getStatus() {
        load();
        int used = totalQuizOpens() - prefs.getInt("baseline", 0);
        int remaining = FREE_PLAYS_PER_DAY + prefs.getInt("bonus", 0) - used;
        return Math.max(0, remaining);
    }

    public final int getCount() {
        return getStatus();
    }

    public final int getConsentStatus() {
        return getStatus();
    }

    /** Adds plays for today (a watched rewarded ad). */
    public final void grantPlays(int plays) {
        load();
        prefs.edit().putInt("bonus", prefs.getInt("bonus", 0) + plays).apply();
    }
}
