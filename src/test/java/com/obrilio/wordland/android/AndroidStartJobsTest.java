/*
 * Covers what runs when the application and the launcher activity start. That includes crash
 * reporting, stats, tracker, display metrics and Parse setup; the launch counter and the AdClass
 * row that tunes ads; and the storage permission request with its warning dialog. It also covers
 * the rate popup on the sixth launch, a failed or refused sign-in, and signing out from settings
 * or from a games UI. Helpers launch the bare activity, poll frames until a condition holds, seed
 * Parse rows, and read the ad fields back as one string for compact checks.
 */
package com.obrilio.wordland.android;

import static com.obrilio.wordland.HeadlessGame.*;
import static com.obrilio.wordland.android.WordLandApplication.*;
import static com.obrilio.wordland.utils.ProfileInfoSharedPreferences.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.crittercism.app.Crittercism;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.obrilio.wordland.MenuScreen;
import com.obrilio.wordland.android.model.Stats;
import com.parse.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;
import java.util.function.BooleanSupplier;

/** The app and activity start, the rate popup, a failed sign-in and signing out. */
@RunWith(RobolectricTestRunner.class)
public class AndroidStartJobsTest {
    /**
     * The two permissions the activity requests together, in this order, under request code 2909.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void reset() {
        AndroidGame.reset();
    }

    /**
     * Runs onCreate through onResume and then the main looper, without driving the libGDX surface,
     * for tests that only need the activity.
     */
    static WordLandAndroidApplication launch() {
        WordLandAndroidApplication activity = Robolectric.buildActivity(WordLandAndroidApplication.class).setup().get();
        AndroidGame.idle();
        return activity;
    }

    /**
     * Polls up to 50 times, each round a 50 ms sleep plus one frame (about 2.5 s), then fails if
     * the condition still does not hold.
     */
    static void until(AndroidGame a, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            a.frame();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Unlike the sign-in test's helper, this one requires the button to be the last child of the
     * content view, above the game view.
     */
    static View signInButton(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        assertTrue(last instanceof SignInButton);
        return last;
    }

    /**
     * Takes alternating key and value arguments and saves them as one AdClass row through Parse.
     */
    static void adRow(Object... keysAndValues) {
        ParseObject row = new ParseObject("AdClass");
        for (int i = 0; i < keysAndValues.length; i += 2) row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        row.saveInBackground();
    }

    /**
     * Joins award display type, wait seconds, hand count and network type. The wait is a float, so
     * a row value of 3000 reads back as 3.0.
     */
    static String ads(AndroidGame a) {
        return a.game.awardAdDisplayType + " " + a.game.adWaitSeconds + " " + a.game.adShowHandCount + " " + a.game.adNetworkType;
    }

    static PermissionsRequest asked(AndroidGame a) {
        return shadowOf(a.activity).getLastRequestedPermission();
    }

    @Test
    public void appStartsCrashReportingStatsTrackerMetricsAndParse() {
        // Clearing the static stats and metrics shows that Application.onCreate sets them again.
        stats = null;
        metrics = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("wordland-crash-reporting-id", Crittercism.getAppId());
        assertNotNull(stats);
        assertNotNull(getmTracker());
        assertTrue(metrics.widthPixels > 0);
        assertEquals("wordland-parse-app-id wordland-parse-client-key", Parse.getApplicationId() + " " + Parse.getClientKey());
        List<ParseObject> saved = new ArrayList<>();
        // The query runs in the background; idle() delivers its result, which must be exactly the
        // current installation.
        ParseQuery.getQuery("_Installation").findInBackground((list, e) -> saved.addAll(list));
        AndroidGame.idle();
        assertEquals(List.of(ParseInstallation.getCurrentInstallation()), saved);
    }

    @Test
    public void activityStartCountsLaunchReadsAdClassAndAsksForStorage() throws Exception {
        // The row is saved before start(), so the activity reads it during launch.
        adRow("awardAdDisplayType", 2, "adWaitSeconds", 3000, "adShowHandCount", 6, "adNetworkType", 4);
        AndroidGame a = AndroidGame.start();
        ViewGroup content = a.activity.findViewById(android.R.id.content);
        // The libGDX view is the first child of the content view, with the sign-in button added
        // after it.
        assertSame(((AndroidGraphics) a.activity.getGraphics()).getView(), content.getChildAt(0));
        assertEquals(View.VISIBLE, signInButton(a.activity).getVisibility());
        // The first launch counts 1 both in memory and in the stats file, which is still too few
        // for the rate popup.
        assertEquals(1, stats.startCount);
        assertEquals(1, ((Stats) Stats.getFileContents().get(0)).startCount);
        assertFalse(a.activity.canShowRateAppPopup());
        assertEquals("2 3.0 6 4", ads(a));
        // The permission request arrives only after some frames, so the test polls for it.
        until(a, () -> asked(a) != null);
        assertEquals(2909, asked(a).requestCode);
        assertArrayEquals(STORAGE, asked(a).requestedPermissions);
    }

    @Test
    public void zeroAdWaitBecomesOneSecondAndNoRowKeepsDefaults() {
        AndroidGame a = AndroidGame.start();
        // With no row the values are 1, 1.0, 4 and 1. A row with wait 0 reads back as 1.0, and
        // keys the row lacks come back as 0 rather than the defaults.
        assertEquals("1 1.0 4 1", ads(a));
        adRow("adWaitSeconds", 0, "adNetworkType", 4);
        assertEquals("0 1.0 0 4", ads(AndroidGame.start()));
    }

    @Test
    public void storageDenialWithRationaleShowsWarningAndYesAsksAgain() throws Exception {
        AndroidGame a = AndroidGame.start();
        until(a, () -> asked(a) != null);
        PermissionsRequest first = asked(a);
        // With a rationale to show, denying both permissions (-1 each) opens the Warning dialog.
        // Its positive button dismisses the dialog and triggers a new request, detected as a
        // different request object.
        shadowOf(a.activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        a.activity.onRequestPermissionsResult(2909, STORAGE, new int[]{-1, -1});
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("Warning dialog not shown", warning.isShowing());
        assertEquals("Warning", ((TextView) warning.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AndroidGame.idle();
        assertFalse(warning.isShowing());
        until(a, () -> asked(a) != first);
        assertArrayEquals(STORAGE, asked(a).requestedPermissions);
    }

    @Test
    public void sixthLaunchShowsRatePopupVoteOpensStoreOnceNoThanksCloses() throws Exception {
        // Granting storage keeps the permission prompt out of the way. A saved count of 5 makes
        // this start the sixth launch, which shows the popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        stats.startCount = 5;
        Stats.saveAppData();
        AndroidGame a = AndroidGame.start();
        until(a, () -> withText("Rate it!") != null);
        // Vote Now opens the store page, closes the popup and saves isRatePopupShown, after which
        // canShowRateAppPopup is false.
        tap(withText("Vote Now!"));
        a.frame();
        Intent store = shadowOf(a.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obrilio.wordland.eng", store.getDataString());
        assertNull(withText("Rate it!"));
        assertTrue(((Stats) Stats.getFileContents().get(0)).isRatePopupShown);
        assertFalse(a.activity.canShowRateAppPopup());
        // Cleared so that the later null check sees only what No, Thanks starts, and it must start
        // nothing.
        shadowOf(a.activity).clearNextStartedActivities();
        ((MenuScreen) a.game.getScreen()).showAlertPopup();
        a.frame();
        tap(withText("No, Thanks"));
        a.frame();
        assertNull(withText("Rate it!"));
        assertNull(shadowOf(a.activity).getNextStartedActivity());
    }

    @Test
    public void failedSignInLogsOutResolvesOnceRefusalStopsAutoSignInOkConnects() {
        // The profile claims a logged-in Ann, but Games has no signed-in player. Launching
        // therefore logs the profile out to Guest and starts exactly one sign-in intent.
        setIsLogin(true);
        setProfileName("Ann");
        WordLandAndroidApplication first = launch();
        assertFalse(isLogin());
        assertEquals("Guest", getProfileName());
        IntentForResult signIn = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(9001, signIn.requestCode);
        assertNull(shadowOf(first).getNextStartedActivityForResult());
        // Cancelling records a refusal, and that stops the next launch from starting sign-in by
        // itself.
        shadowOf(first).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTrue(getRejectSignIn());

        WordLandAndroidApplication later = launch();
        assertNull(shadowOf(later).getNextStartedActivityForResult());
        // The button still signs in on demand. RESULT_OK connects, restores Ann as the profile
        // name and clears the refusal.
        signInButton(later).performClick();
        AndroidGame.idle();
        signIn = shadowOf(later).getNextStartedActivityForResult();
        Games.signInPlayer("Ann", null);
        shadowOf(later).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        AndroidGame.idle();
        assertTrue(later.isAuthanticated());
        assertTrue(isLogin());
        assertEquals("Ann", getProfileName());
        assertFalse(getRejectSignIn());
    }

    @Test
    public void signOutFromSettingsAndFromEachGamesUi() {
        // The player is signed in before launch, so the activity connects without any prompt.
        Games.signInPlayer("Ann", null);
        WordLandAndroidApplication activity = launch();
        assertTrue(isLogin());
        activity.openSettings();
        // Settings opens with code 9005. A result carrying signOut true logs the player out both
        // locally and on Games.
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9005, settings.requestCode);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent().putExtra("signOut", true));
        AndroidGame.idle();
        assertLoggedOut(activity);
        assertFalse(Games.isSignedIn());

        // Each games UI is opened after signing in again through the button. Returning result
        // 10001 after Games has signed the player out must log the profile out in every case.
        for (Runnable ui : new Runnable[]{activity::showLeaderBoards, activity::showAchievements, activity::showQuests}) {
            Games.signInPlayer("Ann", null);
            signInButton(activity).performClick();
            AndroidGame.idle();
            assertTrue(isLogin());
            ui.run();
            IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
            Games.signOutPlayer();
            shadowOf(activity).receiveResult(shown.intent, 10001, null);
            AndroidGame.idle();
            assertLoggedOut(activity);
        }
    }

    /**
     * Checks the connection flag, the stored login flag and the Guest name together.
     */
    static void assertLoggedOut(WordLandAndroidApplication activity) {
        assertFalse(activity.isAuthanticated());
        assertFalse(isLogin());
        assertEquals("Guest", getProfileName());
    }
}
