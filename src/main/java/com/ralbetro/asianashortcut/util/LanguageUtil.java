/*
 * Turns an integer language code into a Locale and applies it both as the JVM default and to a
 * context's resources. Later resource lookups through that context then use that language.
 */
package com.ralbetro.asianashortcut.util;

import android.content.Context;
import android.content.res.Configuration;

import com.ralbetro.asianashortcut.constants.LanguageConstants;

import java.util.Locale;

public class LanguageUtil {

    private static final String TAG = LanguageUtil.class.getSimpleName();

    /**
     * Codes come from LanguageConstants and must be compile-time constants to serve as case
     * labels. Any code not listed, for example a negative one, falls back to English.
     */
    private static Locale getLocaleLanguageByCode(int language) {
        Locale locale;

        switch (language) {
            case LanguageConstants.LANG_TYPE_KO:
                locale = Locale.KOREAN;
                break;
            case LanguageConstants.LANG_TYPE_EN:
                locale = Locale.ENGLISH;
                break;
            case LanguageConstants.LANG_TYPE_JA:
                locale = Locale.JAPANESE;
                break;
            case LanguageConstants.LANG_TYPE_CH:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case LanguageConstants.LANG_TYPE_ZH:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case LanguageConstants.LANG_TYPE_FR:
                locale = Locale.FRENCH;
                break;
            case LanguageConstants.LANG_TYPE_DE:
                locale = Locale.GERMAN;
                break;
            default:
                locale = Locale.ENGLISH;
                break;
        }
        return locale;
    }

    public static void checkLanguageConfig(Context context, int language) {

        Locale locale = getLocaleLanguageByCode(language);
        // The JVM default is set first, so code reading Locale.getDefault() agrees with the
        // resources updated below.
        Locale.setDefault(locale);

        // The new Configuration is filled only with the locale. Strings already loaded keep their
        // old text; only later lookups through these Resources see the change.
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

}
