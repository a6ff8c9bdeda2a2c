/*
 * Keeps a saved timestamp and reports whether no more than a given number of hours have passed
 * since it, restarting the window once it runs out. isWithinLimit returns false on the first call
 * and whenever the window has expired, saving the current time in both cases, and returns true in
 * between.
 */
package com.lib.with.util;

public class ExpiryCheckerFactory {

    private static ExpiryCheckerFactory instance;

    private ExpiryCheckerFactory() {

    }

    private ExpiryChecker createChecker() {
        return new ExpiryChecker();
    }

    public static ExpiryChecker getChecker() {

        if(instance==null) {
            instance = new ExpiryCheckerFactory();
        }

        return instance.createChecker();
    }

    public class ExpiryChecker {

        private String savedTimestamp;

        private ExpiryChecker() {

        }

        public void saveTimestamp() {
            savedTimestamp = DateHelper.now().getText();
        }

        public boolean isWithinLimit(int maxHour) {

            if(!hasSavedTimestamp()) {
                saveTimestamp();
                return false;
            } else {
                if(hasRemaining(maxHour)) {
                    return true;
                } else {
                    saveTimestamp();
                    return false;
                }
            }

        }

        /**
         * Needs a saved timestamp to compare against. Equality counts as remaining: with maxHour
         * 3, a 3-hour difference returns true, while 4 returns false and also clears the
         * timestamp.
         */
        public boolean hasRemaining(int maxHour) {

            long diffHour = TimeDifference.between(savedTimestamp,DateHelper.now().getText()).getHours();
            if(maxHour<diffHour) {
                savedTimestamp = null;
                return false;
            } else {
                return true;
            }

        }

        public boolean hasSavedTimestamp() {
            return StringUtil.isNotEmpty(savedTimestamp);
        }

    }
}
