/*
 * Stand-in for Google Play Games services, not the real library: one in-memory games service per
 * process. It knows only what it is given: the player a test signs in, the scores, event counts
 * and achievement states the game (or a test) stores, and the quests and player stats a test sets.
 * Every call needs a connected client with a signed-in player, else IllegalStateException.
 * Results and quest completions arrive on the main looper.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Games {
    /** Actions of the Intents that start the games UIs. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";
    public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_QUESTS = "com.google.android.gms.games.SHOW_QUESTS";

    /** The state completeQuest gives a quest. */
    public static final int QUEST_STATE_COMPLETED = 4;
    public static final int SELECT_COMPLETED_UNCLAIMED = 101;

    public static final Api API = new Api();

    private static Player player;
    // leaderboard id -> player name -> best score
    private static final Map<String, Map<String, Long>> scores = new HashMap<String, Map<String, Long>>();
    // event id -> count
    private static final Map<String, Long> events = new LinkedHashMap<String, Long>();
    private static final Map<String, Integer> achievements = new LinkedHashMap<String, Integer>();
    private static final Map<String, Quest> quests = new LinkedHashMap<String, Quest>();
    private static final Set<String> claimedQuests = new HashSet<String>();
    private static PlayerStats playerStats;
    private static QuestUpdateListener questUpdateListener;
    private static GoogleApiClient questUpdateClient;

    public static final Players Players = new Players() {
        @Override
        public Player getCurrentPlayer(GoogleApiClient client) {
            checkConnected(client);
            return player;
        }
    };

    public static final Leaderboards Leaderboards = new Leaderboards() {
        @Override
        public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
                GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
            checkConnected(client);
            LeaderboardScore score = null;
            Map<String, Long> board = scores.get(leaderboardId);
            Long own = board == null ? null : board.get(player.getDisplayName());
            if (own != null) {
                long rank = 1;
                for (long other : board.values()) {
                    if (other > own) {
                        rank++;
                    }
                }
                score = new LeaderboardScore(own, rank);
            }
            return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(score));
        }

        /** Keeps the player's best score, as a leaderboard does. */
        @Override
        public void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            Long best = getLeaderboardScore(leaderboardId, player.getDisplayName());
            if (best == null || score > best) {
                setLeaderboardScore(leaderboardId, player.getDisplayName(), score);
            }
        }

        @Override
        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent(ACTION_LEADERBOARDS);
        }
    };

    public static final Events Events = new Events() {
        /** Lists the asked events that are known (set by a test or first incremented), in the order asked. */
        @Override
        public PendingResult<LoadEventsResult> loadByIds(GoogleApiClient client, boolean forceReload, String... eventIds) {
            checkConnected(client);
            List<Event> list = new ArrayList<Event>();
            for (String eventId : eventIds) {
                if (events.containsKey(eventId)) {
                    list.add(new Event(events.get(eventId)));
                }
            }
            return new PendingResult<LoadEventsResult>(new LoadEventsResult(new EventBuffer(list)));
        }

        @Override
        public void increment(GoogleApiClient client, String eventId, int incrementAmount) {
            checkConnected(client);
            setEventValue(eventId, getEventValue(eventId) + incrementAmount);
        }
    };

    public static final Achievements Achievements = new Achievements() {
        @Override
        public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
            checkConnected(client);
            List<Achievement> list = new ArrayList<Achievement>();
            for (Map.Entry<String, Integer> entry : achievements.entrySet()) {
                list.add(new Achievement(entry.getKey(), entry.getValue()));
            }
            return new PendingResult<LoadAchievementsResult>(
                    new LoadAchievementsResult(new AchievementBuffer(list)));
        }

        @Override
        public void unlock(GoogleApiClient client, String achievementId) {
            checkConnected(client);
            achievements.put(achievementId, Achievement.STATE_UNLOCKED);
        }

        /** A hidden (or unknown) achievement becomes revealed; an unlocked one stays unlocked. */
        @Override
        public void reveal(GoogleApiClient client, String achievementId) {
            checkConnected(client);
            Integer state = achievements.get(achievementId);
            if (state == null || state == Achievement.STATE_HIDDEN) {
                achievements.put(achievementId, Achievement.STATE_REVEALED);
            }
        }

        @Override
        public Intent getAchievementsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent(ACTION_ACHIEVEMENTS);
        }
    };

    public static final Quests Quests = new Quests() {
        /**
         * Returns the quests a test added whose state a selector asks for: a selector is a quest
         * state, or SELECT_COMPLETED_UNCLAIMED for completed quests not claimed yet.
         */
        @Override
        public PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] questSelectors,
                                                    int sortOrder, boolean forceReload) {
            checkConnected(client);
            List<Quest> list = new ArrayList<Quest>();
            for (Quest quest : quests.values()) {
                for (int selector : questSelectors) {
                    if (selector == quest.getState() || selector == SELECT_COMPLETED_UNCLAIMED
                            && quest.getState() == QUEST_STATE_COMPLETED && !claimedQuests.contains(quest.getQuestId())) {
                        list.add(quest);
                        break;
                    }
                }
            }
            return new PendingResult<LoadQuestsResult>(
                    new LoadQuestsResult(new Status(GamesStatusCodes.STATUS_OK, "OK"), new QuestBuffer(list)));
        }

        /** Marks the quest claimed when the id and its milestone id match; otherwise nothing. */
        @Override
        public void claim(GoogleApiClient client, String questId, String milestoneId) {
            checkConnected(client);
            Quest quest = quests.get(questId);
            if (quest != null && quest.getCurrentMilestone().getMilestoneId().equals(milestoneId)) {
                claimedQuests.add(questId);
            }
        }

        @Override
        public void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
            checkConnected(client);
            questUpdateListener = listener;
            questUpdateClient = client;
        }

        @Override
        public Intent getQuestsIntent(GoogleApiClient client, int[] questSelectors) {
            checkConnected(client);
            return new Intent(ACTION_QUESTS);
        }
    };

    public static final Stats Stats = new Stats() {
        @Override
        public PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload) {
            checkConnected(client);
            Status status = playerStats != null
                    ? new Status(GamesStatusCodes.STATUS_OK, "OK")
                    : new Status(1, "No player stats");
            return new PendingResult<LoadPlayerStatsResult>(new LoadPlayerStatsResult(status, playerStats));
        }
    };

    private Games() {
    }

    /** Signs the player out and disconnects the client. */
    public static void signOut(GoogleApiClient client) {
        signOutPlayer();
        client.disconnect();
    }

    private static void checkConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
        if (player == null) {
            throw new IllegalStateException("No player is signed in");
        }
    }

    // ---- Test-facing calls ----

    /** The player picks this account in the sign-in UI: later connects succeed. */
    public static void signInPlayer(String displayName, String hiResImageUrl) {
        player = new Player(displayName, hiResImageUrl);
    }

    /** The player is signed out (as when they sign out in a games UI). */
    public static void signOutPlayer() {
        player = null;
    }

    public static boolean isSignedIn() {
        return player != null;
    }

    /** Sets a player's score on a leaderboard (for example another player's, to give a rank). */
    public static void setLeaderboardScore(String leaderboardId, String playerName, long score) {
        Map<String, Long> board = scores.get(leaderboardId);
        if (board == null) {
            board = new HashMap<String, Long>();
            scores.put(leaderboardId, board);
        }
        board.put(playerName, score);
    }

    /** A player's score on a leaderboard, or null when none was submitted. */
    public static Long getLeaderboardScore(String leaderboardId, String playerName) {
        Map<String, Long> board = scores.get(leaderboardId);
        return board == null ? null : board.get(playerName);
    }

    /** Sets an event's count. */
    public static void setEventValue(String eventId, long value) {
        events.put(eventId, value);
    }

    /** An event's count, 0 when never incremented or set. */
    public static long getEventValue(String eventId) {
        Long value = events.get(eventId);
        return value == null ? 0 : value;
    }

    /** Defines an achievement's state (Achievement.STATE_UNLOCKED / STATE_REVEALED / STATE_HIDDEN). */
    public static void setAchievementState(String achievementId, int state) {
        achievements.put(achievementId, state);
    }

    /** An achievement's state, or null when it is unknown. */
    public static Integer getAchievementState(String achievementId) {
        return achievements.get(achievementId);
    }

    /** Adds (or replaces) a quest with one milestone and that milestone's reward data. */
    public static void addQuest(String questId, int state, String milestoneId, byte[] rewardData) {
        quests.put(questId, new Quest(questId, state, new Milestone(milestoneId, rewardData)));
        claimedQuests.remove(questId);
    }

    /**
     * The player completes a quest: its state becomes QUEST_STATE_COMPLETED and the registered
     * QuestUpdateListener is told on the main looper, if its client is still connected then.
     */
    public static void completeQuest(String questId) {
        Quest quest = quests.get(questId);
        if (quest == null) {
            throw new IllegalArgumentException("No quest " + questId);
        }
        final Quest completed = new Quest(questId, QUEST_STATE_COMPLETED, quest.getCurrentMilestone());
        quests.put(questId, completed);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (questUpdateListener != null && questUpdateClient.isConnected()) {
                    questUpdateListener.onQuestCompleted(completed);
                }
            }
        });
    }

    public static boolean isQuestClaimed(String questId) {
        return claimedQuests.contains(questId);
    }

    /** Sets the player stats Stats.loadPlayerStats returns (with no stats set, the load fails). */
    public static void setPlayerStats(int daysSinceLastPlayed, int numberOfSessions) {
        playerStats = new PlayerStats(daysSinceLastPlayed, numberOfSessions);
    }

    /** Forgets everything: no player, scores, events, achievements, quests, stats or listener. */
    public static void reset() {
        player = null;
        scores.clear();
        events.clear();
        achievements.clear();
        quests.clear();
        claimedQuests.clear();
        playerStats = null;
        questUpdateListener = null;
        questUpdateClient = null;
    }
}
