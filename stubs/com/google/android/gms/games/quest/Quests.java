/*
 * Stand-in for Google Play Games services, not the real library: the quests API.
 */
package com.google.android.gms.games.quest;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface Quests {
    PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] questSelectors,
                                         int sortOrder, boolean forceReload);

    /**
     * claim returns nothing in this stub, whereas Play Games services returns a PendingResult of
     * Quests.ClaimMilestoneResult.
     */
    void claim(GoogleApiClient client, String questId, String milestoneId);

    void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener);

    Intent getQuestsIntent(GoogleApiClient client, int[] questSelectors);

    class LoadQuestsResult {
        private final Status status;
        private final QuestBuffer quests;

        public LoadQuestsResult(Status status, QuestBuffer quests) {
            this.status = status;
            this.quests = quests;
        }

        public Status getStatus() {
            return status;
        }

        public QuestBuffer getQuests() {
            return quests;
        }
    }
}
