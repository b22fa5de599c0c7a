/*
 * Handles taps on the Quiz20Activity screen, with the action chosen by the index fixed at
 * construction. Index 0 goes back. Indexes 1 to 6 pass the tapped color card and its slot word to
 * onLetterClicked. Any other index replays the spoken prompt, then schedules a follow-up task to
 * run once that prompt has finished.
 */
package app.quiz.handlers;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.view.View;

import app.quiz.anim.TaskRunner;
import mz.co.dlg.kidsquiz.Quiz20Activity;
import util.GameUtils;

public final class Quiz20ClickListener implements View.OnClickListener {

    public final int index;
    public final Quiz20Activity activity;

    public Quiz20ClickListener(Quiz20Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                // The card and slot word are read from the activity at tap time and passed along
                // with the tapped view.
                Quiz20Activity.onLetterClicked(this.activity, this.activity.colorCard1, this.activity.slotWord1, view);
                return;
            case 2:
                Quiz20Activity.onLetterClicked(this.activity, this.activity.colorCard2, this.activity.slotWord2, view);
                return;
            case 3:
                Quiz20Activity.onLetterClicked(this.activity, this.activity.colorCard3, this.activity.slotWord3, view);
                return;
            case 4:
                Quiz20Activity.onLetterClicked(this.activity, this.activity.colorCard4, this.activity.slotWord4, view);
                return;
            case 5:
                Quiz20Activity.onLetterClicked(this.activity, this.activity.colorCard5, this.activity.slotWord5, view);
                return;
            case 6:
                Quiz20Activity.onLetterClicked(this.activity, this.activity.colorCard6, this.activity.slotWord6, view);
                return;
            default:
                // Clearing hintHandler first drops earlier scheduled follow-ups, so repeated taps
                // on replay leave only one pending.
                this.activity.hintHandler.removeCallbacksAndMessages(null);
                // The letter is read now and handed to the task. It stays the one current at tap
                // time even if currentIndex moves before the task runs.
                String letter = Quiz20Activity.letters[this.activity.currentIndex];
                String currentWord = this.activity.getCurrentLanguage();
                String str = "startswith_girl_".concat(currentWord);
                GameUtils.playSound(this.activity.getApplicationContext(), str);
                // Fallback delay when the prompt sound resource is missing
                int duration = 100;
                Resources resources = this.activity.getApplicationContext().getResources();
                currentWord = this.activity.getCurrentLanguage();
                // getIdentifier returns 0 when no raw resource has that name; only in that case is
                // the 100 ms fallback kept.
                int identifier = resources.getIdentifier("startswith_girl_".concat(currentWord), "raw", this.activity.getApplicationContext().getPackageName());
                if (identifier != 0) {
                    // A separate player is created only to read the clip length, and it is
                    // released straight away.
                    MediaPlayer mediaPlayer = MediaPlayer.create(this.activity.getApplicationContext(), identifier);
                    duration = mediaPlayer.getDuration();
                    mediaPlayer.release();
                }
                // Adds a 400 ms gap after the prompt. A 1200 ms clip posts the task after 1600 ms,
                // and a missing clip posts it after 500 ms.
                duration = duration + 400;
                this.activity.hintHandler.postDelayed(new TaskRunner(this, letter, 17, false), duration);
                return;
        }
    }
}
