/*
 * Stand-in for Google Play Games services, not the real library: a quest as loaded. The state is
 * the number a test gave it; 3 and 4 are the states the game claims.
 */
package com.google.android.gms.games.quest;

public class Quest {
    private final String questId;
    private final int state;
    private final Milestone currentMilestone;

    public Quest(String questId, int state, Milestone currentMilestone) {
        this.questId = questId;
        this.state = state;
        this.currentMilestone = currentMilestone;
    }

    public String getQuestId() {
        return questId;
    }

    public int getState() {
        return state;
    }

    public Milestone getCurrentMilestone() {
        return currentMilestone;
    }
}
