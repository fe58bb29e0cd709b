/*
 * Stand-in for Google Play Games services, not the real library: the result code a games UI
 * returns when the player signed out there.
 */
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    public static final int RESULT_RECONNECT_REQUIRED = 10001;

    private GamesActivityResultCodes() {
    }
}
