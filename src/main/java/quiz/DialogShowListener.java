/*
 * Looks up the user's typeface name among the app's font resources by name, loads that font and
 * sets it on the positive and negative buttons and on the message view of the dialog this listener
 * was built with. It runs on show because the buttons and message view are looked up from the
 * shown dialog, and any of them may come back null.
 */
package quiz;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import mz.co.dlg.kidsquiz.ActivityMain;

/**
 * Styles the home screen's premium-info dialog once it is shown: its message and its two buttons
 * take the typeface the user picked (key_preferred_typeface_quiz).
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ActivityMain activity;
    public final AlertDialog dialog;
    public final int kind;

    public DialogShowListener(ActivityMain activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ActivityMain activity = this.activity;
        int fontId = activity.getResources().getIdentifier(activity.getPreferredTypeface(), "font", activity.getPackageName());
        // getIdentifier returns 0 when no font resource has that name, and the dialog then keeps
        // its default typeface.
        if (fontId == 0) {
            return;
        }
        Typeface typeface = ResourcesCompat.getFont(activity, fontId);
        Button positive = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTypeface(typeface);
        }
        Button negative = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setTypeface(typeface);
        }
        TextView message = this.dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTypeface(typeface);
        }
    }
}
