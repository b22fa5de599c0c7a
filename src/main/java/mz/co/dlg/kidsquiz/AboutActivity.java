/*
 * Shows the app's label and version name on the about screen, with the toolbar's back arrow
 * closing it.
 */
package mz.co.dlg.kidsquiz;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * About screen: the app's name and version; the toolbar's back arrow closes it.
 */
public class AboutActivity extends AppCompatActivity {
    public MaterialToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar = findViewById(R.id.aboutToolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        TextView nameText = findViewById(R.id.aboutName);
        TextView versionText = findViewById(R.id.aboutVersion);
        // The label comes from the application info, so the name matches what the launcher shows.
        nameText.setText(getApplicationInfo().loadLabel(getPackageManager()));
        String version;
        // Looking up the app's own package can still throw the checked NameNotFoundException; the
        // version then stays null and the field shows empty text.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        versionText.setText(version == null ? "" : version);
    }
}
