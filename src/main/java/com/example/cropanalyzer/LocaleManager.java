/*
 * Saves the chosen language code in the farmicon_settings preferences and builds a Context
 * configured for it. setLanguage writes the code with apply. setLocale reads it back, defaulting
 * to "en", and returns a context that the caller must use in place of the original.
 */
package com.example.cropanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleManager {

   private static final String PREF_NAME = "farmicon_settings";
    private static final String KEY_LANGUAGE = "language";


    // Save selected language
    public static void setLanguage(Context context, String languageCode) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_LANGUAGE, languageCode).apply();
    }

    // Load saved language
    public static String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LANGUAGE, "en");
    }

    // Apply language to context
    public static Context setLocale(Context context) {
        String language = getLanguage(context);
        // Only a language is set, so "hi" gives a Locale with no country.
        Locale locale = new Locale(language);
        // Also changes the process-wide default Locale, not just the returned context.
        Locale.setDefault(locale);

        // A fresh Configuration holding only the locale is laid over the context's existing
        // configuration by createConfigurationContext.
        Configuration config = new Configuration();
        config.setLocale(locale);

        return context.createConfigurationContext(config);
    }
}
