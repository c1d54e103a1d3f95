package com.autonavi.amapauto.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The language the app speaks and shows, as a language tag such as "zh-CN" or "en-US". It follows
 * the system locale unless the app has set one.
 */
public class LanguageUtils {
    private static volatile String curLanguage;

    public static String getCurLanguage() {
        String language = curLanguage;
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        Locale locale = Locale.getDefault();
        if (TextUtils.isEmpty(locale.getCountry())) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /** Sets the app language; null or empty goes back to the system locale. */
    public static void setCurLanguage(String language) {
        curLanguage = language;
    }
}
