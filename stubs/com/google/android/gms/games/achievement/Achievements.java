/*
 * Stand-in for Google Play Games services, not the real library: the achievements API.
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface Achievements {
    PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload);

    void unlock(GoogleApiClient client, String achievementId);

    void reveal(GoogleApiClient client, String achievementId);

    Intent getAchievementsIntent(GoogleApiClient client);

    class LoadAchievementsResult {
        private final AchievementBuffer achievements;

        public LoadAchievementsResult(AchievementBuffer achievements) {
            this.achievements = achievements;
        }

        public AchievementBuffer getAchievements() {
            return achievements;
        }

        /** Nothing to free: the result lives in memory only. */
        public void release() {
        }
    }
}
