/*
 * Reads the language and country of a Context's current resource configuration and can switch that
 * configuration to another language. Each getInfo call builds a fresh LocaleInfo that captures the
 * locale once, at construction.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    private static LocaleHelper instance;

    private LocaleHelper() {
    }

    private LocaleInfo createInfo(Context context) {
        return new LocaleInfo(context);
    }

    public static LocaleInfo getInfo(Context context) {
        if (instance == null) {
            instance = new LocaleHelper();
        }
        return instance.createInfo(context);
    }

    public class LocaleInfo {

        Context context;
        Locale locale;

        private LocaleInfo(Context context) {
            this.context = context;
            this.locale = context.getResources().getConfiguration().locale;
        }

        /**
         * Picks the first number when the language is ko and the second otherwise, then formats
         * the chosen number with NumberFormatter.
         */
        public String formatForLocale(int koreanInt, int anotherLanguageInt) {
            return NumberFormatter.of(isKorean() ? (double) koreanInt : anotherLanguageInt).format();
        }

        public String getCountryCode() {
            return this.locale.getCountry();
        }

        public String getCountryName() {
            return this.locale.getDisplayCountry();
        }

        public String getLanguageCode() {
            return this.locale.getLanguage();
        }

        /**
         * Gives a tag such as ko-KR; with no country set, the result ends in a bare dash, as in
         * ko-.
         */
        public String getLocaleTag() {
            return getLanguageCode() + "-" + getCountryCode();
        }

        public boolean isKorean() {
            try {
                if (getLanguageCode().equals("ko")) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * The code is used as a language only, with no country. This changes the JVM default
         * locale and this context's resources, but not this object's locale field, so the getters
         * here keep the old values.
         */
        public void setLocale(String localeCode) {
            Locale newLocale = new Locale(localeCode);
            Locale.setDefault(newLocale);
            Configuration configuration = new Configuration();
            configuration.locale = newLocale;
            this.context.getResources().updateConfiguration(configuration, this.context.getResources().getDisplayMetrics());
        }
    }
}
