/*
 * Reacts to the two tasks of the in-app review sequence, with the action number choosing the role.
 * Action 0 receives the result of requesting review details: on success it starts the review flow
 * and chains a second listener with action 1, and on failure it shows a fallback dialog wired to
 * RatePromptClickListener. Any other action runs when the flow task completes and records
 * rateDialogShown in the shared preferences, without checking whether that task succeeded.
 */
package rate.prompt;


import app.cache.ReviewLauncher;
import app.quiz.handlers.QuizDismissListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import reviewflow.ReviewDetails;
import reviewflow.ReviewDetailsImpl;
import reviewflow.ReviewResultReceiver;

import taskutil.TaskFactory;

import tasks.TaskCompletionSource;
import tasks.TaskListener;
import tasks.TaskResult;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import mz.co.dlg.kidsquiz.quiz.QuizCategoryActivity;

public final class RatePromptResultListener implements TaskListener {
    public final int action;

    public final QuizCategoryActivity activity;

    public RatePromptResultListener(QuizCategoryActivity quizCategoryActivity, int i) {
        this.action = i;
        this.activity = quizCategoryActivity;
    }

    @Override
    public final void onComplete(TaskResult task) {
        QuizCategoryActivity quizCategoryActivity = this.activity;

        switch (action) {
            case 0: 
                String[] strArr = QuizCategoryActivity.categories;

                quizCategoryActivity.getClass();

                if (task.isSuccessful()) { //get flow
                    ReviewDetails reviewInfo = (ReviewDetails) task.getResult();
                    ReviewLauncher cache = quizCategoryActivity.reviewLauncher;
                    // getClass() throws NullPointerException here if reviewLauncher is null,
                    // before any intent is built.
                    cache.getClass();
                    // The result must be a ReviewDetailsImpl; any other ReviewDetails
                    // implementation throws ClassCastException.
                    ReviewDetailsImpl manager = (ReviewDetailsImpl) reviewInfo;
                    TaskResult taskResult;
                    // When the details are marked noOp, no activity is started and an already
                    // completed task with a null result is used instead.
                    if (manager.noOp) {
                        taskResult = TaskFactory.completed(null);
                    } else {
                        Intent intent = new Intent(quizCategoryActivity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", manager.confirmationIntent);
                        // The wrapper activity gets the confirmation intent, the decor view's
                        // current system UI visibility flags, and a ReviewResultReceiver built
                        // from the launcher's handler and taskCompletionSource2, whose task
                        // becomes the flow result.
                        intent.putExtra("window_flags", quizCategoryActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource taskCompletionSource2 = new TaskCompletionSource();
                        intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) cache.handler, taskCompletionSource2));
                        quizCategoryActivity.startActivity(intent);
                        taskResult = taskCompletionSource2.task;
                    }

                    // Both branches feed the same action-1 listener, so rateDialogShown is saved
                    // once the flow task completes.
                    taskResult.addListener(new RatePromptResultListener(quizCategoryActivity, 1));
                } else { //Alternative dialog

                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(quizCategoryActivity);
                    builder.setTitle(mz.co.dlg.kidsquiz.R.string.rate_prompt_title);
                    builder.setMessage(mz.co.dlg.kidsquiz.R.string.rate_prompt_message);

                    // Positive opens the store (action 3), negative is remind later (action 0) and
                    // neutral is never again (action 1).
                    RatePromptClickListener ratePromptClickListener1 = new RatePromptClickListener(quizCategoryActivity, 3);
                    builder.setPositiveButton(mz.co.dlg.kidsquiz.R.string.rate_prompt_now, ratePromptClickListener1);

                    RatePromptClickListener ratePromptClickListener2 = new RatePromptClickListener(quizCategoryActivity, 0);
                    builder.setNegativeButton(mz.co.dlg.kidsquiz.R.string.rate_prompt_later, ratePromptClickListener2);

                    RatePromptClickListener ratePromptClickListener3 = new RatePromptClickListener(quizCategoryActivity, 1);
                    builder.setNeutralButton(mz.co.dlg.kidsquiz.R.string.rate_prompt_never, ratePromptClickListener3);

                    builder.setOnDismissListener(new QuizDismissListener(1));
                    builder.create().show();

                    Log.d("RatePrefsV202414", "problem found opening native");
                }
                break;

            default: 
                strArr = QuizCategoryActivity.categories;
                SharedPreferences.Editor edit = quizCategoryActivity.getSharedPreferences("RatePrefsV202414", Context.MODE_PRIVATE).edit();
                edit.putBoolean("rateDialogShown", true);
                edit.apply();
                Log.d("RatePrefsV202414", "play dialog shown");
                break;
        }

    }
}
