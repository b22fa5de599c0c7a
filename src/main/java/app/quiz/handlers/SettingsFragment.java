package app.quiz.handlers;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import mz.co.dlg.kidsquiz.R;

/**
 * The settings list (res/xml/preferences.xml, kept in the default preferences). While it is shown,
 * SettingsChangeListener puts the chosen value's summary on the changed entry and restarts the
 * app from the splash screen after a language change.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
    public final SettingsChangeListener changeListener = new SettingsChangeListener(this);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(changeListener);
        }
    }

    @Override
    public void onPause() {
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(changeListener);
        }
        super.onPause();
    }
}
