/*
 * Handles the four buttons of the text-to-speech screen, chosen by kind. Each tap reads the input
 * text once and then acts on the screen's tts engine, its text views and its toast field.
 */
package common;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import mz.co.dlg.kidsquiz.MainActivityTts;

/**
 * Text-to-speech screen: 0 toolbar back arrow, 1 speak the typed text, 2 clear the text (and stop
 * speaking), 3 save the typed text as a spoken audio file in the app's files.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivityTts activity;
    public final int kind;

    public ButtonClickListener(MainActivityTts activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        MainActivityTts a = activity;
        // Read for every kind, even back, though only kinds 1 and 3 use it.
        String text = a.inputText.getText().toString();
        switch (this.kind) {
            case 0:
                a.onBackPressed();
                return;
            case 1:
                // Text made only of blanks is not spoken.
                if (!text.trim().isEmpty()) {
                    MainActivityTts.speakText(a, text);
                }
                return;
            case 2:
                // Stopping first ends any speech of the text that is about to be cleared.
                a.tts.stop();
                a.inputText.setText("");
                a.shortTextView.setText("");
                a.longTextView.setText("");
                return;
            default: {
                if (text.trim().isEmpty()) {
                    return;
                }
                // The current time in milliseconds gives each save its own name, such as
                // tts_<millis>.wav, in the app's private files directory.
                File file = new File(a.getFilesDir(), "tts_" + System.currentTimeMillis() + ".wav");
                // The file name doubles as the utterance id. SUCCESS means the request was queued,
                // not that the file has been written yet.
                int result = a.tts.synthesizeToFile(text, null, file, file.getName());
                // Cancelling the previous toast keeps repeated saves from stacking their toasts.
                if (a.toast != null) {
                    a.toast.cancel();
                }
                a.toast = Toast.makeText(a, result == TextToSpeech.SUCCESS ? file.getName() : "TTS error", Toast.LENGTH_SHORT);
                a.toast.show();
            }
        }
    }
}
