/*
 * play seeds a fresh profile, overwrites the first keyword, adds the guesses to the four-letter
 * list and taps Play; guess types letters into the shared input processor and taps OK; board turns
 * the cell labels' textures into a string; passTime runs one very long frame. delta is static in
 * HeadlessGame, so the @After hook resets it after every test. Each test spies on a
 * DesktopLauncher to check the platform calls the game makes.
 */
package com.obrilio.wordland;

import static com.obrilio.wordland.HeadlessGame.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.obrilio.wordland.desktop.DesktopLauncher;
import com.obrilio.wordland.model.Word;
import com.obrilio.wordland.utils.ProfileInfoSharedPreferences;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** The word game, played from the menu's Play button on the desktop launcher's listener. */
public class WordLandGameScreenTest {
    /**
     * Order matters: a cell's index here picks its letter in ".TSRPW" inside board().
     */
    private static final String[] CELLS = {"letter_bg.png", "typed_letter_bg.png", "typed_letter_selected_bg.png",
            "letter_right_place_bg.png", "letter_wrong_place_bg.png", "letter_wrong_bg.png"};
    private DesktopLauncher listener;
    private WordLandGame game;

    @After
    public void normalTime() {
        delta = 1 / 60f;
    }

    /** A fresh profile (tutorial and level dialog seen, then the given values), keyword and guesses for
     *  the first round when given, then Play. */
    private WordLandGameScreen play(Runnable profile, String keyword, String... guesses) {
        listener = spy(new DesktopLauncher());
        game = start(listener, () -> {
            // Both flags are set so Play goes straight to a round; the profile runnable runs
            // afterwards and can clear them again.
            ProfileInfoSharedPreferences.setIsTutorialShown(true);
            ProfileInfoSharedPreferences.setIsLevelDialogShown(true);
            if (profile != null) profile.run();
        });
        // The word at index 0 is the first round's keyword, so changing its text sets what that
        // round asks for; null keeps the list's own word.
        if (keyword != null) game.getWords().get(0).word = keyword;
        for (String guess : guesses) {
            Word word = new Word();
            word.word = guess;
            // Guesses join the four-letter list so the game accepts them; a word outside it, such
            // as zzzz, is refused.
            game.getAllWords4().add(word);
        }
        tap(withTexture(game, "play_bg.png"));
        frame(game);
        return (WordLandGameScreen) game.getScreen();
    }

    private void guess(String word) {
        // Letters go to the processor field that HeadlessGame keeps, which is the one the current
        // screen installed.
        for (char c : word.toCharArray()) processor.keyTyped(c);
        tap(withText("OK"));
        frame(game);
    }

    /** The board row by row: . not reached, T typed, S takes the next letter, R/P/W right place,
     *  wrong place, not in the word. */
    private String board() {
        StringBuilder s = new StringBuilder();
        for (Actor a : all(stage().getRoot(), new Array<Actor>())) {
            // Only labels with a texture background can be board cells; the texture's asset name
            // is looked up in CELLS, and labels drawn with any other texture are skipped.
            if (!(a instanceof Label) || !(((Label) a).getStyle().background instanceof TextureRegionDrawable)) continue;
            TextureRegionDrawable d = (TextureRegionDrawable) ((Label) a).getStyle().background;
            int i = Arrays.asList(CELLS).indexOf(game.manager.getAssetFileName(d.getRegion().getTexture()));
            // A bar is added when the string holds 4, 9, 14 and so on characters, so rows come out
            // four letters each: "RWRR|STTT|...".
            if (i >= 0) s.append(s.length() % 5 == 4 ? "|" : "").append(".TSRPW".charAt(i));
        }
        return s.toString();
    }

    private void passTime() {
        // A 1000-second frame is longer than the 120-second round clock, so one frame ends a round
        // unless the clock is paused.
        delta = 1000;
        frame(game);
        delta = 1 / 60f;
    }

    @Test
    public void foundWordColoursScoresStarsAndResultThenNextRoundAndMenu() {
        // The level dialog has not been seen, so this round opens with it; the keyword is ball,
        // with bell added as an accepted guess.
        play(() -> ProfileInfoSharedPreferences.setIsLevelDialogShown(false), "ball", "bell");
        assertNotNull(withText("120 seconds a word, points x1, 47 words to level 2"));
        passTime(); // the clock waits for the dialog
        tap(withTexture(game, "close.png"));
        assertTrue(ProfileInfoSharedPreferences.isLevelDialogShown());
        guess("bell");
        // bell against ball: b and both l's are in place and e is not in the word; the first cell
        // of the next row now takes letters.
        assertEquals("RWRR|STTT|....|....|....|....", board());
        assertEquals(1, ProfileInfoSharedPreferences.getTryCount());
        guess("ball");
        assertEquals("RWRR|RRRR|....|....|....|....", board());
        // 4 letters x 10 x level 1 + 120 seconds left
        verify(listener).reportScore(160L);
        verify(listener).reportUnlockedWord();
        assertEquals(160, ProfileInfoSharedPreferences.getProfileLocalScore());
        assertEquals(1, ProfileInfoSharedPreferences.getProfileLocalUnLockedWordCount());
        assertEquals(0, ProfileInfoSharedPreferences.getTryCount());
        assertEquals(3, game.getWords().get(0).star);
        assertNotNull(withText("ball"));
        assertNotNull(withText("+160"));
        assertNotNull(withTexture(game, "star.png"));
        assertNull(withTexture(game, "star_disable.png"));

        tap(withTexture(game, "next.png"));
        frame(game);
        assertNull(withText("+160"));
        assertEquals("STTT|....|....|....|....|....", board());
        assertEquals(1, game.playedHandCount);
        key(Input.Keys.BACK);
        frame(game);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertNotNull(withText("160"));
    }

    @Test
    public void guessNotInWordListShowsToastAndUsesNoTry() {
        play(null, "ball");
        guess("zzzz");
        assertNotNull(withText("Not in word list"));
        assertEquals("TTTT|....|....|....|....|....", board());
        assertEquals(0, ProfileInfoSharedPreferences.getTryCount());
        // The refused row keeps its typed letters, so DEL deletes the last one and that cell
        // becomes the one taking input.
        key(Input.Keys.DEL);
        assertEquals("TTTS|....|....|....|....|....", board());
    }

    @Test
    public void repeatedLetterIsMarkedAtMostItsCountRightPlacesFirstAndUsedRowsStay() {
        play(null, "ball", "lull", "alas");
        guess("lull");
        guess("alas");
        // In lull, the l's in places 3 and 4 are right and use up both l's of ball, so the first l
        // gets W; in alas, a and l are in wrong places, and the second a gets W because ball has
        // only one a.
        assertEquals("WWRR|PPWW|STTT|....|....|....", board());
        key(Input.Keys.BACK);
        tap(withTexture(game, "play_bg.png"));
        // After leaving and pressing Play again, the two used rows are still on the board, now all
        // marked W.
        assertEquals("WWWW|WWWW|STTT|....|....|....", board());
    }

    @Test
    public void lostByTriesAndByTimeKeepsKeywordLocked() {
        play(null, "ball", "bell");
        // Stubbed on the spy so the award ad counts as loaded.
        doReturn(true).when(listener).isAwardAdLoaded();
        for (int i = 0; i < 6; i++) guess("bell");
        assertNotNull(withText("No tries left"));
        assertNull(withText("ball"));
        assertEquals(0, ProfileInfoSharedPreferences.getTryCount());
        verify(listener).showAwardAd();
        // Showing the award ad stores a time about 30 minutes ahead.
        assertTrue(ProfileInfoSharedPreferences.getVideoAdShownMilles() > System.currentTimeMillis() + 29 * 60 * 1000L);

        tap(withTexture(game, "next.png"));
        frame(game);
        assertEquals("STTT|....|....|....|....|....", board());
        passTime();
        assertNotNull(withText("Time is up"));
        assertNotNull(withText("0"));
        verify(listener).showAwardAd(); // not again within 30 minutes
        assertEquals(0, ProfileInfoSharedPreferences.getProfileLocalUnLockedWordCount());
        // Neither loss unlocks ball: it stays the first word, and no unlock is reported.
        assertEquals("ball", game.getWords().get(0).word);
        verify(listener, times(0)).reportUnlockedWord();
    }

    @Test
    public void hintFixesFirstUnknownLetterThenHintAdAndAddNewHint() {
        WordLandGameScreen screen = play(null, "ball", "bell", "call", "back");
        // The second round asks for ball too.
        game.getWords().get(1).word = "ball";
        // Stubbed on the spy so tapping the disabled hint icon can show a hint ad.
        doReturn(true).when(listener).isHintAdLoaded();
        assertNotNull(withText("1")); // the menu's daily hint
        guess("bell");
        tap(withTexture(game, "hint_icon.png"));
        // The hint fixes the first place still unknown: after bell only the a is unknown, so place
        // 2 of the new row turns R.
        assertEquals("RWRR|SRTT|....|....|....|....", board());
        assertEquals(0, ProfileInfoSharedPreferences.getHintCount());
        assertFalse(ProfileInfoSharedPreferences.getCanUseHint());
        verify(listener).sendEvent("Game", "Hint", "Used");

        tap(withTexture(game, "hint_disable_icon.png"));
        verify(listener).showHintAd();
        verify(listener, times(2)).loadHintAd();
        screen.addNewHint();
        frame(game);
        assertEquals(1, ProfileInfoSharedPreferences.getHintCount());
        assertNotNull(withText("1"));
        assertNotNull(withText("You earn a hint"));
        tap(withTexture(game, "hint_disable_icon.png")); // one hint a word
        assertEquals(1, ProfileInfoSharedPreferences.getHintCount());

        // Three letters fill the row because the hinted a is already in place: b, a, l, l.
        guess("bll");
        assertEquals("RWRR|RRRR|....|....|....|....", board());
        assertTrue(ProfileInfoSharedPreferences.getCanUseHint());

        tap(withTexture(game, "next.png"));
        frame(game);
        guess("call");
        guess("back");
        tap(withTexture(game, "hint_icon.png")); // every place known: nothing to reveal, the hint is kept
        assertEquals("WRRR|RRWW|STTT|....|....|....", board());
        assertEquals(1, ProfileInfoSharedPreferences.getHintCount());
        assertTrue(ProfileInfoSharedPreferences.getCanUseHint());
        verify(listener).sendEvent("Game", "Hint", "Used");
    }

    @Test
    public void adBetweenRoundsWaitsThenStartsRoundUnlessAnAdIsShowing() throws InterruptedException {
        WordLandGameScreen screen = play(null, null);
        // These counters make the next tap on next show an ad and then wait adWaitSeconds before
        // the new round starts.
        game.adShowHandCount = 1;
        game.playedHandCount = 1;
        game.adWaitSeconds = 0.1f;
        passTime();
        tap(withTexture(game, "next.png"));
        assertEquals(1, game.playedHandCount);
        // The round is held back until the wait has passed, and no clock label is shown meanwhile.
        assertTrue(screen.isNeedInitializeGame());
        verify(listener).showAds();
        verify(listener, times(2)).loadAds();
        assertNull(withText("120"));
        long end = System.currentTimeMillis() + 2000;
        // The wait runs on wall-clock time, so the loop sleeps between frames until the 120 clock
        // label appears, for up to 2 seconds.
        while (withText("120") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            frame(game);
        }
        assertNotNull(withText("120"));
        assertFalse(screen.isNeedInitializeGame());

        screen.setAdShowing(true);
        passTime(); // the clock waits for the ad
        assertNotNull(withText("120"));
        screen.setAdShowing(false);
        passTime();
        // With an ad showing when next is tapped, the round is still held back after 300 ms, past
        // the 0.1 s wait.
        screen.setAdShowing(true);
        tap(withTexture(game, "next.png"));
        Thread.sleep(300);
        frame(game);
        assertTrue(screen.isNeedInitializeGame());
        assertNull(withText("120"));
    }

    @Test
    public void dayCountAndAchievements() {
        // The same yyyy-MM-dd form the stored day count uses, built from today's date so the
        // stored 5 counts as today's.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        play(() -> ProfileInfoSharedPreferences.setWordCountOfDay(today + ":5"), null);
        game.adShowHandCount = 10;
        // two words, a lost round, five words in a row
        for (int i = 0; i < 8; i++) {
            if (i == 2) passTime();
            else guess(game.getWords().get(ProfileInfoSharedPreferences.getProfileLocalUnLockedWordCount()).word);
            // By the seventh round only four words in a row have been found since the loss, so
            // this report has not come yet.
            if (i == 6) verify(listener, times(0)).reportAchievement(2, 3, 100L);
            tap(withTexture(game, "next.png"));
            frame(game);
        }
        // 5 stored plus 7 found words gives 12 for today.
        assertEquals(today + ":12", ProfileInfoSharedPreferences.getWordCountOfDay());
        // Once per found word; the lost round reports nothing.
        verify(listener, times(7)).incrementEvent(6);
        verify(listener).reportAchievement(0);
        verify(listener, times(7)).reportAchievement(1, 100L);
        verify(listener, times(7)).reportAchievement(16, 17, 100L);
        verify(listener, times(7)).reportAchievement(17, 18, 200L);
        verify(listener, times(7)).reportAchievement(18, 300L);
        verify(listener).reportAchievement(2, 3, 100L);
        verify(listener).reportAchievement(6, 7, 100L);
    }
}
