/* Stand-in for Kochava's Tracker (not served): a no-op that records nothing remote. */
package com.kochava.base;

import android.content.Context;

public final class Tracker {

    private Tracker() {
    }

    public static void configure(Configuration configuration) {
    }

    public static final class Configuration {

        public Configuration(Context context) {
        }

        public Configuration setLogLevel(int logLevel) {
            return this;
        }

        public Configuration setAppGuid(String appGuid) {
            return this;
        }
    }
}
