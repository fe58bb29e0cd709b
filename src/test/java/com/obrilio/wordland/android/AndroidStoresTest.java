/*
 * Tests where the profile values the app stores end up, how the settings screen's preferences
 * behave, and how the Stats file saves and loads. Each store is compared as one comma-separated
 * string of ten fields. write(v) sets them, values(v) gives the string expected back, and the two
 * read overloads build that string from the app's getters or from a Stats object. A reset runs
 * before each test.
 */
package com.obrilio.wordland.android;

import static com.obrilio.wordland.android.AndroidStartJobsTest.*;
import static com.obrilio.wordland.android.WordLandApplication.*;
import static com.obrilio.wordland.utils.ProfileInfoSharedPreferences.setIsLogin;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.obrilio.wordland.R;
import com.obrilio.wordland.android.model.Stats;
import com.obrilio.wordland.utils.PreferencesUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

/** The profile stores, SettingsActivity and the Stats file. */
@RunWith(RobolectricTestRunner.class)
public class AndroidStoresTest {
    /**
     * The string read gives for a store where nothing has been set. The test expects it from the
     * preference-backed store right after storage permission is denied.
     */
    static final String UNSET = "0,true,0,0,0,false,0,0,,false";

    @Before
    public void reset() {
        AndroidGame.reset();
    }

    /**
     * For v = 7 this is "7,false,8,9,10,true,11,12,d7,true", matching field by field what write(l,
     * 7) sets.
     */
    static String values(int v) {
        return v + ",false," + (v + 1) + "," + (v + 2) + "," + (v + 3) + ",true," + (v + 4) + "," + (v + 5) + ",d" + v + ",true";
    }

    /**
     * Reads the fields in the same order as values, so one assertEquals checks all ten.
     */
    static String read(WordLandAndroidApplication l) {
        return l.getTryCount() + "," + l.canUseHint() + "," + l.getHintCount() + "," + l.getProfileLocalUnLockedWordCount() + ","
                + l.getProfileLocalScore() + "," + l.isTutorialShown() + "," + l.getHintShownMilles() + ","
                + l.getVideoAdShownMilles() + "," + l.getWordCountOfDay() + "," + l.isLevelDialogShown();
    }

    /**
     * Same field order, taken from the Stats object, so the app's view and the file can be checked
     * against one expected string.
     */
    static String read(Stats s) {
        return s.tryCount + "," + s.canUseHint + "," + s.hintCount + "," + s.unlockedWordCount + "," + s.score + ","
                + s.isTutorialShown + "," + s.hintMilles + "," + s.videoAdMilles + "," + s.wordCountsOfDay + "," + s.isLevelDialogShown;
    }

    /**
     * Each boolean is set to the opposite of its UNSET value and each number gets its own offset
     * from v. A field that is not stored, or is stored in the wrong slot, therefore changes the
     * string read back.
     */
    static void write(WordLandAndroidApplication l, int v) {
        l.setTryCount(v);
        l.setCanUseHint(false);
        l.setHintCount(v + 1);
        l.setProfileLocalUnLockedWordCount(v + 2);
        l.setProfileLocalScore(v + 3);
        l.setIsTutorialShown(true);
        l.setHintShownMilles(v + 4);
        l.setVideoAdShownMilles(v + 5);
        l.setWordCountOfDay("d" + v);
        l.setIsLevelDialogShown(true);
    }

    /**
     * The first object in the file's contents. A ClassCastException here means it is not a Stats.
     */
    static Stats file() {
        return (Stats) Stats.getFileContents().get(0);
    }

    @Test
    public void profileStatsGoToTheStatsFileWithStoragePermissionElseToPreferences() {
        // Permission is granted before launch, so the stored values go to the Stats file as well
        // as back through the getters.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WordLandAndroidApplication activity = launch();
        write(activity, 7);
        assertEquals(values(7), read(activity));
        assertEquals(values(7), read(file()));

        // Denying just STORAGE[1] is enough for reads to come back UNSET. Later writes then leave
        // the file holding the values from write(activity, 7).
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE[1]);
        assertEquals(UNSET, read(activity));
        write(activity, 20);
        assertEquals(values(20), read(activity));
        assertEquals(values(7), read(file()));
    }

    @Test
    public void settingsSoundRateStoreLinksBackAndSignOutWhenSignedIn() {
        launch();
        SettingsActivity guest = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat prefs = (PreferenceFragmentCompat) guest.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNull(prefs.findPreference("sign_out_button"));
        // One click leaves the sound preference false and sends a Settings event labelled "false"
        // to the tracker.
        prefs.findPreference("sound_setting").performClick();
        assertFalse(PreferencesUtils.getPreferredSoundEffect());
        assertTrue(getmTracker().getHits().contains(
                Map.of("type", "event", "category", "Settings", "action", "Sound effect", "label", "false")));
        for (String key : new String[]{"rate_button", "hearts_download_button", "okey_download_button"}) {
            prefs.findPreference(key).performClick();
            // Each call takes the next started intent, so each loop pass checks the intent that
            // its own key's click started.
            Intent market = shadowOf(guest).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertTrue(market.getDataString().startsWith("market://details?id="));
        }
        Toolbar toolbar = (Toolbar) guest.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // The toolbar's navigation button is an ImageButton among its touchables; clicking it
        // finishes the activity.
        for (View v : toolbar.getTouchables()) if (v instanceof ImageButton) v.performClick();
        assertTrue(guest.isFinishing());

        // Signing in before the second activity is built makes its preferences include
        // sign_out_button.
        setIsLogin(true);
        SettingsActivity signedIn = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        prefs = (PreferenceFragmentCompat) signedIn.getSupportFragmentManager().findFragmentById(R.id.container);
        prefs.findPreference("sign_out_button").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(signedIn).getResultCode());
        assertTrue(shadowOf(signedIn).getResultIntent().getBooleanExtra("signOut", false));
        assertTrue(signedIn.isFinishing());
    }

    @Test
    public void statsFileSavesLoadsAndReadsBackOnlyWhitelistedClasses() {
        // This is the shared stats object itself. After loadAppData it must be a different object
        // holding the same values.
        Stats saved = stats;
        saved.score = 1234;
        saved.wordCountsOfDay = "5";
        Stats.saveAppData();
        Stats.loadAppData();
        assertNotSame(saved, stats);
        assertEquals(read(saved), read(stats));
        // A Date is saved after the Stats. The test name calls this reading back only whitelisted
        // classes, and stats is expected to stay the same object after loading.
        Stats.saveFile(new Vector<>(List.of(saved, new Date())));
        Stats kept = stats;
        Stats.loadAppData();
        assertSame(kept, stats);
    }
}
