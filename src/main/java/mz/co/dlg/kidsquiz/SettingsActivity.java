/*
 * Hosts the preference list in a settings screen whose toolbar back arrow closes it.
 */
package mz.co.dlg.kidsquiz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import app.quiz.handlers.SettingsFragment;

/**
 * Settings screen: hosts the preference list; the toolbar's back arrow closes it.
 */
public class SettingsActivity extends AppCompatActivity {
    public MaterialToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.settingsToolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // On recreation the fragment manager restores the existing SettingsFragment, so it is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settingsContainer, new SettingsFragment())
                    .commit();
        }
    }
}
