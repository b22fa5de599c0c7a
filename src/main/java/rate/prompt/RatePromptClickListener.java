/*
 * Handles the buttons of the rate-the-app dialog, with the action number chosen at construction
 * picking which choice this instance carries out when clicked. Choices are stored in the private
 * "RatePrefsV202414" preferences file, whose name is also the log tag, and are written with
 * apply(), which returns before the write reaches disk.
 */
package rate.prompt;

import app.quiz.handlers.BaseActivity;

import android.content.Context;
import android.view.View;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import mz.co.dlg.kidsquiz.quiz.QuizCategoryActivity;

public final class RatePromptClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 resets resumeCount to 0, 1 sets rateDialogShown, 2 shows the activity's overlay view, 3
     * sets rateDialogShown and opens the store page, and any other value calls handleBuyClick().
     */
    public final int action;

    public final BaseActivity activity;

    /**
     * The constructor only accepts a QuizCategoryActivity, which is why the casts in onClick
     * succeed even though the field is typed as BaseActivity.
     */
    public RatePromptClickListener(QuizCategoryActivity quizCategoryActivity, int i) {
        this.action = i;
        this.activity = quizCategoryActivity;
    }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {

       BaseActivity baseActivity = this.activity;

       switch (action) {

           case 0: //remind later
               String[] strArr = QuizCategoryActivity.categories;
               SharedPreferences.Editor edit = ((QuizCategoryActivity) baseActivity).getSharedPreferences("RatePrefsV202414", Context.MODE_PRIVATE).edit();
               edit.putInt("resumeCount", 0);
               edit.apply();
               Log.d("RatePrefsV202414", "remind later answer");
               break;

           case 1: //never show again
               strArr = QuizCategoryActivity.categories;
               SharedPreferences.Editor edit2 = ((QuizCategoryActivity) baseActivity).getSharedPreferences("RatePrefsV202414", Context.MODE_PRIVATE).edit();
               edit2.putBoolean("rateDialogShown", true);
               edit2.apply();
               Log.d("RatePrefsV202414", "negative answer");
               break;

           case 2:
               ((QuizCategoryActivity) baseActivity).overlayView.setVisibility(View.VISIBLE);
               break;

           case 3: //go to PlayStore

               strArr = QuizCategoryActivity.categories;
               QuizCategoryActivity quizCategoryActivity = (QuizCategoryActivity) baseActivity;
               String packageName = quizCategoryActivity.getPackageName();

               Log.d("RatePrefsV202414", "go to play store by link");
               // The flag is saved before the store is opened, so it is set even if both launches
               // below fail.
               SharedPreferences.Editor edit3 = quizCategoryActivity.getSharedPreferences("RatePrefsV202414", Context.MODE_PRIVATE).edit();
               edit3.putBoolean("rateDialogShown", true);
               edit3.apply();

               // The market: link opens the store app; if no activity handles it, the same details
               // page is tried over https, and an exception from that second call is not caught.
               try {
                   quizCategoryActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
               } catch (ActivityNotFoundException e) {
                   quizCategoryActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
               }

               break;

           default:
               baseActivity.handleBuyClick();
       }
   }

}
