/*
 * Shows two end-of-game dialogs for quizzes and counts wins. Both dialogs inflate
 * notification_time, cannot be cancelled by back or outside taps, and take their texts from
 * resources localized for getLanguageCode(). They close only through an OK button whose listener
 * finishes the activity. The view fields are overwritten each time a dialog is shown. Wins go to
 * the "views_prefs" preferences opened in onCreate.
 */
package app.quiz.handlers;

import android.content.Context;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.locale.LocaleHelper;
import mz.co.dlg.kidsquiz.R;

public abstract class QuizResultActivity extends BaseActivity {
    public Button mButton;
    public TextView mTextView;
    public LottieAnimationView mImageView;
    public Resources resources;
    public SharedPreferences viewsPrefs;

    public final void showTimeUpDialog() {
        // Nothing is shown on a finishing or destroyed activity, where the dialog's window could
        // not be added.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The content root supplies layout params only; attachToRoot false leaves adding the view
        // to the dialog.
        View inflate = LayoutInflater.from(this).inflate(R.layout.notification_time, (ViewGroup) findViewById(android.R.id.content), false);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog create = builder.create();
        create.setCanceledOnTouchOutside(false);
        create.show();
        // Views are looked up after show(), because the dialog installs its content view when
        // first shown; earlier lookups can return null.
        this.mButton = (Button) create.findViewById(R.id.ok_button);
        this.mTextView = (TextView) create.findViewById(R.id.notification);
        // Texts come from resources localized to getLanguageCode(), while the animation id is
        // resolved with the activity's own resources.
        Resources resources = LocaleHelper.localizedContext(this, getLanguageCode()).getResources();
        this.resources = resources;
        this.mButton.setText(resources.getString(R.string.pause_game));
        this.mTextView.setText(this.resources.getString(R.string.time_up));
        this.mImageView = (LottieAnimationView) create.findViewById(R.id.imageView);
        // getIdentifier returns 0 if no raw resource is named "time_gif".
        this.mImageView.setAnimation(getResources().getIdentifier("time_gif", "raw", getPackageName()));
        this.mImageView.playAnimation();
        this.mButton.setOnClickListener(new DialogButtonListener(this, create, 0));
    }

    public final void showLoseDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.notification_time, (ViewGroup) findViewById(android.R.id.content), false);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog create = builder.create();
        create.setCanceledOnTouchOutside(false);
        create.show();
        this.mButton = (Button) create.findViewById(R.id.ok_button);
        this.mTextView = (TextView) create.findViewById(R.id.notification);
        this.mImageView = (LottieAnimationView) create.findViewById(R.id.imageView);
        this.mImageView.setAnimation(getResources().getIdentifier("lose", "raw", getPackageName()));
        this.mImageView.playAnimation();
        Resources resources = LocaleHelper.localizedContext(this, getLanguageCode()).getResources();
        this.resources = resources;
        this.mButton.setText(resources.getString(R.string.pause_game));
        this.mTextView.setText(this.resources.getString(R.string.no_bonus));
        // Kind 1 differs from the time-up dialog's kind 0 only in value; DialogButtonListener
        // treats both alike.
        this.mButton.setOnClickListener(new DialogButtonListener(this, create, 1));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // viewsPrefs is set only here, so addWin must not run before onCreate.
        viewsPrefs = getSharedPreferences("views_prefs", Context.MODE_PRIVATE);
    }

    /** A won quiz adds one to the wins of the group tile that opened it (its key comes as the "winsKey" extra). */
    public final void addWin() {
        String winsKey = getIntent().getStringExtra("winsKey");
        if (winsKey != null) {
            // A missing winsKey extra records nothing. A key not stored yet goes from 0 to 1, and
            // apply() writes the change to disk in the background.
            viewsPrefs.edit().putInt(winsKey, viewsPrefs.getInt(winsKey, 0) + 1).apply();
        }
    }
}
