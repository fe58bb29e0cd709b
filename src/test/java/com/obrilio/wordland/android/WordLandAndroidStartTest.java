/*
 * Starts the app as the manifest declares it, runs the launcher from splash to the menu, and
 * checks the word list and a background texture are loaded.
 */
package com.obrilio.wordland.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.obrilio.wordland.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Android start: the app from its manifest, then the launcher activity, splash to menu. */
@RunWith(RobolectricTestRunner.class)
public class WordLandAndroidStartTest {
    @Test
    public void appStartsFromTheManifestAndReachesTheMenu() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WordLandApplication);
        AndroidGame a = AndroidGame.start();
        assertTrue(a.game.getScreen() instanceof MenuScreen);
        // The test expects exactly 893 words.
        assertEquals(893, a.game.getWords().size());
        assertTrue(a.game.manager.isLoaded("play_bg.png", Texture.class));
        // Renders one frame on the menu screen; the test passes if this does not throw.
        a.frame();
    }
}
