/*
 * Handles a dialog button press: mode 0 does nothing, and any other mode writes a debug line under
 * the LivesAds tag.
 */
package app.quiz.handlers;

import android.content.DialogInterface;
import android.util.Log;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogChoiceListener(int i) {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                return;
            default:
                Log.d("LivesAds", "no thanks");
                return;
        }
    }
}
