/*
 * Routes taps on the quiz 10 screen to its activity. Each listener carries an action code fixed at
 * construction, and onClick turns that code into a back navigation or into a call to the
 * activity's static answer handler with the matching card and slot name. One listener is needed
 * per code, because the code is final.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz10Activity;

public final class Quiz10ClickHandler implements View.OnClickListener {
    /**
     * 0 means back and 1 to 5 pick the card of that number. Any other value, not only 6, falls to
     * the sixth card.
     */
    public final int action;
    public final Quiz10Activity activity;

    public Quiz10ClickHandler(Quiz10Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is the back button, the others are the answer options
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1: {
                Quiz10Activity quiz10Activity = this.activity;
                // Card and slot name are read from the activity at tap time, so values swapped in
                // for a new question take effect without building a new listener.
                Quiz10Activity.onAnswerClicked(quiz10Activity, quiz10Activity.cardOne, quiz10Activity.slotName1, view);
                return;
            }
            case 2: {
                Quiz10Activity quiz10Activity = this.activity;
                Quiz10Activity.onAnswerClicked(quiz10Activity, quiz10Activity.cardTwo, quiz10Activity.slotName2, view);
                return;
            }
            case 3: {
                Quiz10Activity quiz10Activity = this.activity;
                Quiz10Activity.onAnswerClicked(quiz10Activity, quiz10Activity.cardThree, quiz10Activity.slotName3, view);
                return;
            }
            case 4: {
                Quiz10Activity quiz10Activity = this.activity;
                Quiz10Activity.onAnswerClicked(quiz10Activity, quiz10Activity.cardFour, quiz10Activity.slotName4, view);
                return;
            }
            case 5: {
                Quiz10Activity quiz10Activity = this.activity;
                Quiz10Activity.onAnswerClicked(quiz10Activity, quiz10Activity.cardFive, quiz10Activity.slotName5, view);
                return;
            }
            default: {
                Quiz10Activity quiz10Activity = this.activity;
                Quiz10Activity.onAnswerClicked(quiz10Activity, quiz10Activity.cardSix, quiz10Activity.slotName6, view);
                return;
            }
        }
    }
}
