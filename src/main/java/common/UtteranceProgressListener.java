package common;

import mz.co.dlg.kidsquiz.MainActivityTts;

/**
 * Text-to-speech screen (kind 1; kind 0 was the counting screen's, now an anonymous class there):
 * while an utterance is spoken the speak, clear and save buttons are off, and they come back when
 * it ends or fails.
 */
public final class UtteranceProgressListener extends android.speech.tts.UtteranceProgressListener {
    public final MainActivityTts activity;
    public final int kind;

    public UtteranceProgressListener(MainActivityTts activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void setButtons(boolean enabled) {
        MainActivityTts a = activity;
        a.runOnUiThread(() -> {
            a.speakButton.setEnabled(enabled);
            a.clearButton.setEnabled(enabled);
            a.saveButton.setEnabled(enabled);
        });
    }

    @Override
    public void onStart(String utteranceId) {
        setButtons(false);
    }

    @Override
    public void onDone(String utteranceId) {
        setButtons(true);
    }

    @Override
    public void onError(String utteranceId) {
        setButtons(true);
    }
}
