package common;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import mz.co.dlg.kidsquiz.MainActivityTts;

/**
 * Text-to-speech screen: once the engine is ready, sets the saved language (or the system
 * language mapped to its three-letter code, English when unknown; the choice is saved) and turns
 * the buttons on when there is text to speak (TextInputWatcher keeps them in step with the
 * input). Without a usable language the buttons stay off and a toast says so. The language
 * spinner then lists the screen's three-letter codes and shows the one in use; a choice there is
 * saved and set the same way.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener, AdapterView.OnItemSelectedListener {
    public final MainActivityTts activity;
    public final String savedLanguage;
    public final SharedPreferences prefs;

    public TtsInitListener(MainActivityTts activity, String savedLanguage, SharedPreferences prefs) {
        this.activity = activity;
        this.savedLanguage = savedLanguage;
        this.prefs = prefs;
    }

    @Override
    public void onInit(int status) {
        MainActivityTts a = activity;
        if (status != TextToSpeech.SUCCESS) {
            Toast.makeText(a, "TTS setup failed", Toast.LENGTH_LONG).show();
            return;
        }
        String language = savedLanguage;
        if (language.isEmpty()) {
            String mapped = MainActivityTts.languageCodes.get(Locale.getDefault().getLanguage());
            language = mapped != null ? mapped : "eng";
            prefs.edit().putString("selectedLanguage2", language).apply();
        }
        // The language in use is selected before the listener is set, so showing it is no choice.
        ArrayList<String> languages = new ArrayList<>(new TreeSet<>(MainActivityTts.languageCodes.values()));
        a.languageSpinner.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_spinner_item, languages));
        a.languageSpinner.setSelection(languages.indexOf(language), false);
        a.languageSpinner.setOnItemSelectedListener(this);
        setLanguage(language);
    }

    public void setLanguage(String language) {
        MainActivityTts a = activity;
        int result = a.tts.setLanguage(new Locale(language));
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Toast.makeText(a, "Language not supported", Toast.LENGTH_LONG).show();
            a.speakButton.setEnabled(false);
            a.clearButton.setEnabled(false);
            a.saveButton.setEnabled(false);
            return;
        }
        boolean hasText = a.inputText.getText().toString().trim().length() > 0;
        a.speakButton.setEnabled(hasText);
        a.clearButton.setEnabled(hasText);
        a.saveButton.setEnabled(hasText);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String language = (String) parent.getItemAtPosition(position);
        prefs.edit().putString("selectedLanguage2", language).apply();
        setLanguage(language);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
