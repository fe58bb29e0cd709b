/*
 * Hosts the libGDX word game in an Android activity and serves the game's calls to the platform:
 * Google Play Games sign-in, scores, events, quests and achievements, interstitials from two ad
 * networks, analytics, storage permission and profile stats. The game is built with this activity
 * as its listener, and results flow back through WordLandGame fields and MenuScreen refresh calls.
 * One GoogleApiClient serves all Play Games work; the refresh methods, when disconnected, clear
 * the stored login and reconnect, and onConnected then pulls score, quests, events and player
 * stats. Profile values are kept in the shared Stats object or in ProfileInfoSharedPreferences,
 * chosen per call by storage permission.
 */
package com.obrilio.wordland.android;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Timer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrilio.wordland.BaseGameScreen;
import com.obrilio.wordland.MenuScreen;
import com.obrilio.wordland.R;
import com.obrilio.wordland.WordLandGame;
import com.obrilio.wordland.android.constants.AdConstants;
import com.obrilio.wordland.android.constants.GamePlayServiceIds;
import com.obrilio.wordland.android.model.MilestoneModel;
import com.obrilio.wordland.android.model.Stats;
import com.obrilio.wordland.android.utils.BaseGameUtils;
import com.obrilio.wordland.utils.ProfileInfoSharedPreferences;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the listener for the game's social, analytics, ad, native-command and profile-stats
 * calls, and as the callback target for the API client and for quest updates. Most Play Games
 * methods check the connection themselves, and screen-specific work checks the game's current
 * screen type first.
 */
public class WordLandAndroidApplication extends AndroidApplication
        implements WordLandGame.SocialGameListener, WordLandGame.GoogleAnalyticsListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, WordLandGame.AdListener, WordLandGame.RunNativeCommandsListener,
        WordLandGame.ProfileStatsListener, QuestUpdateListener {

    /*
    * API INTEGRATION SECTION. This section contains the code that integrates
    * the game with the Google Play game services API.
    */
    public final static String TAG = "WORDLAND_ACTIVITY";

    // Request codes for the UIs that we show with startActivityForResult:
    private final static int RC_SIGN_IN = 9001;
    /**
     * Each code is matched in onActivityResult; the three Play Games UI codes share the same
     * reconnect-required handling, and SETTINGS reads a sign-out extra from the returned intent.
     */
    private final static int RC_LEADERBOARD = 9002;
    private final static int RC_ACHIVEMENT = 9003;
    private final static int RC_QUESTS = 9004;
    private final static int SETTINGS = 9005;
    private final static int WORDLAND_GAME = 9006;

    /**
     * Built once in onCreate with this activity as both connection and failure callback. connect()
     * is called from onStart, the sign-in button, suspension handling and several refresh paths,
     * so a connect may be requested while one is already pending.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Added over the game view in onCreate and kept hidden; changeVisibilitySignInButon shows it
     * only while the stored login flag is false.
     */
    private SignInButton signInButton;
    // Picasso keeps its target only weakly, so the profile image target is held here until it is called.
    private Target profileImageTarget;

    // True while a sign in resolution is in progress
    private boolean mResolvingConnectionFailure = false;

    // Set to true to automatically start the sign in flow when the Activity
    // starts. Set to
    // false to require the user to click the button in order to sign in.
    private boolean canAutoSignIn = true;

    // Set to true when the user initiated a sign in flow by clicking the
    // sign-in button.
    private boolean mSignInClicked = false;

    /**
     * The running game. Its current screen is checked with instanceof before every screen-specific
     * call, because result and ad callbacks may arrive while any screen is active.
     */
    private WordLandGame wordLandGame;

    /**
     * Set true by the video ad's onAdLoaded and false when that ad closes or fails to load;
     * isAwardAdLoaded reports it to the game. isHintAdLoaded tracks the hint ad the same way.
     */
    private boolean isAwardAdLoaded = false;
    private boolean isHintAdLoaded = false;

    /**
     * Three AdMob interstitials with separate unit ids for general, rewarded video and hint ads.
     * All are created in createAds, so the request and show methods depend on createAds having run
     * first.
     */
    private InterstitialAd mVideoInterstitialAd;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd hintInterstitialAd;
    /**
     * Used as the first choice or as the fallback for the general AdMob ad, depending on the
     * game's adNetworkType.
     */
    private com.facebook.ads.InterstitialAd interstitialFBAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The API client is built before the game is initialized, so anything the game calls back
        // into during start-up already finds the client in place.
        super.onCreate(savedInstanceState);

        // Keeps the display awake while the activity lives; onDestroy clears the flag. The
        // wakelock option in the config below asks the libGDX backend for the same.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mGoogleApiClient = new GoogleApiClient.Builder(this, this, this).addApi(Games.API).build();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock = true;
        // Requests four-sample antialiasing for the GL surface.
        config.numSamples = 4;
        wordLandGame = new WordLandGame(this);
        initialize(wordLandGame, config);

        // The content frame is where initialize placed the game view, so a view added to it
        // afterwards draws on top of the game.
        FrameLayout frameLayout = (FrameLayout)this.getWindow().getDecorView().findViewById(android.R.id.content);

        // Google sign-in button shown over the game view
        signInButton = new SignInButton(this);
        signInButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Connect the client to Google Play game services
                mSignInClicked = true;

                mGoogleApiClient.connect();

            }
        });
        // Height is 40 density-independent pixels and both margins are 5; on a device with density
        // 2.0 that gives an 80-pixel-tall button with 10-pixel margins.
        // WordLandApplication.metrics has to be filled before this runs.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int)(40*WordLandApplication.metrics.density));
        layoutParams.topMargin = (int)(5*WordLandApplication.metrics.density);
        layoutParams.leftMargin = (int)(5*WordLandApplication.metrics.density);
        frameLayout.addView(signInButton,layoutParams);
        // Starts hidden; the menu screen decides when to show it through
        // changeVisibilitySignInButon.
        signInButton.setVisibility(View.GONE);
        // A user who declined or was signed out earlier is not pushed into the sign-in flow
        // automatically, because onConnectionFailed only resolves when this flag or mSignInClicked
        // is true.
        canAutoSignIn = !ProfileInfoSharedPreferences.getRejectSignIn();
        // Stats are loaded before startCount is incremented and saved, so the count carries across
        // launches; canShowRateAppPopup compares it with 6.
        Stats.loadAppData();
        // Runs a background Parse query; the ad fields on the game keep their defaults until it
        // returns.
        getAdTypes();
        try {
            WordLandApplication.stats.startCount++;
            Stats.saveAppData();
            // Storage permission is requested when the check fails; meanwhile the profile getters
            // and setters fall back to shared preferences. Because of the empty catch, an
            // exception while saving stats also skips the permission request.
            boolean isGrantedPermission = checkPermissionsGranted();
            if(!isGrantedPermission){
                grantPermission();
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void onStart() {
        // Reloads stats on each start and then connects; the outcome arrives in onConnected or
        // onConnectionFailed.
        super.onStart();
        Stats.loadAppData();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Persists the shared stats whenever the activity leaves the foreground.
        super.onStop();
        Stats.saveAppData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from disconnect is printed and swallowed so teardown continues.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Each successful connection sends a sign-in analytics event, including reconnections
        // after a suspension or after a refresh asked for connect.
        Tracker mTracker = WordLandApplication.getmTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("User")
                .setAction("Sign In Status")
                .setLabel("Signin User")
                .build());
        // Both flags are cleared so a later connection failure opens the resolution UI only after
        // the user clicks sign-in again.
        mSignInClicked = false;
        canAutoSignIn = false;
        // The stored login flag lets reportScore and reportUnlockedWord keep adding to the
        // signed-in totals while the client is briefly disconnected.
        ProfileInfoSharedPreferences.setIsLogin(true);
        // Only the menu screen shows the sign-in button, so it is hidden here only when that
        // screen is active.
        if(wordLandGame != null && wordLandGame.getScreen() instanceof MenuScreen){
            changeVisibilitySignInButon(false);
        }
        try {
            // A null or empty display name leaves the previously stored name in place, such as
            // Guest set by logout.
            String displayName = Games.Players.getCurrentPlayer(mGoogleApiClient).getDisplayName();
            if(displayName != null && !displayName.equals("")) {
                ProfileInfoSharedPreferences.setProfileName(displayName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The profile image is cached as a Base64 string, and the download happens only while no
        // image is stored, so an image already cached is not fetched again on later connections.
        String mProfileImage = ProfileInfoSharedPreferences.getProfileImage();
        if(mProfileImage == null) {
            try {
                String mImageUrl = Games.Players.getCurrentPlayer(mGoogleApiClient).getHiResImageUrl();

                if (mImageUrl != null && !mImageUrl.equals("")) {
                    ProfileInfoSharedPreferences.setProfileImageUrl(mImageUrl);

                    // The URL is stored before loading, so it is kept even if the download fails;
                    // onBitmapFailed does nothing, and the next connection tries again because no
                    // image has been stored yet.
                    Picasso.with(this).load(mImageUrl).into(profileImageTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            try {
                                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument 100 has no effect; the
                                // full bitmap is encoded.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                final byte[] b = bos.toByteArray();
                                System.out.println("photo size " + b.length);
                                // Picasso delivers target callbacks on the main thread, so this
                                // Handler posts back to the main looper; encoding and saving
                                // happen one second later.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // encodeLines splits the Base64 text into lines, so the
                                        // stored string contains line breaks.
                                        String encodedImage = Base64Coder.encodeLines(b);
                                        ProfileInfoSharedPreferences.setProfileImage(encodedImage);

                                    }
                                }, 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            // An image is already stored, so the menu is told to draw it straight away instead of
            // downloading.
            if(wordLandGame != null && wordLandGame.getScreen() instanceof MenuScreen) {
                MenuScreen screen = (MenuScreen) wordLandGame.getScreen();
                screen.setPlayerImage();
            }
        }
        // Each refresh starts its own asynchronous load; their callbacks may finish in any order
        // and each updates the menu on its own.
        getScoreFromGamePlayServices();
        getQuestsFromGamePlayServices();
        getEventsFromGamePlayServices();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Registration lets onQuestCompleted fire for this session; it is repeated on every
            // connection.
            Games.Quests.registerQuestUpdateListener(mGoogleApiClient, this);
        }
        checkPlayerStats();
        // The name is set last, after the display name may have been stored above.
        if(wordLandGame != null && wordLandGame.getScreen() instanceof  MenuScreen){
            MenuScreen screen = (MenuScreen)wordLandGame.getScreen();
            screen.setPlayerName();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Clearing the click flag means a failure during this reconnect opens the resolution UI
        // only if auto sign-in is still allowed.
        mSignInClicked = false;
        Log.d(TAG, "onConnectionSuspended():  Trying to reconnect.");
        mGoogleApiClient.connect();
    }

    /**
     * Records the failure, resets local sign-in state through logout, then starts at most one
     * resolution per permission: canAutoSignIn and mSignInClicked are both cleared before
     * resolving, and mResolvingConnectionFailure blocks further attempts until onActivityResult
     * handles RC_SIGN_IN.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Tracker mTracker = WordLandApplication.getmTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("User")
                .setAction("Sign In Status")
                .setLabel("Not Signin User")
                .build());
        // logout marks sign-in as rejected, so if the user never completes the resolution the next
        // launch starts with auto sign-in off; accepting in onActivityResult clears that mark
        // again.
        logout();
        Log.d(TAG, "onConnectionFailed(): attempting to resolve");
        if (mResolvingConnectionFailure) {
            Log.d(TAG,
                    "onConnectionFailed(): ignoring connection failure, already resolving.");
        } else if (canAutoSignIn || mSignInClicked) {
            canAutoSignIn = false;
            mSignInClicked = false;
            // The return value is kept as the in-progress flag; when it is false no resolution UI
            // is pending and later failures may resolve again.
            mResolvingConnectionFailure = BaseGameUtils
                    .resolveConnectionFailure(this, mGoogleApiClient,
                            connectionResult, RC_SIGN_IN,
                            getString(R.string.signin_other_error));
        }
    }

    @Override
    public void onQuestCompleted(Quest quest) {
        // The claim is made first; then the milestone's reward data, read as UTF-8 JSON, is parsed
        // into MilestoneModel, its score is added through reportScore and its message, if any, is
        // shown.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // claim the quest reward.
            Log.i(TAG, quest.getQuestId()+" completed!!!");
            Gson gson = new GsonBuilder().create();

            try {
                Games.Quests.claim(mGoogleApiClient, quest.getQuestId(),
                        quest.getCurrentMilestone().getMilestoneId());
                String rewardData = new String(quest.getCurrentMilestone().getCompletionRewardData(),Charset.forName("UTF-8"));
                MilestoneModel realMilestone = gson.fromJson(rewardData, MilestoneModel.class);
                if(realMilestone != null) {
                    reportScore(realMilestone.score);
                    if(realMilestone.message != null) {
                        Toast.makeText(this, realMilestone.message,
                                Toast.LENGTH_LONG).show();
                    }
                }
            }catch (Exception e){
                // Any exception, such as absent reward data or malformed JSON, grants a fixed 8000
                // points instead; this also runs if the claim call itself throws.
                reportScore(8000);
                Toast.makeText(this, "Congratulations, you won 8000 points!",
                        Toast.LENGTH_LONG).show();
            }

            // Quests are reloaded at once to update the count, while the score refresh waits five
            // seconds after the submission made in reportScore.
            getQuestsFromGamePlayServices();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getScoreFromGamePlayServices();
                }
            }, 5000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // RC_SIGN_IN returns from the resolution UI; both outcomes clear the in-progress flag so
        // later failures can resolve again.
        if (requestCode == RC_SIGN_IN) {
            mResolvingConnectionFailure = false;
            if (responseCode == RESULT_OK) {
                Tracker mTracker = WordLandApplication.getmTracker();
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Game")
                        .setAction("User")
                        .setLabel("Signin")
                        .build());
                // Acceptance reconnects and clears the rejected mark set by logout, so auto
                // sign-in is allowed again on the next launch.
                mGoogleApiClient.connect();
                ProfileInfoSharedPreferences.setRejectSignIn(false);
            } else {
                Tracker mTracker = WordLandApplication.getmTracker();
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Game")
                        .setAction("User")
                        .setLabel("Reject Signin")
                        .build());
                // Declining keeps auto sign-in off on future launches, since onCreate derives
                // canAutoSignIn from this mark.
                ProfileInfoSharedPreferences.setRejectSignIn(true);
            }
        }
        else if (requestCode == RC_QUESTS) {
            // The player signed out from the games UI.
            if (responseCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                // After disconnect the client no longer reports connected, so logout skips its
                // sign-out calls and only resets the stored profile and the menu. The achievement
                // and leaderboard branches below do the same.
                mGoogleApiClient.disconnect();
                logout();
            }
        }
        else if (requestCode == RC_ACHIVEMENT) {
            // The player signed out from the games UI.
            if (responseCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                mGoogleApiClient.disconnect();
                logout();
            }
        }
        else if (requestCode == RC_LEADERBOARD) {
            // The player signed out from the games UI.
            if (responseCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                mGoogleApiClient.disconnect();
                logout();
            }
        }
        else if(requestCode == SETTINGS){
            // SettingsActivity reports a sign-out through the boolean extra signOut; a null intent
            // or an absent extra leaves the session alone.
            if(responseCode == RESULT_OK){
                if(intent != null){
                    boolean signOut = intent.getBooleanExtra("signOut",false);
                    if(signOut){
                        logout();
                    }
                }

            }
        }
    }

    /**
     * Signs out of Play Games if connected, then always resets the stored profile to a guest and,
     * when the menu is showing, zeroes the quest count, redraws each profile element and shows the
     * sign-in button. It also runs on every connection failure, so a failed connect resets the
     * stored login too.
     */
    private void logout(){
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                // clearDefaultAccountAndReconnect drops the saved account choice, and signOut then
                // ends the games session.
                mGoogleApiClient.clearDefaultAccountAndReconnect();
                Games.signOut(mGoogleApiClient);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        ProfileInfoSharedPreferences.setIsLogin(false);
        ProfileInfoSharedPreferences.setRejectSignIn(true);
        ProfileInfoSharedPreferences.setProfileName("Guest");
        if(wordLandGame != null && wordLandGame.getScreen() instanceof MenuScreen){
            // questCount is reset only when the menu is active; on other screens it keeps its old
            // value until the next quest load.
            wordLandGame.questCount=0;
            MenuScreen screen = (MenuScreen)wordLandGame.getScreen();
            screen.disposePercentTextures();
            screen.setPlayerName();
            screen.setPlayerStats();
            screen.setQuests();
            screen.setPlayerImage();
            changeVisibilitySignInButon(true);
        }
    }

    /**
     * Reconciles the leaderboard score with the stored one, keeping the higher: a remote score at
     * least as high as the stored one replaces it, otherwise the stored score is submitted. For
     * example, stored 1200 and remote 900 submits 1200; remote 1500 stores 1500. The stored rank
     * is replaced by the remote rank whenever a score is returned.
     */
    private void getScoreFromGamePlayServices(){
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                final PendingResult<Leaderboards.LoadPlayerScoreResult> leaderboard = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient, GamePlayServiceIds.SCORE_LEADERBOARD_ID, 2, 0);
                leaderboard.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        // Both start from the stored values, so a null score or a disconnect
                        // leaves newScore equal to the stored score and the comparison below just
                        // rewrites it without submitting.
                        long newScore = ProfileInfoSharedPreferences.getProfileScore();
                        long rank = ProfileInfoSharedPreferences.getProfileRank();
                        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                            try {

                                if (loadPlayerScoreResult.getScore() != null) {
                                    newScore = loadPlayerScoreResult.getScore().getRawScore();
                                    rank = loadPlayerScoreResult.getScore().getRank();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ProfileInfoSharedPreferences.setProfileRank(rank);
                        long score = ProfileInfoSharedPreferences.getProfileScore();
                        if (newScore >= score) {
                            ProfileInfoSharedPreferences.setProfileScore(newScore);
                        } else {
                            Games.Leaderboards.submitScoreImmediate(mGoogleApiClient, GamePlayServiceIds.SCORE_LEADERBOARD_ID, ProfileInfoSharedPreferences.getProfileScore());
                        }
                        if (wordLandGame != null && wordLandGame.getScreen() instanceof MenuScreen) {
                            MenuScreen screen = (MenuScreen) wordLandGame.getScreen();
                            screen.setPlayerName();
                            screen.setPlayerStats();
                        }
                    }
                });
            } else {
                // Disconnected: the stored login flag is cleared and a reconnect starts;
                // onConnected then calls this method again.
                ProfileInfoSharedPreferences.setIsLogin(false);
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reconciles the unlock event's value with the stored unlocked-word count the same way as the
     * score. When the stored count is higher it is submitted to the unlock-words leaderboard and
     * the event is incremented by the gap: stored 40 and event 35 submits 40 and increments by 5,
     * so the event catches up.
     */
    private void getEventsFromGamePlayServices(){
        try {
            if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                PendingResult<Events.LoadEventsResult> results =  Games.Events.loadByIds(mGoogleApiClient, true, getString(R.string.unlockWords_event));
                results.setResultCallback(new ResultCallback<Events.LoadEventsResult>() {
                    @Override
                    public void onResult(Events.LoadEventsResult loadEventsResult) {
                        long newUnLockedWordCount = ProfileInfoSharedPreferences.getProfileUnLockedWordCount();
                        if(mGoogleApiClient != null && mGoogleApiClient.isConnected()){
                            try {
                                // Only the unlock event is loaded, and its value is the unlocked
                                // word count. Any failure here, such as an empty list, leaves the
                                // stored count in place.
                                newUnLockedWordCount = loadEventsResult.getEvents().get(0).getValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        long unLockedWordCount = ProfileInfoSharedPreferences.getProfileUnLockedWordCount();
                        if(newUnLockedWordCount >= unLockedWordCount){
                            // The event value is a long and is narrowed to int for storage.
                            ProfileInfoSharedPreferences.setProfileUnLockedWordCount((int)newUnLockedWordCount);
                        }
                        else {
                            Games.Leaderboards.submitScoreImmediate(mGoogleApiClient, GamePlayServiceIds.UNLOCK_WORDS_LEADERBOARD_ID, ProfileInfoSharedPreferences.getProfileUnLockedWordCount());

                            int diff = ProfileInfoSharedPreferences.getProfileUnLockedWordCount() - (int)newUnLockedWordCount;
                            Games.Events.increment(mGoogleApiClient,getString(R.string.unlockWords_event),diff);
                        }
                        if(wordLandGame != null && wordLandGame.getScreen() instanceof  MenuScreen){
                            MenuScreen screen = (MenuScreen)wordLandGame.getScreen();
                            screen.setPlayerName();
                            screen.setPlayerStats();
                        }
                        // The result is released after its events list has been read above.
                        if(loadEventsResult != null){
                            loadEventsResult.release();
                        }
                    }
                });
            }
            else{
                ProfileInfoSharedPreferences.setIsLogin(false);
                if (mGoogleApiClient != null){
                    mGoogleApiClient.connect();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Loads quests for the fixed selector list, claims those whose state is 3 or 4, and stores in
     * the game's questCount how many of the loaded quests remain unclaimed; the menu then redraws
     * its quest display.
     */
    private void getQuestsFromGamePlayServices(){
        try {
            if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                int[] questSelectors = {2, 101, 3};
                PendingResult<Quests.LoadQuestsResult> pendingResult = Games.Quests.load(mGoogleApiClient, questSelectors,
                        1, true);
                pendingResult.setResultCallback(new ResultCallback<Quests.LoadQuestsResult>() {
                    @Override
                    public void onResult(Quests.LoadQuestsResult loadQuestsResult) {
                        try {

                            // Each early return leaves questCount and the menu unchanged.
                            if (loadQuestsResult == null) {
                                return;
                            }
                            int status = loadQuestsResult.getStatus().getStatusCode();
                            if (status != GamesStatusCodes.STATUS_OK) {
                                return;
                            }
                            if(mGoogleApiClient == null || !mGoogleApiClient.isConnected())
                            {
                                return;
                            }
                            int claimedCount = 0;
                            QuestBuffer qb = loadQuestsResult.getQuests();
                            Iterator<Quest> qbi = qb.iterator();
                            while(qbi.hasNext()){
                                Quest iQuest = qbi.next();
                                // A claim that throws is not counted, so that quest still counts
                                // as remaining.
                                if(iQuest != null && (iQuest.getState() == 3 || iQuest.getState() == 4)){

                                    try {
                                        Games.Quests.claim(mGoogleApiClient, iQuest.getQuestId(),
                                                iQuest.getCurrentMilestone().getMilestoneId());
                                        claimedCount++;
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if(qb != null){
                                int count = qb.getCount();
                                // Remaining is loaded minus claimed; for example, 5 loaded and 2
                                // claimed gives 3.
                                count = count - claimedCount;

                                wordLandGame.questCount = count;
                                if(wordLandGame != null && wordLandGame.getScreen() instanceof MenuScreen){
                                    MenuScreen screen = (MenuScreen)wordLandGame.getScreen();
                                    screen.setQuests();
                                }

                                qb.release();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            else{
                ProfileInfoSharedPreferences.setIsLogin(false);
                if (mGoogleApiClient != null){
                    mGoogleApiClient.connect();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Loads the player's stats without forcing a reload and reacts to two cases: more than seven
     * days since the last session shows a welcome-back toast, and a session count of exactly 250
     * shows a toast and adds 3000 points through reportScore. Because of the exact equality, the
     * bonus applies only while the reported count is 250.
     */
    public void checkPlayerStats(){
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                PendingResult<com.google.android.gms.games.stats.Stats.LoadPlayerStatsResult> results = Games.Stats.loadPlayerStats(mGoogleApiClient, false);
                results.setResultCallback(new ResultCallback<com.google.android.gms.games.stats.Stats.LoadPlayerStatsResult>() {
                    @Override
                    public void onResult(com.google.android.gms.games.stats.Stats.LoadPlayerStatsResult loadPlayerStatsResult) {
                        try {
                            Status playerStats = loadPlayerStatsResult.getStatus();

                            if (playerStats.isSuccess()) {
                                PlayerStats ps = loadPlayerStatsResult.getPlayerStats();
                                if (ps != null) {
                                    Log.d(TAG, "Player stats loaded");
                                    if (ps.getDaysSinceLastPlayed() > 7) {
                                        Log.d(TAG, "It's been longer than a week");
                                        Toast.makeText(WordLandAndroidApplication.this, "Hoşgeldiniz. Bir haftadır giriş yapmadınız, acele edin ve rakiplerinizi yakalayın!", Toast.LENGTH_LONG).show();
                                    }

                                    if (ps.getNumberOfSessions() == 250) {
                                        Log.d(TAG, "Veteran player");
                                        Toast.makeText(WordLandAndroidApplication.this, "Uzun süredir oynuyorsunuz, 3000 puan kazandınız.", Toast.LENGTH_LONG).show();
                                        reportScore(3000);
                                    }
                                }

                            } else {
                                Log.d(TAG,
                                        "Failed to fetch Stats Data status: " + playerStats.getStatusMessage());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each profile getter and setter below picks its store by the same test: with storage
     * permission granted, the shared Stats object, saved right after each write; without it,
     * ProfileInfoSharedPreferences. The two stores are kept apart, so a value written while
     * permission is absent is not what the Stats branch returns once permission is granted.
     */
    @Override
    public int getTryCount() {

        return checkPermissionsGranted() ? WordLandApplication.stats.tryCount : ProfileInfoSharedPreferences.getTryCount();
    }

    /**
     * Setters save the whole Stats object after every change, so each write is persisted at once.
     */
    @Override
    public void setTryCount(int tryCount) {
        if(checkPermissionsGranted()){
            WordLandApplication.stats.tryCount = tryCount;
            Stats.saveAppData();
        }
        else {
            ProfileInfoSharedPreferences.setTryCount(tryCount);
        }
    }

    /**
     * The flag lives in whichever store the current permission state selects.
     */
    @Override
    public boolean canUseHint() {

        return checkPermissionsGranted() ? WordLandApplication.stats.canUseHint : ProfileInfoSharedPreferences.getCanUseHint();
    }

    @Override
    public void setCanUseHint(boolean canUseHint) {
        if(checkPermissionsGranted()){
            WordLandApplication.stats.canUseHint = canUseHint;
            Stats.saveAppData();
        }
        else{
            ProfileInfoSharedPreferences.setCanUseHint(canUseHint);
        }
    }

    @Override
    public void setHintCount(int hintCount) {
        if(checkPermissionsGranted()) {
            WordLandApplication.stats.hintCount = hintCount;
            Stats.saveAppData();
        }
        else{
            ProfileInfoSharedPreferences.setHintCount(hintCount);
        }
    }

    @Override
    public int getHintCount() {

        return checkPermissionsGranted() ? WordLandApplication.stats.hintCount : ProfileInfoSharedPreferences.getHintCount();
    }

    /**
     * Guest unlocked-word count; reportUnlockedWord increments it through the game's profile stats
     * listener when there is no stored login.
     */
    @Override
    public void setProfileLocalUnLockedWordCount(int unlockWordCount) {
        if(checkPermissionsGranted()) {
            WordLandApplication.stats.unlockedWordCount = unlockWordCount;
            Stats.saveAppData();
        }
        else {
            ProfileInfoSharedPreferences.setProfileLocalUnLockedWordCount(unlockWordCount);
        }
    }

    @Override
    public int getProfileLocalUnLockedWordCount() {
        return checkPermissionsGranted() ? WordLandApplication.stats.unlockedWordCount : ProfileInfoSharedPreferences.getProfileLocalUnLockedWordCount();
    }

    /**
     * Guest score; reportScore adds to it when the client is disconnected and no login is stored.
     */
    @Override
    public void setProfileLocalScore(long score) {
        if(checkPermissionsGranted()) {
            WordLandApplication.stats.score = score;
            Stats.saveAppData();
        }
        else {
            ProfileInfoSharedPreferences.setProfileLocalScore(score);
        }
    }

    @Override
    public long getProfileLocalScore() {
        return checkPermissionsGranted() ? WordLandApplication.stats.score : ProfileInfoSharedPreferences.getProfileLocalScore();
    }

    @Override
    public void setIsTutorialShown(boolean isTutorialShown) {
        if(checkPermissionsGranted()) {
            WordLandApplication.stats.isTutorialShown = isTutorialShown;
            Stats.saveAppData();
        }
        else {
            ProfileInfoSharedPreferences.setIsTutorialShown(isTutorialShown);
        }
    }

    @Override
    public boolean isTutorialShown() {
        return checkPermissionsGranted() ? WordLandApplication.stats.isTutorialShown : ProfileInfoSharedPreferences.isTutorialShown();
    }

    @Override
    public void setHintShownMilles(long milles) {
        if(checkPermissionsGranted()) {
            WordLandApplication.stats.hintMilles = milles;
            Stats.saveAppData();
        }
        else{
            ProfileInfoSharedPreferences.setHintShownMilles(milles);
        }
    }

    @Override
    public long getHintShownMilles() {
        return checkPermissionsGranted() ? WordLandApplication.stats.hintMilles : ProfileInfoSharedPreferences.getHintShownMilles();
    }

    @Override
    public void setVideoAdShownMilles(long milles) {
        if(checkPermissionsGranted()) {
            WordLandApplication.stats.videoAdMilles = milles;
            Stats.saveAppData();
        }
        else{
            ProfileInfoSharedPreferences.setVideoAdShownMilles(milles);
        }
    }

    @Override
    public long getVideoAdShownMilles() {
        return checkPermissionsGranted() ? WordLandApplication.stats.videoAdMilles : ProfileInfoSharedPreferences.getVideoAdShownMilles();
    }

    /**
     * Stored as an opaque string; this class neither parses nor checks it.
     */
    @Override
    public void setWordCountOfDay(String wordCountOfDay) {
        if(checkPermissionsGranted()) {
            WordLandApplication.stats.wordCountsOfDay = wordCountOfDay;
            Stats.saveAppData();
        }
        else{
            ProfileInfoSharedPreferences.setWordCountOfDay(wordCountOfDay);
        }
    }

    @Override
    public String getWordCountOfDay() {
        return checkPermissionsGranted() ? WordLandApplication.stats.wordCountsOfDay : ProfileInfoSharedPreferences.getWordCountOfDay();
    }

    @Override
    public void setIsLevelDialogShown(boolean isLevelDialogShown) {
        if(checkPermissionsGranted()) {
            WordLandApplication.stats.isLevelDialogShown = isLevelDialogShown;
            Stats.saveAppData();
        }
        else {
            ProfileInfoSharedPreferences.setIsLevelDialogShown(isLevelDialogShown);
        }
    }

    @Override
    public boolean isLevelDialogShown() {
        return checkPermissionsGranted() ? WordLandApplication.stats.isLevelDialogShown : ProfileInfoSharedPreferences.isLevelDialogShown();
    }

    /**
     * Logs and returns the flag kept by the video ad listener: true only after onAdLoaded, false
     * after the ad closes or fails.
     */
    @Override
    public boolean isAwardAdLoaded() {
        WordLandApplication.infoLog("AWARD AD",""+ isAwardAdLoaded);
        return isAwardAdLoaded;
    }

    @Override
    public boolean isHintAdLoaded() {
        WordLandApplication.infoLog("HINT AD",""+ isHintAdLoaded);
        return isHintAdLoaded;
    }

    /**
     * The request is moved onto the UI thread whatever thread calls this; isAwardAdLoaded keeps
     * its value until the new load reports back.
     */
    @Override
    public void loadAwardAd() {
        WordLandApplication.infoLog("ADS","LOADING NEW AWARD ADS");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestNewVideoInterstitial();
            }
        });
    }

    /**
     * Creates all four ad objects with unit ids from resources, and has to run before any load or
     * show call. Otherwise the AdMob load calls throw on a null ad and their catch blocks print
     * it, while the Facebook request creates its ad itself if needed.
     */
    @Override
    public void createAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id));
        mVideoInterstitialAd = new InterstitialAd(this);
        mVideoInterstitialAd.setAdUnitId(getString(R.string.video_ad_id));
        hintInterstitialAd = new InterstitialAd(this);
        hintInterstitialAd.setAdUnitId(getString(R.string.hint_ad_id));
        interstitialFBAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_ad_id));
    }

    /**
     * Loads both general interstitials together so that showAds can fall back from one network to
     * the other.
     */
    @Override
    public void loadAds() {
        WordLandApplication.infoLog("ADS","LOADING NEW ADS");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestNewInterstitial();
                requestNewInterstitialFbAd();
            }
        });

    }

    @Override
    public void showAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The full Facebook type tries the Facebook ad first. Any other value tries AdMob first.
                // Each path falls back to the other network when its own ad is not loaded.
                if(wordLandGame.adNetworkType == AdConstants.FULL_FACEBOOK_AD_SHOW_TYPE){
                    showFbAd();
                }
                else{
                    showAd();
                }

            }
        });
    }

    /**
     * playedHandCount is set to 1 before showing; if the video ad is not loaded nothing is shown
     * and no other ad is tried.
     */
    @Override
    public void showAwardAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wordLandGame.playedHandCount = 1;
                showVideoAd();
            }
        });

    }

    @Override
    public void loadHintAd() {
        WordLandApplication.infoLog("ADS","LOADING NEW HINT ADS");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestNewHintInterstitial();
            }
        });
    }

    /**
     * Same as the award ad: playedHandCount becomes 1, and nothing is shown unless the hint ad is
     * loaded.
     */
    @Override
    public void showHintAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wordLandGame.playedHandCount = 1;
                showHintAds();
            }
        });

    }

    /**
     * Runs only above API 15 (ICE_CREAM_SANDWICH_MR1); on older devices no Facebook ad is loaded.
     * The listener marks the game screen as showing an ad while displayed and, on dismissal,
     * starts the next level if the screen asked for it.
     */
    private void requestNewInterstitialFbAd(){
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                if(interstitialFBAd == null){
                    interstitialFBAd = new com.facebook.ads.InterstitialAd(this,getString(R.string.fb_ad_id));
                }
                // The listener is attached before loadAd so load and display callbacks reach it;
                // if attaching it throws, the method returns without loading.
                interstitialFBAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        if (wordLandGame != null && wordLandGame.getScreen() != null && wordLandGame.getScreen() instanceof BaseGameScreen) {
                            BaseGameScreen baseGameScreen = (BaseGameScreen) wordLandGame.getScreen();
                            if (baseGameScreen != null) {
                                baseGameScreen.setAdShowing(true);
                            }
                        }
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (wordLandGame != null && wordLandGame.getScreen() != null && wordLandGame.getScreen() instanceof BaseGameScreen) {
                            final BaseGameScreen baseGameScreen = (BaseGameScreen) wordLandGame.getScreen();
                            if (baseGameScreen != null) {
                                baseGameScreen.setAdShowing(false);
                                // The need-initialize flag is cleared before scheduling, so a
                                // second dismissal does not schedule the level again; setGameLevel
                                // runs one second later through the libGDX Timer.
                                if(baseGameScreen.isNeedInitializeGame()){
                                    baseGameScreen.setNeedInitializeGame(false);
                                    Timer.schedule(new Timer.Task() {
                                        @Override
                                        public void run() {
                                            if(baseGameScreen != null){
                                                baseGameScreen.setGameLevel();

                                            }
                                        }
                                    }, 1f);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                return;
            }
            try {
                if (interstitialFBAd != null) {
                    interstitialFBAd.loadAd();
                }
            }catch (Exception e){

            }
        }
    }
    /**
     * Loads the general AdMob interstitial. The inner catch handles NoSuchMethodError, an Error
     * that the outer Exception catch would not take; the outer catch takes runtime failures such
     * as a null ad when createAds has not run.
     */
    private void requestNewInterstitial() {
        try {
            try {
                final AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Closing behaves like the Facebook dismissal: adShowing is cleared, then
                        // a pending level starts after one second.
                        if (wordLandGame != null && wordLandGame.getScreen() != null && wordLandGame.getScreen() instanceof BaseGameScreen) {
                            final BaseGameScreen baseGameScreen = (BaseGameScreen) wordLandGame.getScreen();
                            if (baseGameScreen != null) {
                                baseGameScreen.setAdShowing(false);
                                if (baseGameScreen.isNeedInitializeGame()) {
                                    baseGameScreen.setNeedInitializeGame(false);
                                    Timer.schedule(new Timer.Task() {
                                        @Override
                                        public void run() {
                                            if (baseGameScreen != null) {
                                                baseGameScreen.setGameLevel();
                                            }
                                        }
                                    }, 1f);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        if (wordLandGame != null && wordLandGame.getScreen() != null && wordLandGame.getScreen() instanceof BaseGameScreen) {
                            BaseGameScreen baseGameScreen = (BaseGameScreen) wordLandGame.getScreen();
                            if (baseGameScreen != null) {
                                baseGameScreen.setAdShowing(true);
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                });
            }catch (NoSuchMethodError e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the rewarded video ad and keeps isAwardAdLoaded in step with it: true on load, false
     * on failure or close. A click that leaves the app adds points and sends an analytics event.
     */
    public void requestNewVideoInterstitial() {
        try {
            try {
                final AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                mVideoInterstitialAd.loadAd(adRequest);
                mVideoInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        isAwardAdLoaded = false;
                        if (wordLandGame != null && wordLandGame.getScreen() != null && wordLandGame.getScreen() instanceof BaseGameScreen) {
                            final BaseGameScreen baseGameScreen = (BaseGameScreen) wordLandGame.getScreen();
                            if (baseGameScreen != null) {
                                baseGameScreen.setAdShowing(false);
                                if (baseGameScreen.isNeedInitializeGame()) {
                                    baseGameScreen.setNeedInitializeGame(false);
                                    Timer.schedule(new Timer.Task() {
                                        @Override
                                        public void run() {
                                            if (baseGameScreen != null) {
                                                baseGameScreen.setGameLevel();
                                            }
                                        }
                                    }, 1f);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        if (wordLandGame != null && wordLandGame.getScreen() != null && wordLandGame.getScreen() instanceof BaseGameScreen) {
                            BaseGameScreen baseGameScreen = (BaseGameScreen) wordLandGame.getScreen();
                            if (baseGameScreen != null) {
                                baseGameScreen.setAdShowing(true);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        isAwardAdLoaded = false;
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Adds 50 points per click that leaves the app, through the same
                        // reportScore paths as other scores.
                        reportScore(50);
                        Tracker mTracker = WordLandApplication.getmTracker();
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Game")
                                .setAction("Ad")
                                .setLabel("Video Ad Click")
                                .build());
                    }

                    @Override
                    public void onAdLoaded() {
                        isAwardAdLoaded = true;
                    }
                });
            }catch (NoSuchMethodError e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Loads the hint interstitial with gender targeting set on the request. Its listener mirrors
     * the video ad's, except that a click leaving the app gives the current game screen a new hint
     * instead of points.
     */
    public void requestNewHintInterstitial() {
        try {
            try {
                AdRequest.Builder request = new com.google.android.gms.ads.AdRequest.Builder();
                request.setGender(AdRequest.GENDER_MALE);
                final AdRequest adRequest = request.build();
                hintInterstitialAd.loadAd(adRequest);
                hintInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                       isHintAdLoaded = false;
                        if (wordLandGame != null && wordLandGame.getScreen() != null && wordLandGame.getScreen() instanceof BaseGameScreen) {
                            final BaseGameScreen baseGameScreen = (BaseGameScreen) wordLandGame.getScreen();
                            if (baseGameScreen != null) {

                                baseGameScreen.setAdShowing(false);
                                if (baseGameScreen.isNeedInitializeGame()) {
                                    baseGameScreen.setNeedInitializeGame(false);
                                    Timer.schedule(new Timer.Task() {
                                        @Override
                                        public void run() {
                                            if (baseGameScreen != null) {
                                                baseGameScreen.setGameLevel();
                                            }
                                        }
                                    }, 1f);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        if (wordLandGame != null && wordLandGame.getScreen() != null && wordLandGame.getScreen() instanceof BaseGameScreen) {
                            BaseGameScreen baseGameScreen = (BaseGameScreen) wordLandGame.getScreen();
                            if (baseGameScreen != null) {
                                baseGameScreen.setAdShowing(true);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        isHintAdLoaded = false;
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // The hint goes only to a BaseGameScreen; on any other screen the click is
                        // only tracked.
                        if (wordLandGame != null && wordLandGame.getScreen() != null && wordLandGame.getScreen() instanceof BaseGameScreen) {
                            BaseGameScreen baseGameScreen = (BaseGameScreen) wordLandGame.getScreen();
                            if (baseGameScreen != null) {
                                baseGameScreen.addNewHint();
                            }
                        }
                        Tracker mTracker = WordLandApplication.getmTracker();
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Game")
                                .setAction("Ad")
                                .setLabel("Video Ad Click")
                                .build());
                    }

                    @Override
                    public void onAdLoaded() {
                        isHintAdLoaded = true;
                    }
                });
            }catch (NoSuchMethodError e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the hint ad only if it is loaded; otherwise nothing happens and the game is not told.
     */
    public void showHintAds(){
        try {
            try {
                if (hintInterstitialAd != null && hintInterstitialAd.isLoaded()) {

                    hintInterstitialAd.show();
                }
            }catch (NoSuchMethodError e){
                e.printStackTrace();
            }
        }catch (Exception e){

        }
    }
    public void showVideoAd(){
        try {
            try {
                if (mVideoInterstitialAd != null && mVideoInterstitialAd.isLoaded()) {

                    mVideoInterstitialAd.show();
                }
            }catch (NoSuchMethodError e){
                e.printStackTrace();
            }
        }catch (Exception e){

        }
    }
    /**
     * AdMob is tried first with the Facebook ad as fallback; if neither is loaded, nothing is
     * shown.
     */
    public void showAd(){
        try {
            try {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else if(interstitialFBAd != null && interstitialFBAd.isAdLoaded()){
                    interstitialFBAd.show();
                }
            }catch (NoSuchMethodError e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reverse order of showAd: Facebook first, then AdMob. On API 15 and below the Facebook ad is
     * never loaded, so delegating to showAd shows only the AdMob ad there.
     */
    public void showFbAd(){
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                try {
                    if (interstitialFBAd != null && interstitialFBAd.isAdLoaded()) {
                        interstitialFBAd.show();
                    } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            showAd();
        }
    }
    /**
     * The screen name is set on the shared tracker before sending, so later hits from that tracker
     * carry it too.
     */
    @Override
    public void sendScreen(String screenName) {
        Tracker mTracker = WordLandApplication.getmTracker();
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public void sendEvent(String category, String action, String label) {
        Tracker mTracker = WordLandApplication.getmTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    @Override
    public void initialize() {

    }

    @Override
    public void login() {

    }

    /**
     * Reflects only the live connection; the stored login flag can be true while this returns
     * false.
     */
    @Override
    public boolean isAuthanticated() {
        return mGoogleApiClient.isConnected();
    }

    /**
     * Opens the quests UI when connected; otherwise sets mSignInClicked and connects, so a failure
     * opens the resolution UI even when auto sign-in is off. The selector list is the same one
     * getQuestsFromGamePlayServices loads.
     */
    @Override
    public void showQuests() {
        Tracker mTracker = WordLandApplication.getmTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Game")
                .setAction("Menu")
                .setLabel("Quests")
                .build());
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                // show list of quests
                Intent questsIntent = Games.Quests.getQuestsIntent(
                        mGoogleApiClient, new int[]{ 2, 101, 3 });
                startActivityForResult(questsIntent, RC_QUESTS);
            } else {
                mSignInClicked = true;
                mGoogleApiClient.connect();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same pattern as showQuests: the achievements UI opens if connected, otherwise the click flag
     * is set and a connect starts; a reconnect-required result signs out in onActivityResult.
     */
    @Override
    public void showAchievements() {
        Tracker mTracker = WordLandApplication.getmTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Game")
                .setAction("Menu")
                .setLabel("Achivements")
                .build());
        // show list of achievements
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            try {
                startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), RC_ACHIVEMENT);
            }catch (Exception e){
                e.printStackTrace();
            }

        }  else {
            mSignInClicked = true;
            mGoogleApiClient.connect();
        }

    }

    /**
     * Same pattern for the leaderboard list, with its result handled under RC_LEADERBOARD.
     */
    @Override
    public void showLeaderBoards() {
        Tracker mTracker = WordLandApplication.getmTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Game")
                .setAction("Menu")
                .setLabel("Leaderboards")
                .build());
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            try {
                startActivityForResult(
                        Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), RC_LEADERBOARD);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            mSignInClicked = true;
            mGoogleApiClient.connect();
        }
    }

    /**
     * Adds score to the right total. Connected: the stored score grows and the new total is
     * submitted, so stored 1000 plus 50 submits 1050. Disconnected but logged in: only the stored
     * total grows and a reconnect starts; the score refresh after connecting finds the stored
     * total higher and submits it. Guest: the local score via the game's profile stats listener
     * grows instead.
     */
    @Override
    public void reportScore(long score) {
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                long oldScore = ProfileInfoSharedPreferences.getProfileScore();
                oldScore += score;
                ProfileInfoSharedPreferences.setProfileScore(oldScore);
                Games.Leaderboards.submitScoreImmediate(mGoogleApiClient,
                        GamePlayServiceIds.SCORE_LEADERBOARD_ID, oldScore);

            } else {
                if(ProfileInfoSharedPreferences.isLogin()){
                    long oldScore = ProfileInfoSharedPreferences.getProfileScore();
                    oldScore += score;
                    ProfileInfoSharedPreferences.setProfileScore(oldScore);
                    mGoogleApiClient.connect();
                }else{
                    long scoreLocal = wordLandGame.getProfileStatsListener().getProfileLocalScore();
                    scoreLocal += score;
                    wordLandGame.getProfileStatsListener().setProfileLocalScore(scoreLocal);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The index selects an id from GamePlayServiceIds.IDS; an out-of-range index or any other
     * failure is swallowed, and nothing is recorded while disconnected.
     */
    @Override
    public void incrementEvent(int index) {
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                Games.Events.increment(mGoogleApiClient,GamePlayServiceIds.IDS[index],1);
            }
        }catch (Exception e){

        }
    }

    /**
     * Increments the unlock event by one and keeps the stored count and leaderboard in step. While
     * disconnected but logged in, the stored count grows and getEventsFromGamePlayServices later
     * pushes the gap to the event; guests count into the local total.
     */
    @Override
    public void reportUnlockedWord() {
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                Games.Events.increment(mGoogleApiClient,getString(R.string.unlockWords_event),1);

                int unlockedWordCount = ProfileInfoSharedPreferences.getProfileUnLockedWordCount();
                unlockedWordCount += 1;
                ProfileInfoSharedPreferences.setProfileUnLockedWordCount(unlockedWordCount);
                Games.Leaderboards.submitScoreImmediate(mGoogleApiClient,
                        GamePlayServiceIds.UNLOCK_WORDS_LEADERBOARD_ID, unlockedWordCount);

            } else {
                if(ProfileInfoSharedPreferences.isLogin()){
                    int unlockedWordCount = ProfileInfoSharedPreferences.getProfileUnLockedWordCount();
                    unlockedWordCount += 1;
                    ProfileInfoSharedPreferences.setProfileUnLockedWordCount(unlockedWordCount);
                    mGoogleApiClient.connect();
                }else{
                    int localUnlockedWordCount = wordLandGame.getProfileStatsListener().getProfileLocalUnLockedWordCount();
                    localUnlockedWordCount += 1;
                    wordLandGame.getProfileStatsListener().setProfileLocalUnLockedWordCount(localUnlockedWordCount);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * These index-based entry points map into GamePlayServiceIds.IDS and delegate; an out-of-range
     * index throws ArrayIndexOutOfBoundsException to the caller.
     */
    @Override
    public void reportAchievement(int idIndex) {
        unlockAchivement(GamePlayServiceIds.IDS[idIndex]);
    }

    @Override
    public void reportAchievement(int idIndex, long addingScore) {
        unlockAchivement(GamePlayServiceIds.IDS[idIndex],addingScore);
    }

    @Override
    public void reportAchievement(int idIndex, int revealAchievementIdIndex, long addingScore) {
        unlockAndRevealAchivement(GamePlayServiceIds.IDS[idIndex],GamePlayServiceIds.IDS[revealAchievementIdIndex],addingScore);
    }

    @Override
    public void revealAchievement(int idIndex) {
        revealAchivement(GamePlayServiceIds.IDS[idIndex]);
    }

    /**
     * Re-runs the three refreshes; in each one, being disconnected clears the stored login and
     * starts a reconnect.
     */
    @Override
    public void getPlayerStats() {
        getScoreFromGamePlayServices();
        getEventsFromGamePlayServices();
        getQuestsFromGamePlayServices();
    }

    /**
     * The settings result comes back to onActivityResult under SETTINGS, where a signOut extra
     * logs out.
     */
    @Override
    public void openSettings() {
        Tracker mTracker = WordLandApplication.getmTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Game")
                .setAction("Menu")
                .setLabel("Settings")
                .build());
        Intent intentSettings = new Intent(this,SettingsActivity.class);
        startActivityForResult(intentSettings,SETTINGS);
    }

    /**
     * The popup flag is saved before the store page opens, so even if no app handles the intent
     * the popup is not offered again.
     */
    @Override
    public void openMarketUrl() {
        try{
            WordLandApplication.stats.isRatePopupShown = true;
            Stats.saveAppData();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obrilio.wordland.eng")));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * True only while the popup has not been shown and startCount is exactly 6: starts 5 and 7
     * return false, so the popup is offered on the sixth start and not afterwards.
     */
    @Override
    public boolean canShowRateAppPopup() {
        if(WordLandApplication.stats.isRatePopupShown){
            return false;
        }
        else if(WordLandApplication.stats.startCount == 6){
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread; a request to show still hides the button when the stored login flag
     * is true.
     */
    @Override
    public void changeVisibilitySignInButon(final boolean visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(visibility) {
                    if (!ProfileInfoSharedPreferences.isLogin()) {
                        signInButton.setVisibility(View.VISIBLE);
                    } else {
                        signInButton.setVisibility(View.GONE);
                    }
                }
                else{
                    signInButton.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Asks for both storage permissions one second later via the libGDX Timer; 2909 is the request
     * code matched in onRequestPermissionsResult. Below API 23 permissions are granted at install,
     * so nothing is asked.
     */
    @TargetApi(23)
    private void grantPermission(){
        if(Build.VERSION.SDK_INT >= 23){
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},2909);
                }
            },1f);
        }
    }
    /**
     * Both read and write storage must be granted; below API 23 this returns true, which selects
     * the Stats store in every profile getter and setter.
     */
    @TargetApi(23)
    private boolean checkPermissionsGranted(){
        boolean result = true;
        if(Build.VERSION.SDK_INT >= 23){
            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED || hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }
    /**
     * The dialog cannot be dismissed by back or outside touch; Yes re-requests the permissions if
     * they are still not granted, No only closes it.
     */
    private void showPermissionAlertPopup(String message){
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // set title
            alertDialogBuilder.setTitle("Warning");

            // set dialog message
            alertDialogBuilder
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // close the dialog and ask for the permissions again
                                    dialog.cancel();
                                    if (!checkPermissionsGranted()) {
                                        grantPermission();
                                    }
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // if this button is clicked, just close
                                    // the dialog box and do nothing
                                    dialog.cancel();
                                }
                            });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }catch (Exception e){

        }
    }
    /**
     * Only the first result is checked, which is write storage in the order requested. The dialog
     * appears only when the system says a rationale should be shown, so once the user chooses not
     * to be asked again it stays silent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults == null || grantResults.length == 0 || permissions == null || permissions.length == 0) {
            return;
        }
        switch (requestCode) {
            case 2909:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Permissions", "Permission Granted: " + permissions[0]);
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Log.d("Permissions", "Permission Denied: " + permissions[0]);
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this , Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        showPermissionAlertPopup("This permission provide that your stats store in device, otherwise your stats may remove suddenly. Do you want see permission settings again?");
                    }

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    // Unlock the given achivement
    public void unlockAchivement(final String achivementId){
        // Loads all achievements with a forced reload, finds the one with this id and unlocks it
        // only if it is neither unlocked nor hidden, so a hidden one has to be revealed first. The
        // search stops at the first match, the buffer is released, and exceptions in the callback
        // are dropped.
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                PendingResult<Achievements.LoadAchievementsResult> results = Games.Achievements.load(mGoogleApiClient, true);
                results.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
                    @Override
                    public void onResult(Achievements.LoadAchievementsResult loadAchievementsResult) {
                        try {
                            AchievementBuffer buffer = loadAchievementsResult.getAchievements();
                            Iterator<Achievement> iter = buffer.iterator();
                            while (iter.hasNext()) {
                                Achievement ach = iter.next();
                                if (achivementId.equals(ach.getAchievementId())) {
                                    if (ach.getState() != Achievement.STATE_UNLOCKED && ach.getState() != Achievement.STATE_HIDDEN) {
                                        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                            try {
                                                Games.Achievements.unlock(mGoogleApiClient, achivementId);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                            buffer.release();
                        }catch (Exception e){

                        }
                    }
                });
            }
        }
        catch (Exception e1){
            e1.printStackTrace();
        }
    }
    // Unlock the given achivement and add the score
    public void unlockAchivement(final String achivementId, final long score){
        // Same as the single-id unlock, but adds score through reportScore right after the unlock
        // call, so an achievement that is already unlocked or still hidden grants no points.
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                PendingResult<Achievements.LoadAchievementsResult> results = Games.Achievements.load(mGoogleApiClient, true);
                results.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
                    @Override
                    public void onResult(Achievements.LoadAchievementsResult loadAchievementsResult) {
                        try {
                            if(loadAchievementsResult != null && loadAchievementsResult.getAchievements() != null){
                                AchievementBuffer buffer = loadAchievementsResult.getAchievements();
                            Iterator<Achievement> iter = buffer.iterator();
                            while (iter.hasNext()) {
                                Achievement ach = iter.next();
                                if (achivementId.equals(ach.getAchievementId())) {
                                    if (ach.getState() != Achievement.STATE_UNLOCKED && ach.getState() != Achievement.STATE_HIDDEN) {
                                        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                            try {
                                                Games.Achievements.unlock(mGoogleApiClient, achivementId);
                                                reportScore(score);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                            buffer.release();
                            }
                        }catch (Exception e){

                        }
                    }
                });
            }
        }
        catch (Exception e1){
            e1.printStackTrace();
        }
    }
    /**
     * Unlocks the first achievement, reveals the second and adds score in one step; nothing
     * happens unless the first is neither unlocked nor hidden, so the reveal is tied to a
     * first-time unlock.
     */
    public void unlockAndRevealAchivement(final String unlockAchivementId, final String revealAchivementId,final long score) {
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                PendingResult<Achievements.LoadAchievementsResult> results = Games.Achievements.load(mGoogleApiClient, true);
                results.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
                    @Override
                    public void onResult(Achievements.LoadAchievementsResult loadAchievementsResult) {
                        try {
                            if (loadAchievementsResult != null && loadAchievementsResult.getAchievements() != null) {
                                AchievementBuffer buffer = loadAchievementsResult.getAchievements();
                                Iterator<Achievement> iter = buffer.iterator();
                                while (iter.hasNext()) {
                                    Achievement ach = iter.next();
                                    if (unlockAchivementId.equals(ach.getAchievementId())) {
                                        if (ach.getState() != Achievement.STATE_UNLOCKED && ach.getState() != Achievement.STATE_HIDDEN) {
                                            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                                try {
                                                    Games.Achievements.unlock(mGoogleApiClient, unlockAchivementId);
                                                    Games.Achievements.reveal(mGoogleApiClient,revealAchivementId);
                                                    reportScore(score);
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                                buffer.release();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Reveals the achievement only while it is hidden; besides the buffer, this method also
     * releases the load result.
     */
    public void revealAchivement(final String achivementId){
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                PendingResult<Achievements.LoadAchievementsResult> results = Games.Achievements.load(mGoogleApiClient, true);
                results.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
                    @Override
                    public void onResult(Achievements.LoadAchievementsResult loadAchievementsResult) {
                        if(loadAchievementsResult != null && loadAchievementsResult.getAchievements() != null) {
                            AchievementBuffer buffer = loadAchievementsResult.getAchievements();
                            Iterator<Achievement> iter = buffer.iterator();
                            while (iter.hasNext()) {
                                Achievement ach = iter.next();
                                if (achivementId.equals(ach.getAchievementId())) {
                                    if (ach.getState() == Achievement.STATE_HIDDEN) {
                                        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

                                            try {
                                                Games.Achievements.reveal(mGoogleApiClient, achivementId);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                            buffer.release();
                        }
                        if(loadAchievementsResult != null){
                            loadAchievementsResult.release();
                        }
                    }
                });
            }
        }
        catch (Exception e1){
            e1.printStackTrace();
        }
    }
    /**
     * Reads ad settings from the first row of the Parse class AdClass in the background and writes
     * them onto the game. adWaitSeconds arrives in milliseconds and is divided by 1000, so 2500
     * becomes 2.5 seconds. Errors are logged and leave the game's current values in place.
     */
    private void getAdTypes() {
        ParseQuery<ParseObject> queryCt = ParseQuery.getQuery("AdClass");

        queryCt.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> postList, ParseException e) {
                if (e == null)
                {
                    try {
                        if (postList != null && postList.size() > 0) {
                            ParseObject latestItem = postList.get(0);
                            if (latestItem != null) {
                                // Parse's getInt reads an absent column as 0, so each absent
                                // setting becomes 0 on the game.
                                wordLandGame.awardAdDisplayType = latestItem.getInt("awardAdDisplayType");
                                wordLandGame.adWaitSeconds = latestItem.getInt("adWaitSeconds") / 1000f;
                                wordLandGame.adShowHandCount = latestItem.getInt("adShowHandCount");
                                wordLandGame.adNetworkType = latestItem.getInt("adNetworkType");
                                // A missing wait falls back to the game's default of 1 second.
                                if(wordLandGame.adWaitSeconds == 0){
                                    wordLandGame.adWaitSeconds = 1;
                                }
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                else
                {
                    Log.d(getClass().getSimpleName(), "Error: " + e.getMessage());
                }
            }
        });

    }
}
