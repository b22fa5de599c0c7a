package audio;

import app.quiz.handlers.DispatchTask;
import mz.co.dlg.kidsquiz.Quiz21Activity;
import util.GameUtils;

/**
 * Quiz21's spoken answer after a correct pick: plays "starts with", then, once that clip has had
 * its length, the word itself (DispatchTask 15 plays the host's current word).
 */
public final class SoundRunnable implements Runnable {
    public final Quiz21Activity host;
    /** The letter that was picked. */
    public final String answer;
    /** Length in ms of the "starts with" clip; the word follows after it. */
    public final int startsWithDuration;
    public final int kind;

    public SoundRunnable(Quiz21Activity host, String answer, int startsWithDuration, int kind, boolean marker) {
        this.host = host;
        this.answer = answer;
        this.startsWithDuration = startsWithDuration;
        this.kind = kind;
    }

    @Override
    public final void run() {
        GameUtils.playSound(this.host.getApplicationContext(), "startswith_girl_" + this.host.getCurrentLanguage());
        this.host.speechHandler.postDelayed(new DispatchTask(this, 15), this.startsWithDuration);
    }
}
