/*
 * Stand-in for Google Play Games services, not the real library: the player stats API.
 */
package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface Stats {
    PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload);

    class LoadPlayerStatsResult {
        private final Status status;
        private final PlayerStats playerStats;

        public LoadPlayerStatsResult(Status status, PlayerStats playerStats) {
            this.status = status;
            this.playerStats = playerStats;
        }

        public Status getStatus() {
            return status;
        }

        /** The stats a test set, or null when the load failed. */
        public PlayerStats getPlayerStats() {
            return playerStats;
        }
    }
}
