package common;

import android.content.res.Resources;
import android.view.View;

import mz.co.dlg.kidsquiz.DescActivityGallery;

/**
 * Gallery detail screen: 0 replay the narration, 1 previous picture, 2 speaker icon (stop the
 * narration and auto-advance, or start them again).
 */
public final class ButtonListener implements View.OnClickListener {
    public final DescActivityGallery activity;
    public final Resources resources;
    public final int kind;

    public ButtonListener(DescActivityGallery activity, Resources resources, int kind) {
        this.activity = activity;
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DescActivityGallery a = activity;
        switch (this.kind) {
            case 0:
                a.playNarrationThenAdvance(resources);
                return;
            case 1:
                // questionIndex is the 1-based position shown; showQuestion reads the entry at
                // questionIndex, so stepping back two shows the previous picture.
                if (a.questionIndex >= 2) {
                    a.questionIndex -= 2;
                    DescActivityGallery.showQuestion(a);
                }
                return;
            default:
                if (a.playbackStopped) {
                    a.playNarrationThenAdvance(resources);
                } else {
                    a.stopPlayback();
                }
        }
    }
}
