/*
 * Exercises the activity's Play Games integration against the Games class. It covers sign-in
 * through the button and automatic sign-in, and menu buttons that sign in first and then open
 * leaderboards, achievements and quests. It also covers score and word reports made while
 * connecting, while disconnected and while signed in, as well as achievement states with their
 * points and quest claiming. The helpers at the end find the sign-in button, cancel a pending
 * sign-in, and read the next activity started for a result. That reader skips the storage
 * permission request, so tests see only games intents.
 */
package com.obrilio.wordland.android;

import static com.obrilio.wordland.HeadlessGame.tap;
import static com.obrilio.wordland.HeadlessGame.withTexture;
import static com.obrilio.wordland.HeadlessGame.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.obrilio.wordland.android.constants.GamePlayServiceIds;
import com.obrilio.wordland.utils.ProfileInfoSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** Sign-in, the games buttons, scores, achievements and quests against the Play Games stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AndroidSignInTest {
    /**
     * These are the score and unlocked-word leaderboard ids and the event whose count mirrors
     * unlocked words. The tests use them both to seed Games and to read it back.
     */
    static final String SCORES = "CgkIjPak_MYCEAIQBg", WORDS = "CgkIjPak_MYCEAIQBw",
            EVENT = "wordland-unlock-words-event";

    @Before
    public void reset() {
        AndroidGame.reset();
    }

    @Test
    public void signInButtonStoresThePlayerAndReconcilesWithTheServer() throws Exception {
        AndroidGame a = AndroidGame.start();
        // With no signed-in player, start() launches a sign-in intent at once, and the button
        // stays visible until a sign-in succeeds.
        assertEquals(Games.ACTION_SIGN_IN, next(a).intent.getAction());
        SignInButton button = signInButton(a.activity);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The player image is served from a temp copy of a bundled PNG through a file URI, so the
        // background image fetch has real bytes to read.
        File png = File.createTempFile("player", ".png");
        Files.copy(new File("src/main/assets/account.png").toPath(), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Games.signInPlayer("Ann", png.toURI().toString());
        // Bob's higher score puts Ann at rank 2 after reconciling. The event at 12 is below the
        // local 15 unlocked words, so 15 is pushed to both the word board and the event.
        Games.setLeaderboardScore(SCORES, "Ann", 1000);
        Games.setLeaderboardScore(SCORES, "Bob", 5000);
        Games.setEventValue(EVENT, 12);
        Games.addQuest("q1", 2, "m1", new byte[0]);
        Games.addQuest("q2", 2, "m2", new byte[0]);
        Games.addQuest("expired", 5, "m3", new byte[0]); // not asked for: not on the badge
        Games.setPlayerStats(8, 250);
        ProfileInfoSharedPreferences.setProfileUnLockedWordCount(15);

        // The click connects and reconciles the profile with the server. One frame then lets the
        // render thread draw the player name and the quest badge for the two quests in state 2.
        button.performClick();
        a.frame();

        assertTrue(ProfileInfoSharedPreferences.isLogin());
        assertEquals("Ann", ProfileInfoSharedPreferences.getProfileName());
        assertEquals(4000, ProfileInfoSharedPreferences.getProfileScore());
        assertEquals(4000L, (long) Games.getLeaderboardScore(SCORES, "Ann"));
        assertEquals(2, ProfileInfoSharedPreferences.getProfileRank());
        assertEquals(15L, (long) Games.getLeaderboardScore(WORDS, "Ann"));
        assertEquals(15, Games.getEventValue(EVENT));
        assertEquals(2, a.game.questCount);
        assertTrue(ShadowToast.showedToast("Hoşgeldiniz. Bir haftadır giriş yapmadınız, acele edin ve rakiplerinizi yakalayın!"));
        assertNotNull(withText("Ann"));
        assertNotNull(withTexture(a.game, "badge2.png"));
        assertEquals(View.GONE, button.getVisibility());
        // The profile image is stored from a background fetch. Up to 30 rounds of a 50 ms sleep
        // plus 200 ms of looper time wait for it, and the image is then checked only by its
        // leading characters.
        for (int i = 0; i < 30 && ProfileInfoSharedPreferences.getProfileImage() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(String.valueOf(ProfileInfoSharedPreferences.getProfileImage()).startsWith("iVBORw0KGgo"));
    }

    @Test
    public void signsInAutomaticallyWhenThePlayerIsKnown() {
        // A stored profile with score 5000 and 5 unlocked words, plus a signed-in player, makes
        // start() connect without any sign-in intent. The local 5000 beats the board's 1000 and is
        // uploaded. The event's 20 beats the local 5 and is copied into the profile, so the event
        // must be matched by its id.
        RuntimeEnvironment.getApplication().getSharedPreferences("wordlandeng_profile", 0).edit()
                .putLong("score", 5000).putInt("unlockedWin", 5).commit();
        Games.signInPlayer("Ann", null);
        Games.setLeaderboardScore(SCORES, "Ann", 1000);
        Games.setEventValue(GamePlayServiceIds.IDS[9], 3); // another event, known first
        Games.setEventValue(EVENT, 20);
        AndroidGame a = AndroidGame.start();
        assertNull(next(a));
        assertTrue(ProfileInfoSharedPreferences.isLogin());
        assertEquals(5000L, (long) Games.getLeaderboardScore(SCORES, "Ann"));
        assertEquals(20, ProfileInfoSharedPreferences.getProfileUnLockedWordCount());
        assertNotNull(withText("Ann"));
    }

    @Test
    public void menuButtonsSignInFirstThenOpenTheGamesUi() {
        AndroidGame a = AndroidGame.start();
        // The automatic sign-in is cancelled first, leaving a signed-out menu in which the quests
        // button is not drawn.
        decline(a, next(a));
        assertNull(withTexture(a.game, "games_quests_white.png"));
        // While signed out, each games button starts the sign-in intent with request code 9001
        // instead of its own UI.
        IntentForResult signIn = tapFor(a, "leaderboards_bg.png");
        assertEquals(9001, signIn.requestCode);
        decline(a, signIn);
        signIn = tapFor(a, "achievement_bg.png");
        assertEquals(Games.ACTION_SIGN_IN, signIn.intent.getAction());

        // Four open quests are seeded before the OK result; after connecting they show up as the
        // badge3 texture.
        Games.signInPlayer("Ann", null);
        for (int i = 0; i < 4; i++)
            Games.addQuest("q" + i, 2, "m" + i, new byte[0]);
        // Delivering RESULT_OK to the pending sign-in connects the player. The frame applies the
        // menu changes before the buttons are tapped again.
        shadowOf(a.activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        a.frame();
        // Once signed in, each button opens its own UI: 9002 for leaderboards, 9003 for
        // achievements, 9004 for quests.
        IntentForResult ui = tapFor(a, "leaderboards_bg.png");
        assertEquals(Games.ACTION_LEADERBOARDS, ui.intent.getAction());
        assertEquals(9002, ui.requestCode);
        ui = tapFor(a, "achievement_bg.png");
        assertEquals(Games.ACTION_ACHIEVEMENTS, ui.intent.getAction());
        assertEquals(9003, ui.requestCode);
        ui = tapFor(a, "games_quests_white.png");
        assertEquals(Games.ACTION_QUESTS, ui.intent.getAction());
        assertEquals(9004, ui.requestCode);
        assertNotNull(withTexture(a.game, "badge3.png"));
    }

    @Test
    public void scoreAndUnlockedWordConnectedOfflineAndAsGuest() {
        // Only onCreate runs here, so the connection stays pending on the main looper until idle()
        // below, and reports made before that point are kept locally.
        WordLandAndroidApplication app = Robolectric.buildActivity(WordLandAndroidApplication.class).create().get();
        ProfileInfoSharedPreferences.setIsLogin(true);
        Games.signInPlayer("Ann", null);
        Games.setLeaderboardScore(SCORES, "Ann", 20);
        Games.setEventValue(EVENT, 0);
        // Before the connection completes, 50 points and one word go to the profile while the
        // board keeps 20. idle() then completes the connection, which pushes 50 to the board and 1
        // to the event.
        app.reportScore(50);
        app.reportUnlockedWord();
        assertEquals(50, ProfileInfoSharedPreferences.getProfileScore());
        assertEquals(1, ProfileInfoSharedPreferences.getProfileUnLockedWordCount());
        assertEquals(20L, (long) Games.getLeaderboardScore(SCORES, "Ann"));
        AndroidGame.idle();
        assertTrue(app.isAuthanticated());
        assertEquals(50L, (long) Games.getLeaderboardScore(SCORES, "Ann"));
        assertEquals(1, Games.getEventValue(EVENT));

        // While connected, reports reach the service directly: 50 + 100 = 150 on the score board,
        // and 2 on the word board and on the event.
        app.reportScore(100);
        app.reportUnlockedWord();
        assertEquals(150L, (long) Games.getLeaderboardScore(SCORES, "Ann"));
        assertEquals(2L, (long) Games.getLeaderboardScore(WORDS, "Ann"));
        assertEquals(2, Games.getEventValue(EVENT));
        assertEquals(2, ProfileInfoSharedPreferences.getProfileUnLockedWordCount());

        // A reconnect-required result drops the connection. Later reports go to the local guest
        // counters (30 points, 1 word) and leave the stored profile score at 150.
        app.onActivityResult(9002, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        app.reportScore(30);
        app.reportUnlockedWord();
        assertEquals(30, app.getProfileLocalScore());
        assertEquals(1, app.getProfileLocalUnLockedWordCount());
        assertEquals(150, ProfileInfoSharedPreferences.getProfileScore());
    }

    @Test
    public void achievementsUnlockRevealAndAddPoints() {
        Games.signInPlayer("Ann", null);
        AndroidGame a = AndroidGame.start();
        String[] ids = GamePlayServiceIds.IDS;
        int u = Achievement.STATE_UNLOCKED, r = Achievement.STATE_REVEALED, h = Achievement.STATE_HIDDEN;
        // These are the starting states by achievement index. Only revealed achievements get
        // unlocked, so indexes 1 and 4 stay hidden and index 2 stays unlocked.
        int[] states = {r, h, u, r, h, r, h, h};
        for (int i = 0; i < states.length; i++)
            Games.setAchievementState(ids[i], states[i]);
        a.activity.reportAchievement(0);
        a.activity.reportAchievement(1);
        a.activity.reportAchievement(2);
        // Points are added only when an unlock happens. Index 3 gives 100 and the hidden index 4
        // gives none. The three-argument call unlocks 5, reveals 6 and adds 200, so both profile
        // and board reach 300.
        a.activity.reportAchievement(3, 100L);
        a.activity.reportAchievement(4, 100L);
        a.activity.reportAchievement(5, 6, 200L);
        // revealAchievement moves 7 from hidden to revealed, and incrementEvent(9) raises the
        // event with id IDS[9] from 0 to 1.
        a.activity.revealAchievement(7);
        a.activity.incrementEvent(9);
        AndroidGame.idle();
        int[] expected = {u, h, u, u, h, u, r, r};
        for (int i = 0; i < expected.length; i++)
            assertEquals(ids[i], expected[i], (int) Games.getAchievementState(ids[i]));
        assertEquals(1, Games.getEventValue(ids[9]));
        assertEquals(300, ProfileInfoSharedPreferences.getProfileScore());
        assertEquals(300L, (long) Games.getLeaderboardScore(SCORES, "Ann"));
    }

    @Test
    public void completedQuestsAreClaimedWithTheirReward() {
        Games.signInPlayer("Ann", null);
        // The good quest carries a JSON reward with a score and a message. The bad one has no
        // JSON, so claiming it falls back to 8000 points and the default congratulation toast.
        Games.addQuest("good", 2, "m1", "{\"score\":500,\"message\":\"Well done\"}".getBytes());
        Games.addQuest("bad", 2, "m2", "no json".getBytes());
        AndroidGame a = AndroidGame.start();
        assertEquals(2, a.game.questCount);
        Games.completeQuest("good");
        // A single frame is enough for the claim, the toast, the added score and the decremented
        // quest count.
        a.frame();
        assertTrue(Games.isQuestClaimed("good"));
        assertEquals("Well done", ShadowToast.getTextOfLatestToast());
        assertEquals(500, ProfileInfoSharedPreferences.getProfileScore());
        assertEquals(1, a.game.questCount);
        Games.completeQuest("bad");
        a.frame();
        assertTrue(Games.isQuestClaimed("bad"));
        assertEquals("Congratulations, you won 8000 points!", ShadowToast.getTextOfLatestToast());
        // 500 + 8000 = 8500 reaches the board because the player is signed in.
        assertEquals(8500L, (long) Games.getLeaderboardScore(SCORES, "Ann"));
        assertEquals(0, a.game.questCount);
    }

    /**
     * Scans only the direct children of the content view and returns the first SignInButton, or
     * null when none is attached.
     */
    static SignInButton signInButton(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof SignInButton)
                return (SignInButton) content.getChildAt(i);
        return null;
    }

    /**
     * Answers a pending sign-in with RESULT_CANCELED, then renders a frame so the menu shows the
     * signed-out state.
     */
    static void decline(AndroidGame a, IntentForResult signIn) {
        shadowOf(a.activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        a.frame();
    }

    /**
     * Taps whatever withTexture finds for the asset, renders a frame to run the tap, and returns
     * the next activity started for a result.
     */
    static IntentForResult tapFor(AndroidGame a, String asset) {
        tap(withTexture(a.game, asset));
        a.frame();
        return next(a);
    }

    /**
     * Recursively skips each started activity with request code 2909, the storage permission
     * request code asserted in AndroidStartJobsTest, so the permission prompt never stands in for
     * a games intent. Returns null once nothing else was started.
     */
    static IntentForResult next(AndroidGame a) {
        IntentForResult r = shadowOf(a.activity).getNextStartedActivityForResult();
        return r != null && r.requestCode == 2909 ? next(a) : r;
    }
}
