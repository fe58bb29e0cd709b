/*
 * main opens a 480x800 LWJGL3 window and hands a new launcher to WordLandGame, which calls back
 * through the five listener interfaces for its platform services. The ad, analytics, sign-in and
 * store callbacks are empty or return false, so the game sees no loaded ad, no signed-in player
 * and no rate popup. reportScore and reportUnlockedWord each read the stored value through its
 * getter and write the new value through the matching setter. The launcher has no fields, so every
 * instance reads and writes the same static store.
 */
package com.obrilio.wordland.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.obrilio.wordland.WordLandGame;
import com.obrilio.wordland.utils.ProfileInfoSharedPreferences;

/**
 * Desktop start. The launcher is the game's platform object: profile stats live in
 * ProfileInfoSharedPreferences, scores and unlocked words go to the local profile values, and
 * there is no ad network, sign-in, analytics service or store on the desktop.
 */
public class DesktopLauncher implements WordLandGame.AdListener, WordLandGame.GoogleAnalyticsListener,
        WordLandGame.SocialGameListener, WordLandGame.RunNativeCommandsListener,
        WordLandGame.ProfileStatsListener {

    /**
     * The listener exists before the game, so WordLandGame has its platform object from
     * construction; Lwjgl3Application then runs the loop and does not return until the window
     * closes.
     */
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("WordLand");
        // HeadlessGame also reports a 480x800 screen, so the tests lay out at the same size as
        // this window.
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new WordLandGame(new DesktopLauncher()), config);
    }

    // AdListener: no ad network, so nothing loads and nothing shows.
    @Override public void showAds() { }
    @Override public void createAds() { }
    @Override public void loadAds() { }
    /**
     * Always false, so the game never gets a loaded award ad here; a test spies on the launcher
     * and stubs this to true to reach the ad path.
     */
    @Override public boolean isAwardAdLoaded() { return false; }
    @Override public void showAwardAd() { }
    @Override public void loadAwardAd() { }
    @Override public void showHintAd() { }
    @Override public void loadHintAd() { }
    /**
     * Always false for the same reason; a test stubs this one on a spy to let the disabled hint
     * icon show a hint ad.
     */
    @Override public boolean isHintAdLoaded() { return false; }

    // GoogleAnalyticsListener: no analytics service.
    @Override public void sendEvent(String category, String action, String label) { }
    @Override public void sendScreen(String screenName) { }

    // SocialGameListener: nobody signs in; progress stays in the local profile values.
    @Override public boolean isAuthanticated() { return false; }
    @Override public void login() { }
    @Override public void initialize() { }
    @Override public void showAchievements() { }
    @Override public void showLeaderBoards() { }
    @Override public void reportAchievement(int resourceId) { }
    @Override public void reportAchievement(int resourceId, long increment) { }
    @Override public void reportAchievement(int resourceId, int step, long increment) { }
    @Override public void revealAchievement(int resourceId) { }
    @Override public void getPlayerStats() { }
    @Override public void showQuests() { }
    @Override public void incrementEvent(int i) { }

    /**
     * Read-modify-write of the stored total: with 1250 stored, reportScore(160) leaves 1410.
     */
    @Override
    public void reportScore(long score) {
        setProfileLocalScore(getProfileLocalScore() + score);
    }

    @Override
    public void reportUnlockedWord() {
        // One more per call: a fresh profile goes from 0 to 1 after its first found word.
        setProfileLocalUnLockedWordCount(getProfileLocalUnLockedWordCount() + 1);
    }

    // RunNativeCommandsListener: no store, no native settings, no sign-in button.
    @Override public boolean canShowRateAppPopup() { return false; }
    @Override public void openSettings() { }
    @Override public void changeVisibilitySignInButon(boolean isVisible) { }
    @Override public void openMarketUrl() { }

    // ProfileStatsListener
    @Override public int getTryCount() { return ProfileInfoSharedPreferences.getTryCount(); }
    @Override public void setTryCount(int tryCount) { ProfileInfoSharedPreferences.setTryCount(tryCount); }
    @Override public String getWordCountOfDay() { return ProfileInfoSharedPreferences.getWordCountOfDay(); }
    @Override public void setWordCountOfDay(String wordCountOfDay) { ProfileInfoSharedPreferences.setWordCountOfDay(wordCountOfDay); }
    @Override public boolean canUseHint() { return ProfileInfoSharedPreferences.getCanUseHint(); }
    @Override public void setCanUseHint(boolean boolValue) { ProfileInfoSharedPreferences.setCanUseHint(boolValue); }
    @Override public int getHintCount() { return ProfileInfoSharedPreferences.getHintCount(); }
    @Override public void setHintCount(int hintCount) { ProfileInfoSharedPreferences.setHintCount(hintCount); }
    /**
     * Times in milliseconds; once the daily hint is granted, the stored value lies about a day
     * ahead of now.
     */
    @Override public long getHintShownMilles() { return ProfileInfoSharedPreferences.getHintShownMilles(); }
    @Override public void setHintShownMilles(long timeInMille) { ProfileInfoSharedPreferences.setHintShownMilles(timeInMille); }
    @Override public long getVideoAdShownMilles() { return ProfileInfoSharedPreferences.getVideoAdShownMilles(); }
    @Override public void setVideoAdShownMilles(long timeInMille) { ProfileInfoSharedPreferences.setVideoAdShownMilles(timeInMille); }
    @Override public boolean isLevelDialogShown() { return ProfileInfoSharedPreferences.isLevelDialogShown(); }
    @Override public void setIsLevelDialogShown(boolean isLevelDialogShown) { ProfileInfoSharedPreferences.setIsLevelDialogShown(isLevelDialogShown); }
    @Override public boolean isTutorialShown() { return ProfileInfoSharedPreferences.isTutorialShown(); }
    @Override public void setIsTutorialShown(boolean isTutorialShown) { ProfileInfoSharedPreferences.setIsTutorialShown(isTutorialShown); }
    @Override public long getProfileLocalScore() { return ProfileInfoSharedPreferences.getProfileLocalScore(); }
    @Override public void setProfileLocalScore(long localScore) { ProfileInfoSharedPreferences.setProfileLocalScore(localScore); }
    @Override public int getProfileLocalUnLockedWordCount() { return ProfileInfoSharedPreferences.getProfileLocalUnLockedWordCount(); }
    @Override public void setProfileLocalUnLockedWordCount(int localUnLockedWordCount) { ProfileInfoSharedPreferences.setProfileLocalUnLockedWordCount(localUnLockedWordCount); }
}
