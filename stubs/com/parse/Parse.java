/*
 * Stand-in for the Parse backend SDK, not the real library: one in-memory store per process
 * holding the objects saved since the last reset. Nothing leaves the process.
 */
package com.parse;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Parse {
    static final List<ParseObject> savedObjects = new ArrayList<ParseObject>();
    private static String applicationId;
    private static String clientKey;

    private Parse() {
    }

    public static void initialize(Context context, String applicationId, String clientKey) {
        Parse.applicationId = applicationId;
        Parse.clientKey = clientKey;
    }

    // ---- Test-facing calls ----

    public static String getApplicationId() {
        return applicationId;
    }

    public static String getClientKey() {
        return clientKey;
    }

    /** Empties the store and forgets the current installation. */
    public static void reset() {
        savedObjects.clear();
        ParseInstallation.current = null;
    }
}
