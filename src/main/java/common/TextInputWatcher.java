package common;

import android.text.Editable;
import android.text.TextWatcher;

import mz.co.dlg.kidsquiz.MainActivityTts;

/**
 * Text watcher of the text-to-speech input: the speak, clear and save buttons are on only while
 * the input holds more than blanks.
 */
public final class TextInputWatcher implements TextWatcher {
    public final MainActivityTts activity;

    public TextInputWatcher(MainActivityTts activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hasText = s.toString().trim().length() > 0;
        activity.speakButton.setEnabled(hasText);
        activity.clearButton.setEnabled(hasText);
        activity.saveButton.setEnabled(hasText);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
