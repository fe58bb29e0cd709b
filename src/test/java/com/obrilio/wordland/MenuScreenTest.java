/*
 * Every test except the first goes through HeadlessGame.start, which clears both preference files
 * and runs the optional seeding runnable before create(), so no test sees another's profile.
 * Screens are driven by tapping actors found by texture or text on the stage that currently holds
 * input, and frames advance only when a test calls frame.
 */
package com.obrilio.wordland;

import static com.obrilio.wordland.HeadlessGame.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obrilio.wordland.desktop.DesktopLauncher;
import com.obrilio.wordland.utils.PreferencesUtils;
import com.obrilio.wordland.utils.ProfileInfoSharedPreferences;

import org.junit.Test;

/** The start, the menu and the screens its buttons open, on the desktop launcher's listener. */
public class MenuScreenTest {

    @Test
    public void createReadsListsAndSplashLoadsEveryAssetThenMenu() {
        // boot without start, so the splash's asset queue can be checked before any frame loads
        // from it.
        boot();
        WordLandGame game = new WordLandGame(new DesktopLauncher());
        game.create();
        assertTrue(game.getWords().size() >= 893);
        assertEquals(19, game.getLevels().size());
        assertFalse(game.getAllWords4().isEmpty() || game.getAllWords5().isEmpty() || game.getAllWords6().isEmpty()
                || game.getAllWords7().isEmpty() || game.getAllWords8().isEmpty());
        assertTrue(game.getScreen() instanceof SplashScreen);
        // Sixty assets are queued by the time create() returns.
        assertEquals(5 + 10 + 45, game.manager.getQueuedAssets()); // fonts, sounds, textures
        // A ten-second wall-clock cap makes a stuck splash fail the assertion below instead of
        // looping forever.
        long end = System.currentTimeMillis() + 10000;
        while (!(game.getScreen() instanceof MenuScreen) && System.currentTimeMillis() < end) frame(game);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertTrue(game.manager.isFinished());
    }

    @Test
    public void menuShowsLevelPercentGuestRankAndHints() {
        start(new DesktopLauncher(), () -> {
            ProfileInfoSharedPreferences.setProfileLocalUnLockedWordCount(69);
            ProfileInfoSharedPreferences.setProfileLocalScore(1250);
            ProfileInfoSharedPreferences.setHintCount(3);
            // A hint time this far ahead keeps the daily hint from being granted, so the count
            // shown stays 3.
            ProfileInfoSharedPreferences.setHintShownMilles(Long.MAX_VALUE);
        });
        // 69 words fall in level 2, and 22 words past its start at 47 give 2200/44.1, about 49.9,
        // shown as %49; Guest appears because the desktop listener never reports a signed-in
        // player.
        for (String shown : new String[] {"Guest", "Level 2", "%49", "69", "1250", "-", "3"})
            assertNotNull(shown, withText(shown));
    }

    @Test
    public void dailyHintOncePer24HoursWithToast() throws InterruptedException {
        WordLandGame game = start();
        assertNotNull(withText("1"));
        // Granting the daily hint stores a next-hint time at least 23 hours ahead.
        assertTrue(ProfileInfoSharedPreferences.getHintShownMilles() > System.currentTimeMillis() + 23 * 3600 * 1000L);
        String toast = "Congratulations, you earn hint";
        long end = System.currentTimeMillis() + 2500;
        // The toast is not up right after start; the loop sleeps real time between frames so
        // wall-clock work can run, and gives up after 2.5 seconds.
        while (withText(toast) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            frame(game);
        }
        assertNotNull(withText(toast));
        // Entering the menu again within the window grants nothing more, so there is still one
        // hint.
        game.setScreen(game.getMenuScreen());
        assertNotNull(withText("1"));
        assertEquals(1, ProfileInfoSharedPreferences.getHintCount());
    }

    @Test
    public void playShowsTutorialOnlyTheFirstTimeThenTheGame() {
        WordLandGame game = start();
        tap(withTexture(game, "play_bg.png"));
        assertTrue(game.getScreen() instanceof TutorialScreen);
        // Two next taps reach the last tutorial page, whose close button leads into the game.
        tap(withTexture(game, "next.png"));
        tap(withTexture(game, "next.png"));
        tap(withTexture(game, "close.png"));
        assertTrue(game.getScreen() instanceof WordLandGameScreen);
        game.setScreen(game.getMenuScreen());
        // The tutorial-shown flag is now set, so Play goes straight to the game.
        tap(withTexture(game, "play_bg.png"));
        assertTrue(game.getScreen() instanceof WordLandGameScreen);
    }

    @Test
    public void helpShowsTheTutorialPagesThenTheMenu() {
        WordLandGame game = start();
        // Captured before leaving, so the final check looks at the old menu's stage, not the one
        // built on return.
        Stage menuStage = stage();
        tap(withTexture(game, "help.png"));
        assertTrue(game.getScreen() instanceof TutorialScreen);
        assertNull(withTexture(game, "letter_wrong_place_bg.png"));
        tap(withTexture(game, "next.png"));
        assertNotNull(withTexture(game, "letter_wrong_place_bg.png"));
        tap(withTexture(game, "next.png"));
        assertNull(withTexture(game, "next.png"));
        assertNotNull(withTexture(game, "close.png"));
        key(Input.Keys.BACK);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertEquals(0, menuStage.getActors().size); // the last visit's stage is disposed
    }

    @Test
    public void settingsStoreSoundAndKeyboardType() {
        WordLandGame game = start();
        tap(withTexture(game, "settings_bg.png"));
        assertTrue(game.getScreen() instanceof PreferenceScreen);
        tap(withText("Sound"));
        assertFalse(PreferencesUtils.getPreferredSoundEffect());
        // Tapping the label of type 0 moves to type 1 and relabels the control.
        tap(withText(PreferencesUtils.keyboardTypeArray[0]));
        assertEquals(1, PreferencesUtils.getPreferredKeyboardType());
        assertNotNull(withText(PreferencesUtils.keyboardTypeArray[1]));
        tap(withTexture(game, "home.png"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void levelAndPercentAtBandEdges() {
        // Pairs of word count and expected level: negatives count as level 1, 47 opens level 2,
        // 140 opens level 4, 853 opens level 19, and counts past the last band stay at 19.
        int[][] levels = {{-5, 1}, {0, 1}, {46, 1}, {47, 2}, {139, 3}, {140, 4}, {852, 18}, {853, 19}, {892, 19}, {5000, 19}};
        for (int[] l : levels) assertEquals("words " + l[0], l[1], MenuScreen.getLevel(l[0]));
        // The percent is 0 at a band's first count (0 and 47) and capped at 100 from 892 up.
        assertEquals(0, MenuScreen.getLevelPercent(0), 0);
        assertEquals(0, MenuScreen.getLevelPercent(47), 0);
        assertEquals(2200 / 44.1f, MenuScreen.getLevelPercent(69), 0.01);
        assertEquals(100, MenuScreen.getLevelPercent(892), 0);
        assertEquals(100, MenuScreen.getLevelPercent(893), 0);
    }

    @Test
    public void bonusAchievementForTheWordCount() {
        // A spy, so the achievement calls made during start can be verified.
        DesktopLauncher listener = spy(new DesktopLauncher());
        // This seeds the profile's word count, not the local one, before create(); with ten words,
        // start makes the 10/100 report and reveals 11.
        start(listener, () -> ProfileInfoSharedPreferences.setProfileUnLockedWordCount(10));
        verify(listener).reportAchievement(10, 100L);
        verify(listener).revealAchievement(11);
    }
}
