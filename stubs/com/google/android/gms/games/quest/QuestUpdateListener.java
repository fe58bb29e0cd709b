/*
 * Stand-in for Google Play Games services, not the real library: told on the main looper when a
 * quest is completed.
 */
package com.google.android.gms.games.quest;

public interface QuestUpdateListener {
    void onQuestCompleted(Quest quest);
}
