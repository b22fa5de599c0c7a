package com.google.android.gms.internal.ads;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mz.co.dlg.kidsquiz.MainActivityAtlas;
import mz.co.dlg.kidsquiz.MainActivityReading;

/**
 * Kind 4: the atlas says the shown country's name (country_<code>_girl_<language>, when that
 * clip exists) shortly after the country is shown. Kind 5: the reading grid gets the chosen
 * typeface on every tile text. The project's own class, despite its package name.
 */
public final class uv implements Runnable {
    public final Object activity;
    public final Object value;
    public final int kind;
    public final boolean flag;

    public uv(Object activity, Object value, int kind, boolean flag) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    public static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 4: {
                MainActivityAtlas a = (MainActivityAtlas) activity;
                View tagged = new View(a);
                tagged.setTag(value);
                a.sayName(tagged);
                return;
            }
            default: {
                MainActivityReading a = (MainActivityReading) activity;
                applyTypeface(a.recyclerView, (Typeface) value);
            }
        }
    }
}
