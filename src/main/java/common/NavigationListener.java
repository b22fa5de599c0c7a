package common;

import android.app.Activity;
import android.view.View;

import mz.co.dlg.kidsquiz.DescActivityGallery;

/**
 * Gallery detail screen: kind 0 = back arrow, kind 1 = "next" button (next picture while there
 * is one). Reading grid: both kinds are its back arrow (kind 1 replaces kind 0).
 */
public final class NavigationListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public NavigationListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (this.kind == 1 && activity instanceof DescActivityGallery) {
            DescActivityGallery a = (DescActivityGallery) activity;
            if (a.questionIndex < a.questions.size()) {
                DescActivityGallery.showQuestion(a);
            }
            return;
        }
        ((Activity) activity).onBackPressed();
    }
}
