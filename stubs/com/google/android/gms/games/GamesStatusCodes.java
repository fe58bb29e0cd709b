/*
 * Stand-in for Google Play Games services, not the real library: status codes of games calls.
 */
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;

    private GamesStatusCodes() {
    }
}
