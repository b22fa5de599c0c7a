package common;

import android.view.View;

import mz.co.dlg.kidsquiz.DescActivityGallery;
import mz.co.dlg.kidsquiz.R;

/**
 * Gallery detail screen, posted one second after a narration clip ends (kind 0 from onCreate,
 * kind 1 from playNarrationThenAdvance): shows the next picture while there is one; after the
 * last one playback stops with the play icon and the celebration animation.
 */
public final class PlaybackDelayTask implements Runnable {
    public final DescActivityGallery activity;
    public final int kind;

    public PlaybackDelayTask(DescActivityGallery activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        DescActivityGallery a = activity;
        if (a.playbackStopped) {
            return;
        }
        if (a.questionIndex < a.questions.size()) {
            DescActivityGallery.showQuestion(a);
        } else {
            a.playbackStopped = true;
            a.speakerIcon.setImageResource(R.drawable.ic_play);
            a.animationView.setVisibility(View.VISIBLE);
            a.animationView.playAnimation();
        }
    }
}
