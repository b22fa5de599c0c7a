package app.locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Gives texts in a chosen language without changing the language of the screen itself. */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /** A context whose resources use the language code (e.g. "pt"); the given context stays as it was. */
    public static Context localizedContext(Context context, String languageCode) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(languageCode));
        return context.createConfigurationContext(configuration);
    }
}
