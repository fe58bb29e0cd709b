/*
 * Stand-in for Google Play Games services, not the real library: the signed-in player's play
 * statistics.
 */
package com.google.android.gms.games.stats;

public class PlayerStats {
    private final int daysSinceLastPlayed;
    private final int numberOfSessions;

    public PlayerStats(int daysSinceLastPlayed, int numberOfSessions) {
        this.daysSinceLastPlayed = daysSinceLastPlayed;
        this.numberOfSessions = numberOfSessions;
    }

    public int getDaysSinceLastPlayed() {
        return daysSinceLastPlayed;
    }

    public int getNumberOfSessions() {
        return numberOfSessions;
    }
}
