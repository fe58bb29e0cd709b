/*
 * Stand-in for Crittercism crash reporting, not the real library: remembers the app id it was
 * started with and reports nothing.
 */
package com.crittercism.app;

import android.content.Context;

public final class Crittercism {
    private static String appId;

    private Crittercism() {
    }

    public static void initialize(Context context, String appId) {
        Crittercism.appId = appId;
    }

    // ---- Test-facing call ----

    /** The app id given to initialize, or null before it. */
    public static String getAppId() {
        return appId;
    }
}
