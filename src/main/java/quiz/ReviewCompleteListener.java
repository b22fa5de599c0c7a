package quiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import mz.co.dlg.kidsquiz.ActivityMain;
import mz.co.dlg.kidsquiz.R;
import reviewflow.ReviewDetailsImpl;
import reviewflow.ReviewResultReceiver;
import taskutil.TaskFactory;
import tasks.TaskCompletionSource;
import tasks.TaskListener;
import tasks.TaskResult;

/**
 * The in-app review prompt of the home screen (ActivityMain, prefs file "RatePrefsNewV60") and of
 * the Apps hub (MainActivityApps, "RatePrefsNewV2"). Kind 0 handles the review request's result:
 * on success it launches the review flow, whose end (kind 1) marks the prompt as shown; on failure
 * it shows a fallback dialog whose buttons open the store (kind 2), remind later (kind 3) or
 * never ask again (kind 4).
 */
public final class ReviewCompleteListener implements TaskListener, DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ReviewCompleteListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The prefs file of the screen that asked for the review. */
    public final String prefsName() {
        return this.activity instanceof ActivityMain ? "RatePrefsNewV60" : "RatePrefsNewV2";
    }

    @Override
    public final void onComplete(TaskResult task) {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                if (task.isSuccessful()) {
                    ReviewDetailsImpl details = (ReviewDetailsImpl) task.getResult();
                    TaskResult flow;
                    if (details.noOp) {
                        flow = TaskFactory.completed(null);
                    } else {
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", details.confirmationIntent);
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource source = new TaskCompletionSource();
                        intent.putExtra("result_receiver", new ReviewResultReceiver(new Handler(Looper.getMainLooper()), source));
                        activity.startActivity(intent);
                        flow = source.task;
                    }
                    flow.addListener(new ReviewCompleteListener(activity, 1));
                } else {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(R.string.rate_app);
                    builder.setMessage(R.string.rate_message);
                    builder.setPositiveButton(R.string.rate_ok, new ReviewCompleteListener(activity, 2));
                    builder.setNegativeButton(R.string.cancel, new ReviewCompleteListener(activity, 3));
                    builder.setNeutralButton(R.string.no, new ReviewCompleteListener(activity, 4));
                    builder.show();
                    Log.d(prefsName(), "review flow unavailable, fallback dialog");
                }
                return;
            default:
                // The review flow ended; its outcome is not reported, so the prompt counts as shown.
                markShown();
                Log.d(prefsName(), "play dialog shown");
                return;
        }
    }

    public final void markShown() {
        SharedPreferences.Editor edit = this.activity.getSharedPreferences(prefsName(), Activity.MODE_PRIVATE).edit();
        edit.putBoolean("rateDialogShown", true);
        edit.apply();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        switch (this.kind) {
            case 2: {
                // Rate now: marked as shown before leaving, then the store page (web page without a store app).
                markShown();
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                return;
            }
            case 3: {
                // Remind later: the resume count starts again.
                SharedPreferences.Editor edit = activity.getSharedPreferences(prefsName(), Activity.MODE_PRIVATE).edit();
                edit.putInt("resumeCount", 0);
                edit.apply();
                return;
            }
            default:
                // Never: the prompt is not asked again.
                markShown();
                return;
        }
    }
}
