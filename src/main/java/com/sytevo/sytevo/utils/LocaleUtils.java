/*
 * Builds a Locale from a language code, makes it the JVM default, and writes it into the context's
 * resource configuration, so later resource lookups use that language.
 */
package com.sytevo.sytevo.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Sets the language the app shows, whatever the phone's.
 */
public class LocaleUtils {

    public static void initialize(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
