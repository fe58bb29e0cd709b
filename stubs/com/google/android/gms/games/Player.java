/*
 * Stand-in for Google Play Games services, not the real library: the signed-in player.
 */
package com.google.android.gms.games;

public class Player {
    private final String displayName;
    private final String hiResImageUrl;

    public Player(String displayName, String hiResImageUrl) {
        this.displayName = displayName;
        this.hiResImageUrl = hiResImageUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHiResImageUrl() {
        return hiResImageUrl;
    }
}
