package common;

import android.view.View;

import mz.co.dlg.kidsquiz.MainActivityShape;

/**
 * Shapes screen: kind 0 = toolbar back arrow; kind 1 = tap on the preview image, which shows the
 * previewed shape again and says its name (the preview's tag is the shape name).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final MainActivityShape activity;
    public final int kind;

    public NavigationClickListener(MainActivityShape activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                if (activity.previewImage.getTag() != null) {
                    activity.openShape(activity.previewImage);
                }
        }
    }
}
