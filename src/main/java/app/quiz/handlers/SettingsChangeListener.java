/*
 * Reacts to changed shared preferences in one of two modes set by the constructor. In settings
 * mode it rewrites the summary of a changed timer, lives or language preference to the text for
 * its stored code, and a language change then restarts the app from the splash screen. In the
 * other mode it acts on a single consent-string key through the target object. Keys it does not
 * handle cause no change.
 */
package app.quiz.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import androidx.preference.Preference;

import mz.co.dlg.kidsquiz.ActivitySplash;
import util.GameUtils;

public final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * 0 is the settings-fragment mode and 1 the mode built without arguments. The switch treats
     * any value other than 0 as the second mode.
     */
    public final int type;
    /**
     * Public and mutable. The one-argument constructor sets it to the fragment, while the other
     * constructor leaves it null.
     */
    public Object target;

    /**
     * target stays null here and has to be assigned before the first change arrives, because the
     * default branch casts and dereferences it.
     */
    public SettingsChangeListener() {
        this.type = 1;
    }

    public SettingsChangeListener(SettingsFragment settingsFragment) {
        this.type = 0;
        this.target = settingsFragment;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (this.type) {
            case 0:
                // Stored values are codes, not seconds: "1" to "5" give 5, 10, 30, 60 and 120
                // seconds, while "6" gives 20. A missing key reads as "", which matches no case
                // and leaves the summary as it was.
                if (key.equals("key_time")) {
                    // The fragment has to hold a preference with this key, since findPreference
                    // returns null when there is none.
                    Preference findPreference = ((SettingsFragment) this.target).findPreference(key);
                    String string = sharedPreferences.getString(key, "");
                    string.getClass();
                    switch (string) {
                        case "1":
                            findPreference.setSummary(mz.co.dlg.kidsquiz.R.string.time_5_seconds);
                            break;
                        case "2":
                            findPreference.setSummary(mz.co.dlg.kidsquiz.R.string.time_10_seconds);
                            break;
                        case "3":
                            findPreference.setSummary(mz.co.dlg.kidsquiz.R.string.time_30_seconds);
                            break;
                        case "4":
                            findPreference.setSummary(mz.co.dlg.kidsquiz.R.string.time_60_seconds);
                            break;
                        case "5":
                            findPreference.setSummary(mz.co.dlg.kidsquiz.R.string.time_120_seconds);
                            break;
                        case "6":
                            findPreference.setSummary(mz.co.dlg.kidsquiz.R.string.time_20_seconds);
                            break;
                    }
                } else if (key.equals("key_time_spot")) {
                    Preference findPreference2 = ((SettingsFragment) this.target).findPreference(key);
                    String string2 = sharedPreferences.getString(key, "");
                    string2.getClass();
                    switch (string2) {
                        case "1":
                            findPreference2.setSummary(mz.co.dlg.kidsquiz.R.string.time_5_seconds);
                            break;
                        case "2":
                            findPreference2.setSummary(mz.co.dlg.kidsquiz.R.string.time_10_seconds);
                            break;
                        case "3":
                            findPreference2.setSummary(mz.co.dlg.kidsquiz.R.string.time_30_seconds);
                            break;
                        case "4":
                            findPreference2.setSummary(mz.co.dlg.kidsquiz.R.string.time_60_seconds);
                            break;
                        case "5":
                            findPreference2.setSummary(mz.co.dlg.kidsquiz.R.string.time_120_seconds);
                            break;
                        case "6":
                            findPreference2.setSummary(mz.co.dlg.kidsquiz.R.string.time_20_seconds);
                            break;
                    }
                } else if (key.equals("key_number_of_lives_d8")) {
                    Preference findPreference3 = ((SettingsFragment) this.target).findPreference(key);
                    String string3 = sharedPreferences.getString(key, "");
                    string3.getClass();
                    switch (string3) {
                        case "1":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_1);
                            break;
                        case "2":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_2);
                            break;
                        case "3":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_3);
                            break;
                        case "4":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_4);
                            break;
                        case "5":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_5);
                            break;
                        case "6":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_6);
                            break;
                        case "7":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_7);
                            break;
                        case "8":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_8);
                            break;
                        case "9":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_9);
                            break;
                        case "10":
                            findPreference3.setSummary(mz.co.dlg.kidsquiz.R.string.lives_10);
                            break;
                    }
                } else if (key.equals("key_language_new")) {
                    Preference findPreference4 = ((SettingsFragment) this.target).findPreference(key);
                    String string4 = sharedPreferences.getString(key, "");
                    string4.getClass();
                    switch (string4) {
                        case "1":
                            findPreference4.setSummary(mz.co.dlg.kidsquiz.R.string.language_en);
                            break;
                        case "2":
                            findPreference4.setSummary(mz.co.dlg.kidsquiz.R.string.language_pt);
                            break;
                        case "3":
                            findPreference4.setSummary(mz.co.dlg.kidsquiz.R.string.language_fr);
                            break;
                        case "4":
                            findPreference4.setSummary(mz.co.dlg.kidsquiz.R.string.language_de);
                            break;
                        case "5":
                            findPreference4.setSummary(mz.co.dlg.kidsquiz.R.string.language_es);
                            break;
                        case "6":
                            findPreference4.setSummary(mz.co.dlg.kidsquiz.R.string.language_it);
                            break;
                    }
                    // Restart from the splash screen so the new language is applied
                    GameUtils.getPreferences(((SettingsFragment) this.target).getActivity()).getString("key_homescreen", "");
                    // The splash activity is started before the hosting activity is finished, so
                    // the new screen is already requested when the settings screen closes.
                    Intent intent = new Intent(((SettingsFragment) this.target).getActivity(), (Class<?>) ActivitySplash.class);
                    intent.setFlags(67108864);
                    ((SettingsFragment) this.target).startActivity(intent);
                    ((SettingsFragment) this.target).getActivity().finish();
                }
                break;
            default:
                // Reached by the no-argument listener, whose target must by now be an f2.v0_2.
                f2.v0_2 consentManager = (f2.v0_2) this.target;
                consentManager.getClass();
                // Only this key is acted on, and a change to any other key passes through without
                // effect.
                if ("IABTCF_TCString".equals(key)) {
                    consentManager.j().A.g("IABTCF_TCString change picked up in listener.");
                    f2.l_2 scheduler = consentManager.G;
                    Q1.B_2.h(scheduler);
                    scheduler.b(500L);
                }
                break;
        }
    }
}
