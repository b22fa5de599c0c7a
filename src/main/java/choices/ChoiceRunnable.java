package choices;

import java.util.List;

import mz.co.dlg.kidsquiz.Quiz21Activity;

/**
 * Quiz21's picture rotation during a round: every 1750 ms the question picture changes to the
 * next word of the round's list (all of its words start with the asked letter, so the right
 * answer stays the same) and the picture variant alternates between "_r1" and "_r2". The host's
 * current word follows the picture, so the word revealed and spoken after the answer is the one
 * shown. It reposts itself on mainHandler until that handler is cleared (answer, time-out, back).
 */
public final class ChoiceRunnable implements Runnable {
    public static final long INTERVAL_MS = 1750L;
    /** Words with only one picture ("_r1"); the same list Quiz21Activity.startRound uses. */
    public static final String SINGLE_PICTURE_WORDS = "chemistryislandkaraokepaintingplatformquiltuniformwagonwindsurfingwokyogurtyoyopolice";

    public final Quiz21Activity activity;
    /** rnd[0]: index in words of the word shown now. */
    public final int[] rnd;
    /** Entries "<letter>_<word>" that start with the round's letter. */
    public final List<String> words;
    /** toggle[0]: the picture variant to show next, 1 or 2. */
    public final int[] toggle;
    public final int kind;

    public ChoiceRunnable(Quiz21Activity activity, int[] rnd, List<String> words, int[] toggle, int kind, boolean marker) {
        this.activity = activity;
        this.rnd = rnd;
        this.words = words;
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Quiz21Activity activity = this.activity;
        this.rnd[0] = (this.rnd[0] + 1) % this.words.size();
        String word = this.words.get(this.rnd[0]).split("_")[1];
        int variant = this.toggle[0];
        this.toggle[0] = variant == 1 ? 2 : 1;
        if (SINGLE_PICTURE_WORDS.contains(word)) {
            variant = 1;
        }
        int resId = activity.getResources().getIdentifier(word + "_r" + variant, "drawable", activity.getPackageName());
        if (resId != 0) {
            activity.currentWord = word;
            activity.questionImage.setImageResource(resId);
        }
        activity.mainHandler.postDelayed(this, INTERVAL_MS);
    }
}
