package localization;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the conference language chosen in the settings to the app's resources.
 */
public final class LocaleHelper {

    /**
     * english is set when the conference's locale code is en_US: English texts then use the US
     * variant of the language.
     */
    public static void applyLocale(Context context, Locale locale, boolean english) {
        Locale applied = (english && "en".equals(locale.getLanguage())) ? Locale.US : locale;
        Locale.setDefault(applied);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(applied);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
