package common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the text-to-speech input. It captures nothing (the screen creates it without
 * arguments), so typing has nothing further to update: the buttons follow the engine's state
 * (TtsInitListener, UtteranceProgressListener) and the speak button ignores empty text.
 */
public final class TextInputWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
