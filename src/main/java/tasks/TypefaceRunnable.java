/*
 * When run, passes the gallery activity's recyclerView and the stored typeface to
 * uv.applyTypeface. Posting it to the grid delays that call until the grid's message queue runs
 * it.
 */
package tasks;

import android.graphics.Typeface;

import com.google.android.gms.internal.ads.uv;

import mz.co.dlg.kidsquiz.MainActivityGallery;

/**
 * Posted on the gallery grid: gives every tile text the chosen typeface (kind 5).
 */
public final class TypefaceRunnable implements Runnable {
    public final MainActivityGallery activity;
    public final Typeface typeface;
    public final int kind;
    public final boolean flag;

    public TypefaceRunnable(MainActivityGallery activity, Typeface typeface, int kind, boolean flag) {
        this.activity = activity;
        this.typeface = typeface;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        uv.applyTypeface(activity.recyclerView, typeface);
    }
}
