/*
 * Swaps Quiz3Activity's question image on a long press for a randomly chosen variant of the
 * current question.
 */
package app.quiz.handlers;

import android.content.res.Resources;
import android.view.View;

import util.GameUtils;
import mz.co.dlg.kidsquiz.Quiz3Activity;

public final class Quiz3LongClickListener implements View.OnLongClickListener {
    public final Quiz3Activity activity;

    public Quiz3LongClickListener(Quiz3Activity quiz3Activity) {
        this.activity = quiz3Activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        Quiz3Activity quiz3Activity = this.activity;
        Resources resources = quiz3Activity.getResources();
        String[] questionIds = Quiz3Activity.QUESTION_IDS;
        String str = questionIds[quiz3Activity.questionIndex];
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("_g");
        // The name is id + "_g" + random number + "_q3"; an id of "cat" and a draw of 4 give
        // "cat_g4_q3".
        sb.append(GameUtils.randomInt(1, 10));
        sb.append("_q3");
        String imageName = sb.toString();
        // getIdentifier returns 0 when no drawable has that name, so each id needs a variant for
        // every number randomInt(1, 10) can return.
        int identifier = resources.getIdentifier(imageName, "drawable", quiz3Activity.getPackageName());
        quiz3Activity.question.setImageResource(identifier);
        quiz3Activity.question.setTag(imageName);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
