/*
 * Shows the launch screen, then 200 ms after creation runs DelayedAction with code 16 through a
 * Handler on the creating thread.
 */
package mz.co.dlg.kidsquiz;

import launch.DelayedAction;

import app.quiz.handlers.BaseActivity;

import android.os.Bundle;
import android.os.Handler;

public class ActivitySplash extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Handler().postDelayed(new DelayedAction(this, 16), 200L);
    }
}
