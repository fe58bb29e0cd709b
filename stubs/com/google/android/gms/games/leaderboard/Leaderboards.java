/*
 * Stand-in for Google Play Games services, not the real library: the leaderboards API.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface Leaderboards {
    PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
            GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection);

    void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score);

    Intent getAllLeaderboardsIntent(GoogleApiClient client);

    class LoadPlayerScoreResult {
        private final LeaderboardScore score;

        public LoadPlayerScoreResult(LeaderboardScore score) {
            this.score = score;
        }

        /** The current player's score, or null when the player has none on that leaderboard. */
        public LeaderboardScore getScore() {
            return score;
        }
    }
}
