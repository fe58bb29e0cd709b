/*
 * Drives the Android game under Robolectric to the game screen and checks the ad paths. It checks
 * which interstitial network shows on successive showAds calls and that an open ad sets the
 * screen's ad-showing flag until it is closed. It also checks that an award-video click adds
 * points, that a hint-ad click adds a hint, and that analytics hits arrive in screen order. Every
 * test calls play() after the @Before reset, so the ad classes start with no recorded instances.
 */
package com.obrilio.wordland.android;

import static com.obrilio.wordland.HeadlessGame.tap;
import static com.obrilio.wordland.HeadlessGame.withTexture;
import static com.obrilio.wordland.HeadlessGame.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;
import com.obrilio.wordland.BaseGameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Interstitials, the award video and the hint ad over the game screen; analytics hits. */
@RunWith(RobolectricTestRunner.class)
public class AndroidAdsTest {
    /**
     * Set by play(), so each test must call play() before touching these fields.
     */
    AndroidGame a;
    BaseGameScreen screen;

    @Before
    public void reset() {
        AndroidGame.reset();
    }

    /**
     * Marks the tutorial as shown before tapping the play button, then renders one frame so the
     * tap's screen change is applied before the current screen is read.
     */
    void play() {
        a = AndroidGame.start();
        a.activity.setIsTutorialShown(true);
        tap(withTexture(a.game, "play_bg.png"));
        a.frame();
        screen = (BaseGameScreen) a.game.getScreen();
    }

    @Test
    public void interstitialsFollowTheNetworkTypeAndPauseTheGame() throws Exception {
        play();
        // Index 0 of each network's instance list is the interstitial that showAds uses; the award
        // and hint ads are later AdMob instances.
        InterstitialAd admob = InterstitialAd.instances().get(0);
        com.facebook.ads.InterstitialAd fb = com.facebook.ads.InterstitialAd.instances().get(0);
        assertEquals("wordland-interstitial-ad-unit", admob.getAdUnitId());
        // With the network type left as start() set it, the first call shows the AdMob ad and the
        // next call the Facebook ad. idle() runs the main-looper callback that actually shows the
        // ad.
        a.activity.showAds();
        AndroidGame.idle();
        assertSame(admob, InterstitialAd.showing());
        assertTrue(screen.isAdShowing());
        admob.close();
        AndroidGame.idle();
        assertFalse(screen.isAdShowing());
        a.activity.showAds();
        AndroidGame.idle();
        assertSame(fb, com.facebook.ads.InterstitialAd.showing());
        assertTrue(screen.isAdShowing());
        fb.close();

        // After reloading with the type set to 4, the order starts from the Facebook ad and then
        // returns to AdMob.
        a.activity.loadAds();
        AndroidGame.idle();
        a.game.adNetworkType = 4;
        a.activity.showAds();
        AndroidGame.idle();
        assertSame(fb, com.facebook.ads.InterstitialAd.showing());
        fb.close();
        a.activity.showAds();
        AndroidGame.idle();
        assertSame(admob, InterstitialAd.showing());

        // Requesting a re-initialisation and setting 50 unlocked words before the close makes the
        // close handler start a new level. The loop allows up to 40 frames, about two seconds, for
        // "Level 2" to be drawn.
        screen.setNeedInitializeGame(true);
        a.activity.setProfileLocalUnLockedWordCount(50);
        admob.close();
        AndroidGame.idle();
        assertFalse(screen.isAdShowing());
        for (int i = 0; i < 40 && withText("Level 2") == null; i++) {
            Thread.sleep(50);
            a.frame();
        }
        assertNotNull(withText("Level 2"));
    }

    @Test
    public void awardVideoClickGivesPointsAndHintAdClickGivesAHint() {
        play();
        // Instances are indexed in creation order: 0 is the interstitial, 1 the award video, 2 the
        // hint ad.
        InterstitialAd video = InterstitialAd.instances().get(1), hint = InterstitialAd.instances().get(2);
        a.activity.loadAwardAd();
        a.activity.loadHintAd();
        AndroidGame.idle();
        assertTrue(a.activity.isAwardAdLoaded());
        a.activity.showAwardAd();
        AndroidGame.idle();
        assertSame(video, InterstitialAd.showing());
        // The click, not the close, awards the 50 points and sends the Video Ad Click event.
        // Closing then clears the loaded flag, so the award ad has to be loaded again.
        video.click();
        AndroidGame.idle();
        assertEquals(50, a.activity.getProfileLocalScore());
        assertTrue(hits().contains(Map.of("type", "event", "category", "Game", "action", "Ad", "label", "Video Ad Click")));
        video.close();
        AndroidGame.idle();
        assertFalse(a.activity.isAwardAdLoaded());

        // The baseline is read before the hint ad, so the check is relative to whatever hint count
        // the profile already held.
        int hints = a.activity.getHintCount();
        assertTrue(a.activity.isHintAdLoaded());
        a.activity.showHintAd();
        AndroidGame.idle();
        assertSame(hint, InterstitialAd.showing());
        assertTrue(screen.isAdShowing());
        hint.click();
        AndroidGame.idle();
        a.frame(); // the hint is added on the render thread
        assertEquals(hints + 1, a.activity.getHintCount());
    }

    @Test
    public void screensAndEventsReachTheTracker() {
        play();
        List<Map<String, String>> hits = hits();
        // indexOf gives -1 for a missing hit, so the ordered chain also fails when any hit is
        // absent; the message prints every hit.
        int splash = hits.indexOf(Map.of("type", "screenview", "screenName", "Splash Screen"));
        int menu = hits.indexOf(Map.of("type", "screenview", "screenName", "Menu Screen"));
        int event = hits.indexOf(Map.of("type", "event", "category", "Game", "action", "Menu", "label", "Play Game"));
        int game = hits.indexOf(Map.of("type", "screenview", "screenName", "Game Screen"));
        assertTrue(hits.toString(), 0 <= splash && splash < menu && menu < event && event < game);
    }

    /**
     * Returns the hits the tracker recorded since the application started.
     */
    static List<Map<String, String>> hits() {
        return WordLandApplication.getmTracker().getHits();
    }
}
