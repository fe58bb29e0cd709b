/*
 * Prepares the game at start. It parses word lists, keywords and levels from bundled JSON files,
 * derives a density and aspect flags from the screen, asks the platform to create ads and shows
 * the splash screen that queues the shared assets. One platform listener passed to the constructor
 * is cast to five callback interfaces for ads, social play, analytics, native commands and stored
 * profile stats, and screens reach them through getters. Data lists are rebuilt when missing or
 * empty, the menu and preference screens are built on first request, and dispose releases the
 * asset manager and the menu screen.
 */
package com.obrilio.wordland;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obrilio.wordland.model.Keyword;
import com.obrilio.wordland.model.Level;
import com.obrilio.wordland.model.Word;

import java.util.ArrayList;

public class WordLandGame extends Game {
	private  MenuScreen menuScreen;
	private  PreferenceScreen preferenceScreen;
    /**
     * SplashScreen queues its assets into this manager, and dispose here releases whatever it
     * holds.
     */
    public AssetManager manager=new AssetManager();
    /**
     * Set in create from the aspect ratio; the else-if keeps at most one of the two flags true.
     */
    public boolean isWidthScreen=false;
    public boolean isTooWidthScreen=false;
    /**
     * Scale factor for font and layout sizes; its final value in create is the screen height
     * divided by 640.
     */
    public float density;
    public int width;
    public int height;
    private AdListener adListener;
    public int awardAdDisplayType=1;
    public int adShowHandCount=4;
    public int adNetworkType=1;
    public float adWaitSeconds=1;

    public int playedHandCount=0;
    public int questCount=0;
    public interface AdListener extends BaseListener{
        public void showAds();
        public void createAds();
        public void loadAds();
        public boolean isAwardAdLoaded();
        public void showAwardAd();
        public void loadAwardAd();

        public void showHintAd();
        public void loadHintAd();

        public boolean isHintAdLoaded();
    }
    public interface SocialGameListener extends BaseListener {
        public boolean isAuthanticated();
        public void login();
        public void initialize();

        public void showAchievements();
        public void showLeaderBoards();

        public void reportAchievement(int resourceId);
        public void reportAchievement(int resourceId, long increment);
        public void reportAchievement(int resourceId, int step,long increment);

        public void revealAchievement(int resourceId);
        public void reportScore(long score);
        public void getPlayerStats();

        public void showQuests();

        public void reportUnlockedWord();
        public void incrementEvent(int i);
    }
    public interface GoogleAnalyticsListener extends  BaseListener{
        public void sendEvent(String category, String action, String label);
        public void sendScreen(String screenName);

    }
    public interface RunNativeCommandsListener extends  BaseListener{
        public boolean canShowRateAppPopup();
        public void openSettings();
        public void changeVisibilitySignInButon(boolean isVisible);
        public void openMarketUrl();

    }

    public interface ProfileStatsListener extends  BaseListener{
        public int getTryCount();
        public void setTryCount(int tryCount);

        public String getWordCountOfDay();
        public void setWordCountOfDay(String wordCountOfDay);

        public boolean canUseHint();
        public void setCanUseHint(boolean boolValue);

        public int getHintCount();
        public void setHintCount(int hintCount);

        public long getHintShownMilles();
        public void setHintShownMilles(long timeInMille);

        public long getVideoAdShownMilles();
        public void setVideoAdShownMilles(long timeInMille);

        public boolean isLevelDialogShown();
        public void setIsLevelDialogShown(boolean isLevelDialogShown);

        public boolean isTutorialShown();
        public void setIsTutorialShown(boolean isTutorialShown);

        public long getProfileLocalScore();
        public void setProfileLocalScore(long localScore);

        public int getProfileLocalUnLockedWordCount();
        public void setProfileLocalUnLockedWordCount(int localUnLockedWordCount);

    }
    /**
     * Marker type for the platform listener; the constructor expects one object that implements
     * all five interfaces above.
     */
    public interface BaseListener {

    }
    private ArrayList<Word> allWords4;
    private ArrayList<Word> allWords5;
        private ArrayList<Word> allWords6;
        private ArrayList<Word> allWords7;
        private ArrayList<Word> allWords8;

    private ArrayList<Keyword> keywords;
    private ArrayList<Level> levels;

    private GoogleAnalyticsListener googleAnalyticsListener;
    private SocialGameListener socialGameListener;
    private RunNativeCommandsListener runNativeCommandsListener;
    private ProfileStatsListener profileStatsListener;

    /**
     * The casts run in order, so if the listener lacks one interface the ClassCastException is
     * swallowed and that field and every later one stay null. SplashScreen null-checks the
     * analytics listener for this reason.
     */
    public WordLandGame(BaseListener listener){
        try{
            adListener=(AdListener)listener;
            googleAnalyticsListener=(GoogleAnalyticsListener)listener;
            socialGameListener=(SocialGameListener)listener;
            runNativeCommandsListener=(RunNativeCommandsListener)listener;
            profileStatsListener=(ProfileStatsListener)listener;
        }
        catch (Exception ex){

        }
    }

	@Override
	public void create () {
	    // All word, keyword and level files are parsed synchronously here, before the splash
	    // screen appears.
	    constructWords();
        constructLevels();
        constructsAllWords4();
        constructsAllWords5();
        constructsAllWords6();
        constructsAllWords7();
        constructsAllWords8();

        // Desktop targets get a fixed 1.5; other platforms take the device density.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop||Gdx.app.getType() == Application.ApplicationType.HeadlessDesktop) {
            density = 1.5f;
        }else {
            density = Gdx.graphics.getDensity();
        }

        width=Gdx.graphics.getWidth();
        height=Gdx.graphics.getHeight();

        // Aspect classification, e.g. 720x1280: 1008 and 1152 are both below 1280, so neither flag
        // is set; 900x1280: 1260 is below 1280 but 1440 exceeds it, so only isWidthScreen is set.
        if(Gdx.graphics.getWidth()*1.4f>Gdx.graphics.getHeight()) {
            isTooWidthScreen=true;
         }else if(Gdx.graphics.getWidth()*1.6f>Gdx.graphics.getHeight()) {
            isWidthScreen=true;
        }

        // scale relative to a 640px reference height
        density=Gdx.graphics.getHeight()/640f;

        // The logged density is the height-based value that replaced the platform value, e.g. 2.0
        // for a 1280 px high screen.
        Gdx.app.error("SCREEN", "isWidthScreen: "+isWidthScreen);
        Gdx.app.error("SCREEN", "isTooWidthScreen: "+isTooWidthScreen);
        Gdx.app.error("SCREEN", "denstiy: "+density);
        Gdx.app.error("SCREEN", "height: "+Gdx.graphics.getHeight());
        Gdx.app.error("SCREEN", "width: "+Gdx.graphics.getWidth());
        // Needs the listener to implement AdListener, because this call is made without a null
        // check.
        getAdListener().createAds();

        Gdx.input.setCatchBackKey(true);
		// Density is final by this point, which SplashScreen relies on when it sizes its fonts.
		setScreen(new SplashScreen(this));
	}
    public void resume() {
        super.resume();
    }

    public void pause() {
        super.pause();
    }

    /**
     * Builds the menu once and returns the same instance afterwards; dispose releases it only if
     * it was built.
     */
    public MenuScreen getMenuScreen() {
        if(menuScreen==null){
            menuScreen=new MenuScreen(this);
        }
        return menuScreen;
    }
    /**
     * Same single-instance pattern as getMenuScreen, but dispose does not release this screen.
     */
    public PreferenceScreen getPreferenceScreen() {
        if(preferenceScreen==null){
            preferenceScreen=new PreferenceScreen(this);
        }
        return preferenceScreen;
    }


    /**
     * Rebuilds from the JSON file when the list is missing or empty, so an empty file is parsed
     * again on every call.
     */
    public ArrayList<Keyword> getWords() {
        if(keywords==null || keywords.size()==0){
            constructWords();
        }
        return keywords;
    }

    public ArrayList<Level> getLevels() {
        if(levels==null || levels.size()==0){
            constructLevels();
        }
        return levels;
    }
    /**
     * Same rebuild rule as getWords, using allWords4_eng.json; the getters for lists 5 to 8 follow
     * it with their own files.
     */
    public ArrayList<Word> getAllWords4() {
        if(allWords4==null || allWords4.size()==0){
            constructsAllWords4();
        }
        return allWords4;
    }
    public ArrayList<Word> getAllWords5() {
        if(allWords5==null || allWords5.size()==0){
            constructsAllWords5();
        }
        return allWords5;
    }
    public ArrayList<Word> getAllWords6() {
        if(allWords6==null || allWords6.size()==0){
            constructsAllWords6();
        }
        return allWords6;
    }
    public ArrayList<Word> getAllWords7() {
        if(allWords7==null || allWords7.size()==0){
            constructsAllWords7();
        }
        return allWords7;
    }
    public ArrayList<Word> getAllWords8() {
        if(allWords8==null || allWords8.size()==0){
            constructsAllWords8();
        }
        return allWords8;
    }

    public SocialGameListener getSocialGameListener() {
        return socialGameListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }
    public GoogleAnalyticsListener getGoogleAnalyticsListener() {
        return googleAnalyticsListener;
    }
    public RunNativeCommandsListener getRunNativeCommandsListener() {
        return runNativeCommandsListener;
    }
    public ProfileStatsListener getProfileStatsListener() {
        return profileStatsListener;
    }

    /**
     * Parses the file's top-level array, then maps each element onto a Word with readValue in file
     * order; a malformed file makes the parser throw out of create.
     */
    private void constructsAllWords4() {
        allWords4=new ArrayList<Word>();
        Json json = new Json();
        ArrayList<JsonValue> wordsJson = json.fromJson(ArrayList.class, Gdx.files.internal("allWords4_eng.json"));
        for(JsonValue v:wordsJson){
            allWords4.add(json.readValue(Word.class, v));
        }
    }
    private void constructsAllWords5() {
        allWords5=new ArrayList<Word>();
        Json json = new Json();
        ArrayList<JsonValue> wordsJson = json.fromJson(ArrayList.class, Gdx.files.internal("allWords5_eng.json"));
        for(JsonValue v:wordsJson){
            allWords5.add(json.readValue(Word.class, v));
        }
    }
    private void constructsAllWords6() {
        allWords6=new ArrayList<Word>();
        Json json = new Json();
        ArrayList<JsonValue> wordsJson = json.fromJson(ArrayList.class, Gdx.files.internal("allWords6_eng.json"));
        for(JsonValue v:wordsJson){
            allWords6.add(json.readValue(Word.class, v));
        }
    }
    private void constructsAllWords7() {
        allWords7=new ArrayList<Word>();
        Json json = new Json();
        ArrayList<JsonValue> wordsJson = json.fromJson(ArrayList.class, Gdx.files.internal("allWords7_eng.json"));
        for(JsonValue v:wordsJson){
            allWords7.add(json.readValue(Word.class, v));
        }
    }
    private void constructsAllWords8() {
        allWords8=new ArrayList<Word>();
        Json json = new Json();
        ArrayList<JsonValue> wordsJson = json.fromJson(ArrayList.class, Gdx.files.internal("allWords8_eng.json"));
        for(JsonValue v:wordsJson){
            allWords8.add(json.readValue(Word.class, v));
        }
    }
    /**
     * Same parse-and-map pattern, producing Keyword objects from words_eng.json.
     */
    private void constructWords() {
        keywords=new ArrayList<Keyword>();
        Json json = new Json();
        ArrayList<JsonValue> wordsJson = json.fromJson(ArrayList.class, Gdx.files.internal("words_eng.json"));
        for(JsonValue v:wordsJson){
            keywords.add(json.readValue(Keyword.class, v));
        }
    }
    private void constructLevels() {
        levels=new ArrayList<Level>();
        Json json = new Json();
        ArrayList<JsonValue> levelsJson = json.fromJson(ArrayList.class, Gdx.files.internal("levels_eng.json"));
        for(JsonValue v:levelsJson){
            levels.add(json.readValue(Level.class, v));
        }
    }

    /**
     * super.dispose hides the current screen first. The manager then unloads every asset it holds,
     * the menu screen is released, and any exception is swallowed.
     */
    @Override
	public void dispose() {
        super.dispose();
        try{
            if(manager!=null){
                manager.dispose();
            }
            if(menuScreen!=null)
              menuScreen.dispose();
            System.gc();
        }catch (Exception ex){}
	}
}
