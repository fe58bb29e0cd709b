/*
 * Builds and runs the main menu with libGDX scene2d: each call to show creates a fresh Stage and
 * lays out a profile header, a four-column stats row, four large navigation buttons and smaller
 * help, quest and badge controls. Textures come from the game's asset manager when they are
 * already loaded, and otherwise are read straight from the file of the same name. Player data is
 * read from ProfileInfoSharedPreferences when signed in and from the game's profile-stats listener
 * when not. setPlayerStats, setPlayerName, setPlayerImage and setQuests refresh the header later,
 * and rely on show having created the labels and measured the screen. calculateLevel maps the
 * unlocked-word count onto the LevelConstants ranges and draws the progress bar, while the static
 * getLevel and getLevelPercent repeat that mapping without touching any widget.
 */
package com.obrilio.wordland;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Timer;
import com.obrilio.wordland.constants.LevelConstants;
import com.obrilio.wordland.utils.ProfileInfoSharedPreferences;
import com.obrilio.wordland.utils.Utils;
import com.obrilio.wordland.views.Toast;

/**
 * Serves as both the Screen and a fallback input processor. show installs it behind the stage in
 * an InputMultiplexer, so it sees only the key and touch events that the stage's actors did not
 * handle.
 */
public class MenuScreen extends InputAdapter implements Screen {

    /**
     * Rebuilt on every show; the previous stage is disposed first, so actors and listeners never
     * carry over from one visit to the next.
     */
    private Stage stage;
    private WordLandGame wordLandGame;
    /**
     * Artwork handles. Most are taken from the game's asset manager when that asset is already
     * loaded, or else created from the file; the percent textures are generated at runtime from
     * Pixmaps.
     */
    private Texture bgTexture,playTexture,settingsTexture,achievementsTexture,leaderboardsTexture,
                    profileTexture,profileDefaultTexture,percentLoginTexture, percentTexture, percentFreeBgTexture;
    private Texture playIconTexture,settingsIconTexture,achievementsIconTexture,leaderboardsIconTexture;
    private Texture playPressedTexture,settingsPressedTexture,achievementsPressedTexture,leaderboardsPressedTexture;
    /**
     * Captured once in the constructor and may be null when the game has no social listener;
     * revealBonusAchivements reads this field rather than asking the game again.
     */
    private WordLandGame.SocialGameListener socialGameListener;

    /**
     * Progress through the current level on a 0–100 scale. setLevelPercent writes it; the percent
     * label and the saved profile level percent are both derived from it.
     */
    private float percent;
    /**
     * Container of the level bar, width/2 wide and placed at x = width/4, so the bar is
     * horizontally centred. It holds the full-width track image and the filled part.
     */
    private WidgetGroup percentGroup;
    /**
     * Filled part of the level bar. show resets it to null so that the next setLevelPercent adds a
     * new image to the new stage's group instead of updating an actor from the old, disposed
     * stage.
     */
    private Image percentBgImg;
    private Label percentLabel;
    private Image profileBgImage;
    /**
     * Quest badge in the top-right corner. Like percentBgImg, it is reset to null in show so that
     * setQuests attaches a fresh actor to the current stage.
     */
    private Image badgeImage;

    /**
     * Screen size in pixels, read in show. setLevelPercent and setQuests also use width and
     * height, so they depend on show having run.
     */
    private float width;
    private float height;
    /**
     * Scale factor taken from the game. Every size and offset in the layout is written as a
     * dp-like number multiplied by this value; for example, 110*density with density 3 gives a
     * 330-pixel button.
     */
    private float density;
    private Label profileNameLabel;
    private Label profileLevelLabel;
    private Label unlockedWordCountLabel;
    private Label scoreCountLabel;
    private Label rankingTitleLabel;
    private Label rankingCountLabel;
    private Label fpsLabel;


    /**
     * Cached stats shown in the header, filled either from the signed-in profile or from the local
     * listener, depending on ProfileInfoSharedPreferences.isLogin().
     */
    private long unlockedWord;
    private long score;
    private long rank;
    /**
     * Result of the last calculateLevel: 1 for zero or negative counts, 19 above the level-19
     * maximum, otherwise one plus the index of the first matching range.
     */
    private int ownPlayerLevel;
    private String name;


    /**
     * Rate-app dialog, built on the first showAlertPopup and then reused on later calls.
     */
    private Dialog dialog;

    /**
     * Created only on Android, so it stays null on other platforms; setPlayerStats checks it for
     * null before toggling its visibility.
     */
    private Button questsButton;

    /**
     * Initialises the social listener, if there is one, before revealBonusAchivements sends
     * achievement calls through it. The listener is looked up again after initialize so that the
     * cached field holds the game's current instance.
     */
    public MenuScreen(WordLandGame game){
        this.wordLandGame = game;
        if(wordLandGame.getSocialGameListener()!=null)
            wordLandGame.getSocialGameListener().initialize();
        socialGameListener = wordLandGame.getSocialGameListener();
        revealBonusAchivements();
    }

    /**
     * Maps unlockedWord to a level and bar fill, writes "Level N" to profileLevelLabel, and saves
     * the level. It needs the labels and percentGroup that show creates, because it writes to them
     * directly.
     */
    private void calculateLevel(){
        ownPlayerLevel = 1;
        // A count of zero or less gives level 1 and an empty bar; setLevelPercent(0,1) yields 0%.
        if(unlockedWord<=0){ ownPlayerLevel = 1;
            profileLevelLabel.setText(setLevel(ownPlayerLevel));
            setLevelPercent(0,1);
        }else if(unlockedWord>LevelConstants.LEVEL_19_MAX_UNLOCKED_WORD_COUNT){ ownPlayerLevel = 19;
            profileLevelLabel.setText(setLevel(ownPlayerLevel));
            setLevelPercent(1,1);
        }else {
            // Scans the [min, max] rows in order and stops at the first row that contains the
            // count, with both ends inclusive. If no row matches, the level stays 1 and neither
            // the bar nor the percent changes.
            for(int i=0;i<LevelConstants.levelPoints.length;i++){
                float min = LevelConstants.levelPoints[i][0],max =  LevelConstants.levelPoints[i][1];
                if(min<=unlockedWord && max>=unlockedWord){
                    ownPlayerLevel = i+1;
                    profileLevelLabel.setText(setLevel(ownPlayerLevel));
                    // Progress inside the matched range. For example, with min 10, max 30 and 15
                    // words, total is 20, amount is 5, and the bar shows 25%.
                    float total = max-min;
                    float amount = unlockedWord -min;
                    setLevelPercent(amount,total);
                    break;
                }
            }
        }
        // Stored even when the label was not touched, so the saved level always matches
        // ownPlayerLevel after this call.
        ProfileInfoSharedPreferences.setProfileLevel(ownPlayerLevel);
    }
    /**
     * Pure version of the level lookup in calculateLevel, with no widget or preference side
     * effects; the same range rules and inclusive bounds apply.
     */
    public static int getLevel(int word){
        int ownPlayerLevel = 1;
        if(word<=0)
            ownPlayerLevel = 1;
        else if(word>LevelConstants.LEVEL_19_MAX_UNLOCKED_WORD_COUNT)
            ownPlayerLevel = 19;
        else {
            for (int i = 0; i < LevelConstants.levelPoints.length; i++) {
                float min = LevelConstants.levelPoints[i][0], max =  LevelConstants.levelPoints[i][1];
                if (min <= word&& max >= word) {
                    ownPlayerLevel = i + 1;
                    break;
                }
            }
        }
        return ownPlayerLevel;
    }
    /**
     * Returns 0–100 using the same ranges as getLevel. For example, a range of 10 to 30 with word
     * 20 gives (10/20)*100 = 50. A word count that falls in no range returns 0.
     */
    public static float getLevelPercent(int word){
        float percent = 0;
        if(word<=0)
            percent = 0;
        else if(word>LevelConstants.LEVEL_19_MAX_UNLOCKED_WORD_COUNT)
            percent = 100;
        else {
            for (int i = 0; i < LevelConstants.levelPoints.length; i++) {
                float min = LevelConstants.levelPoints[i][0], max =  LevelConstants.levelPoints[i][1];
                if (min <= word&& max >= word) {
                    float total = max - min;
                    float amount = word - min;
                    percent = (amount / total) * 100f;
                    break;
                }
            }
        }
        return percent;

    }

    /**
     * Frees both cached fill textures and clears the fields, so the next setLevelPercent builds a
     * new texture at the current fill width instead of reusing the old one.
     */
    public void disposePercentTextures(){
        if(percentLoginTexture!=null){
            percentLoginTexture.dispose();
            percentLoginTexture = null;
        }
        if(percentTexture!=null){
            percentTexture.dispose();
            percentTexture = null;
        }
    }

    /**
     * Turns amount/total into the percent field and a bar length of percentVal × width/2. For
     * example, amount 5 and total 20 with a width of 1080 gives 25% and a 135-pixel fill. The
     * pixel width is truncated to an int.
     */
    private void setLevelPercent(float amount,float total){
        float percentVal =(amount/total);
        percent = percentVal*100;
        float val = (percentVal*(width/2));
        // The Pixmap is only as wide as the filled part and 3 dp tall; a fill of 0 gives a
        // zero-width Pixmap.
        Pixmap pixmapForPercentFull = new Pixmap((int)val,(int)(density*3), Pixmap.Format.RGBA8888);
        pixmapForPercentFull.setColor(953339135);
        pixmapForPercentFull.fill();
        Texture percentFullTexture;
        // Signed-in and guest states each keep their own cached texture. Once a texture exists it
        // is reused on later calls, and the visible length then comes only from setSize below,
        // which stretches the solid-colour texture.
        if(!ProfileInfoSharedPreferences.isLogin()) {
            if(percentTexture==null)
            percentTexture = new Texture(pixmapForPercentFull);
            percentFullTexture = percentTexture;
        }else{
            if(percentLoginTexture==null)
            percentLoginTexture = new Texture(pixmapForPercentFull);
            percentFullTexture = percentLoginTexture;
        }
        // The pixel data has already been uploaded into the Texture, so the Pixmap can be released
        // here; the same is true on a cache hit, where the Pixmap was never used.
        pixmapForPercentFull.dispose();

        // The first call on a stage creates the image and places it 20 dp up in percentGroup,
        // level with the track. Later calls only swap the drawable, keeping position and parent.
        if(percentBgImg==null){
            percentBgImg = new Image(percentFullTexture);
            percentGroup.addActor(percentBgImg);
            percentBgImg.setPosition(0*density,20*density);
        }else{
            percentBgImg.setDrawable(new TextureRegionDrawable(new TextureRegion(percentFullTexture)));
        }
        // The size is set on every call, because a reused texture would otherwise keep the old
        // width.
        percentBgImg.setSize((int)val,density*3);
        setLevelToTextView();
    }

    private void setLevelToTextView(){
        // Floors before printing, so 24.9 shows as "%24", and 100 shows as "%100".
        percentLabel.setText("%"+(int)Math.floor(percent));
    }
    /**
     * Shared formatter for the level text; despite its name it only builds a string and changes no
     * state.
     */
    public static String setLevel(int level){
        return "Level "+level;
    }

    /**
     * Any exception is swallowed, including a NullPointerException when show has not yet created
     * profileNameLabel.
     */
    public void setPlayerName(){
        try{
            profileNameLabel.setText(ProfileInfoSharedPreferences.getProfileName());
        }catch (Exception e){

        }
    }
    /**
     * Chooses the profile texture in order: the cached decoded photo, a freshly decoded photo, or
     * the default account image. It then creates profileBgImage or swaps its drawable. show adds
     * the image to the layout, so a first call made before show builds an image that is not yet on
     * screen.
     */
    public void setPlayerImage(){
        try {
            System.out.println("photo will set");
            Texture profileTextureTemp = profileDefaultTexture;
            if(ProfileInfoSharedPreferences.isLogin()) {
                String photoString = ProfileInfoSharedPreferences.getProfileImage();
                if(photoString!=null){
                    if(profileTexture==null){
                        System.out.println("photo not null will set");
                        // The stored photo is Base64 text; decodeLines is used so that line breaks
                        // inside it are ignored.
                        byte[] decodedString = Base64Coder.decodeLines(photoString);
                        try{
                            // The Pixmap constructor decodes encoded image bytes, not raw pixels.
                            // Bad data throws here, the inner catch logs it, and
                            // profileTextureTemp stays the default image.
                            Pixmap pixmap = new Pixmap(decodedString, 0, decodedString.length);
                            if(pixmap!=null) {
                                System.out.println("pixmap not null will set");
                                profileTexture = new Texture(pixmap);
                                pixmap.dispose();
                                // Cached in profileTexture, so later calls skip decoding; a new
                                // photo only takes effect once this field is cleared.
                                profileTextureTemp = profileTexture;
                            }
                        }catch (Exception ex){
                            System.out.println(""+ex.getMessage());
                            ex.printStackTrace();
                        }
                    }else{
                        profileTextureTemp = profileTexture;
                    }
                }
            }
            // Linear filtering smooths the image when it is scaled to the 84 dp square in show.
            profileTextureTemp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            if(profileBgImage==null)
                profileBgImage = new Image(profileTextureTemp);
            else
            profileBgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(profileTextureTemp)));
        }catch (Exception e){
            // Any failure in the steps above still leaves a profile image, falling back to the
            // default texture.
            System.out.println(""+e.getMessage());
            e.printStackTrace();
            Texture profileTextureTemp = profileDefaultTexture;
            if(profileBgImage==null)
                profileBgImage = new Image(profileTextureTemp);
            else
                profileBgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(profileTextureTemp)));

        }

    }
    /**
     * Prefers the manager's copy of account.png; otherwise it loads the file directly into a
     * Texture that this screen then owns.
     */
    private Texture getDefaultProfileImage(){
        Texture texture;
        if(wordLandGame.manager.isLoaded("account.png"))
            texture = wordLandGame.manager.get("account.png",Texture.class);
        else
            texture = new Texture("account.png");
        return texture;
    }
    /**
     * Refreshes the stats labels, the quests button's visibility, the level and the saved level
     * percent. It relies on the labels from show; any exception, such as being called before show,
     * is swallowed without trace.
     */
    public void setPlayerStats(){
        try {
            if (ProfileInfoSharedPreferences.isLogin()) {
                score = ProfileInfoSharedPreferences.getProfileScore();
                rank = ProfileInfoSharedPreferences.getProfileRank();
                unlockedWord = ProfileInfoSharedPreferences.getProfileUnLockedWordCount();
                rankingCountLabel.setText(rank+"");
                if(questsButton!=null)
                questsButton.setVisible(true);
            } else {
                // In the guest path rank is not reloaded and the ranking column shows "-", since
                // local play has no rank.
                score = wordLandGame.getProfileStatsListener().getProfileLocalScore();
                unlockedWord = wordLandGame.getProfileStatsListener().getProfileLocalUnLockedWordCount();
                rankingCountLabel.setText("-");
                if(questsButton!=null)
                questsButton.setVisible(false);
            }
            unlockedWordCountLabel.setText("" + unlockedWord);
            scoreCountLabel.setText("" + score);
            // calculateLevel must run before the next line, because it is what updates percent.
            calculateLevel();
            ProfileInfoSharedPreferences.setProfileLevelPercent(percent);
        }catch (Exception e){

        }
    }
    /**
     * Shows the badge for wordLandGame.questCount, capped at 3, only when signed in. For example,
     * a questCount of 5 loads "badge3.png". A count of zero or less, or a guest player, hides any
     * existing badge.
     */
    public void setQuests(){
        int totalQuests = wordLandGame.questCount;
        if(ProfileInfoSharedPreferences.isLogin()) {
            if(totalQuests>0){
                if(totalQuests>3)
                    totalQuests = 3;
                String badgeName = "badge"+totalQuests+".png";
                Texture texture;
                // Only the directly loaded texture gets Linear filtering here; a manager-loaded
                // badge keeps whatever filter it was loaded with.
                if(wordLandGame.manager.isLoaded(badgeName))
                    texture = wordLandGame.manager.get(badgeName,Texture.class);
                else {
                    texture = new Texture(badgeName);
                    texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
                }
                // The badge is added to the stage only once per show, because show resets
                // badgeImage to null; later calls only swap its texture.
                if(badgeImage==null){
                badgeImage = new Image(texture);
                stage.addActor(badgeImage);
                badgeImage.setSize(24 * density, 24 * density);
                badgeImage.setPosition(width  - 36 * density, height - 30 * density);
                badgeImage.setVisible(true);
                }else{
                    badgeImage.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
                }
            }else{
                if(badgeImage!=null)
                badgeImage.setVisible(false);
            }
        }else{
            if(badgeImage!=null)
                badgeImage.setVisible(false);
        }
    }

    /**
     * Builds the whole menu from scratch on each visit. The order matters: the stats fields are
     * read first, then the screen size, then the header (which calculateLevel writes into), then
     * the buttons, and last the timed hint and rate checks.
     */
    @Override
    public void show() {
        // Tells the native layer to show its sign-in button while this screen is up; hide reverses
        // this.
        if(wordLandGame.getRunNativeCommandsListener()!=null)
        wordLandGame.getRunNativeCommandsListener().changeVisibilitySignInButon(true);
        // Clears the actors that setLevelPercent and setQuests reuse, so they are recreated on the
        // new stage rather than updated on the disposed one.
        percentBgImg = badgeImage = null;
        name = ProfileInfoSharedPreferences.getProfileName();
        if(ProfileInfoSharedPreferences.isLogin()) {
            score = ProfileInfoSharedPreferences.getProfileScore();
            rank = ProfileInfoSharedPreferences.getProfileRank();
            unlockedWord = ProfileInfoSharedPreferences.getProfileUnLockedWordCount();
        }else {
            score = wordLandGame.getProfileStatsListener().getProfileLocalScore();
            unlockedWord = wordLandGame.getProfileStatsListener().getProfileLocalUnLockedWordCount();
        }

        if(wordLandGame.getGoogleAnalyticsListener()!=null)
            wordLandGame.getGoogleAnalyticsListener().sendScreen("Menu Screen");


        // Catches the Android back key so that it reaches keyDown instead of closing the activity
        // by default.
        Gdx.input.setCatchBackKey(true);
        if(stage!=null)
            stage.dispose();
        // A new stage per show; the old one is disposed first, together with all its actors and
        // listeners.
        stage = new Stage();

        // The stage gets first chance at every event. This screen comes after it, so only
        // unclaimed events reach keyDown and the touch handlers.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);

        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);

        // These sizes must be set before calculateLevel and setQuests run further down, because
        // both read them.
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        density = wordLandGame.density;
        if(wordLandGame.manager.isLoaded("menu_page_bg.png"))
            bgTexture = wordLandGame.manager.get("menu_page_bg.png",Texture.class);
        else
            bgTexture = new Texture("menu_page_bg.png");
        // A full-screen background, added first so that every later actor draws on top of it.
        Image bgImage = new Image(bgTexture);
        bgImage.setFillParent(true);
        stage.addActor(bgImage);
        bgImage.setSize(width,height);

        // The header occupies the top third of the screen. defY is the profile image's y inside
        // it, 120 dp below the header's top edge, and the name, level and bar are placed at fixed
        // offsets below defY.
        WidgetGroup topLayout = new WidgetGroup();
        stage.addActor(topLayout);
        topLayout.setSize(width, height/3);
        topLayout.setPosition(0,(2f*height/3));
        float defY = (height/3-120f*density);
        profileDefaultTexture = getDefaultProfileImage();
        // Sets profileBgImage, which the next line adds; setPlayerImage must run after
        // profileDefaultTexture is assigned, because that is its fallback.
        setPlayerImage();
        topLayout.addActor(profileBgImage);
        profileBgImage.setSize(84f * density, 84f * density);
        // The image is 84 dp wide but offset by 36 dp from the centre line.
        profileBgImage.setPosition(width/2-36 * density, defY);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.fontColor = new Color(0xccccccff);
        labelStyle.font = Utils.getHelveticaTinyFont(wordLandGame);
        LabelStyle titlelabelStyle = new LabelStyle();
        titlelabelStyle.font = Utils.getHelveticaMediumFont(wordLandGame);
        titlelabelStyle.fontColor = new Color(0xffffffff);

        // Full-width and centre-aligned, with wrapping off, so a long name stays on one line.
        profileNameLabel = new Label(ProfileInfoSharedPreferences.getProfileName(),labelStyle);
        topLayout.addActor(profileNameLabel);
        profileNameLabel.setY(defY - 45 * density);
        profileNameLabel.setAlignment(Align.center);
        profileNameLabel.setWrap(false);
        profileNameLabel.setWidth(width);

        // Starts from the saved level; calculateLevel below overwrites it with the level computed
        // from the current counts.
        profileLevelLabel = new Label(""+setLevel(ProfileInfoSharedPreferences.getProfileLevel()),labelStyle);
        topLayout.addActor(profileLevelLabel);
        profileLevelLabel.setFontScale(0.7f);
        profileLevelLabel.setPosition(width/4,defY - 85 * density);

        //set persent level bar
        percentGroup = new WidgetGroup();
        // Placed at width/4 with a width of width/2, matching the 0–width/2 range used for the
        // fill length in setLevelPercent.
        topLayout.addActor(percentGroup);
        percentGroup.setPosition(width / 4, defY - 80 * density);
        percentGroup.setSize(width/2, 30 * density);

        // The empty track spans the full width/2 bar, 3 dp tall; the filled image is later laid
        // over it at the same 20 dp offset.
        Pixmap pixmapForPercentFree = new Pixmap((int)(width/2),(int)(density*3), Pixmap.Format.RGBA8888);
        pixmapForPercentFree.setColor(792216319);
        pixmapForPercentFree.fill();

        // The track of the previous visit's stage is freed before its replacement is made.
        if(percentFreeBgTexture!=null)
            percentFreeBgTexture.dispose();
        percentFreeBgTexture = new Texture(pixmapForPercentFree);
        pixmapForPercentFree.dispose();

        Image percentFreeBgImg = new Image(percentFreeBgTexture);
        percentGroup.addActor(percentFreeBgImg);
        percentFreeBgImg.setSize(width/2,density*3);
        percentFreeBgImg.setPosition(0*density,20*density);

        // Created empty here; setLevelToTextView fills it during calculateLevel on the next line
        // but one.
        percentLabel = new Label("",labelStyle);
        topLayout.addActor(percentLabel);
        percentLabel.setFontScale(0.7f);
        percentLabel.setPosition(3*width/4-30*density,defY - 75 * density);
        // Needs profileLevelLabel, percentGroup and percentLabel to exist already; the resulting
        // percent is then saved to the profile.
        calculateLevel();
        ProfileInfoSharedPreferences.setProfileLevelPercent(percent);
        //end level group

        LabelStyle labelTitleStyle = new LabelStyle();
        labelTitleStyle.fontColor = new Color(0x999999ff);
        labelTitleStyle.font = Utils.getHelveticaRegularFont(wordLandGame);

        LabelStyle labelCountStyle = new LabelStyle();
        labelCountStyle.fontColor = new Color(0xffffffff);
        labelCountStyle.font = Utils.getHelveticaTinyFont(wordLandGame);

        // The stats row is split into four columns of width/4 (word count, score, ranking, hint),
        // with each title 65 dp and each count 40 dp below the header's bottom edge.
        Label unlockedWordTitleLabel = new Label("Unlocked Word",labelTitleStyle);
        stage.addActor(unlockedWordTitleLabel);
        unlockedWordTitleLabel.setPosition(0,height-height/3-65*density);
        unlockedWordTitleLabel.setWidth(width/4);
        unlockedWordTitleLabel.setAlignment(Align.center);
        unlockedWordTitleLabel.setFontScale(0.7f);
        unlockedWordTitleLabel.setWrap(true);

        unlockedWordCountLabel = new Label(""+unlockedWord,labelCountStyle);
        stage.addActor(unlockedWordCountLabel);
        unlockedWordCountLabel.setFontScale(1);
        unlockedWordCountLabel.setAlignment(Align.center);
        unlockedWordCountLabel.setWidth(width/4);
        unlockedWordCountLabel.setPosition(0,(int)(height-height/3-40*density));

        Label scoreTitleLabel = new Label("Score",labelTitleStyle);
        scoreTitleLabel.setFontScale(0.7f);
        stage.addActor(scoreTitleLabel);
        scoreTitleLabel.setWidth(width/4);
        scoreTitleLabel.setAlignment(Align.center);
        scoreTitleLabel.setPosition(width/4,(int)(height-height/3-65*density));

        scoreCountLabel = new Label(""+score,labelCountStyle);
        stage.addActor(scoreCountLabel);
        scoreCountLabel.setFontScale(1);
        scoreCountLabel.setAlignment(Align.center);
        scoreCountLabel.setWidth(width/4);
        scoreCountLabel.setPosition(width/4,(int)(height-height/3-40*density));

        rankingTitleLabel = new Label("Ranking",labelTitleStyle);
        rankingTitleLabel.setFontScale(0.7f);
        stage.addActor(rankingTitleLabel);
        rankingTitleLabel.setWidth(width/4);
        rankingTitleLabel.setAlignment(Align.center);
        rankingTitleLabel.setPosition(width/2,(int)(height-height/3-65*density));
        rankingTitleLabel.setWrap(true);

        // A guest has no rank, so the value is replaced by "-", matching setPlayerStats.
        rankingCountLabel = new Label(""+rank,labelCountStyle);
        if(!ProfileInfoSharedPreferences.isLogin())
            rankingCountLabel.setText("-");
        stage.addActor(rankingCountLabel);
        rankingCountLabel.setFontScale(1);
        rankingCountLabel.setAlignment(Align.center);
        rankingCountLabel.setWidth(width/4);
        rankingCountLabel.setPosition(width/2,(int)(height-height/3-40*density));

        Label hintTitleLabel = new Label("Hint",labelTitleStyle);
        hintTitleLabel.setFontScale(0.7f);
        stage.addActor(hintTitleLabel);
        hintTitleLabel.setWidth(width/4);
        hintTitleLabel.setAlignment(Align.center);
        hintTitleLabel.setPosition(3*width/4,(int)(height-height/3-65*density));

        Label hintCountLabel = new Label(""+score,labelCountStyle);
        stage.addActor(hintCountLabel);
        hintCountLabel.setFontScale(1);
        hintCountLabel.setAlignment(Align.center);
        hintCountLabel.setWidth(width/4);
        hintCountLabel.setPosition(3*width/4,(int)(height-height/3-40*density));
        // The hint column always shows the listener's stored hint count; it is refreshed again
        // below if a daily hint is granted.
        hintCountLabel.setText(""+wordLandGame.getProfileStatsListener().getHintCount());

        // Leaves room for two 110 dp buttons per row and splits the remaining space by 3.5. For
        // example, with width 1080 and density 3: (1080 − 660)/3.5 = 120 px on each side. The same
        // rule on 55% of the height places the two button rows.
        float btnLeftMargin = (width-(220*density))/3.5f;
        float btnBottomButtonMargin = ((0.55f*height)-(220*density))/3.5f;

        if(wordLandGame.manager.isLoaded("play_bg.png"))
            playTexture = wordLandGame.manager.get("play_bg.png",Texture.class);
         else
            playTexture = new Texture("play_bg.png");
        if(wordLandGame.manager.isLoaded("play_pressed_bg.png"))
            playPressedTexture = wordLandGame.manager.get("play_pressed_bg.png",Texture.class);
        else
            playPressedTexture = new Texture("play_pressed_bg.png");
        Button.ButtonStyle playButtonStyle = new Button.ButtonStyle();
        playButtonStyle.up = new TextureRegionDrawable(new TextureRegion(playTexture));
        playButtonStyle.down = new TextureRegionDrawable(new TextureRegion(playPressedTexture));
        Button playButton = new Button(playButtonStyle);
        stage.addActor(playButton);
        playButton.setSize(110*density, 110*density);
        // Top row of the button grid: the button's top sits btnBottomButtonMargin below the
        // 0.55·height line.
        playButton.setPosition(btnLeftMargin,0.55f*height-(110*density)-btnBottomButtonMargin);
        playButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(wordLandGame.getGoogleAnalyticsListener()!=null)
                    wordLandGame.getGoogleAnalyticsListener().sendEvent("Game", "Menu", "Play Game");
                // Reads the count fresh at click time rather than using the cached field, so it
                // reflects any change made since show.
                int word = 0;
                if(ProfileInfoSharedPreferences.isLogin())
                    word = ProfileInfoSharedPreferences.getProfileUnLockedWordCount();
                else
                    word = wordLandGame.getProfileStatsListener().getProfileLocalUnLockedWordCount();
                // The tutorial is shown automatically only once, and only to a player with no
                // unlocked words; the flag is set right away so the next Play goes straight to the
                // game.
                if(!wordLandGame.getProfileStatsListener().isTutorialShown()&&word==0){
                wordLandGame.setScreen(new TutorialScreen(wordLandGame,true));
                wordLandGame.getProfileStatsListener().setIsTutorialShown(true);
                }else
                wordLandGame.setScreen(new WordLandGameScreen(wordLandGame));

                System.gc();
            }
        });

        if(wordLandGame.manager.isLoaded("play_icon.png"))
            playIconTexture = wordLandGame.manager.get("play_icon.png",Texture.class);
        else
            playIconTexture = new Texture("play_icon.png");

        playIconTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        Image playIconImage = new Image(playIconTexture);
        stage.addActor(playIconImage);
        // Icons and captions ignore touches so that a tap on them falls through to the button
        // underneath.
        playIconImage.setTouchable(Touchable.disabled);
        playIconImage.setSize(60*density,60*density);
        playIconImage.setPosition(btnLeftMargin + (25 * density), 0.55f * height - (70 * density) - btnBottomButtonMargin);

        Label playLabel = new Label("Play",titlelabelStyle);
        stage.addActor(playLabel);
        playLabel.setPosition(btnLeftMargin,0.55f*height-(90*density)-btnBottomButtonMargin);
        playLabel.setSize(110*density,30*density);
        playLabel.setAlignment(Align.center);
        playLabel.setTouchable(Touchable.disabled);
        playLabel.setFontScale(0.7f);

        if(wordLandGame.manager.isLoaded("leaderboards_bg.png"))
            leaderboardsTexture = wordLandGame.manager.get("leaderboards_bg.png",Texture.class);
         else
            leaderboardsTexture = new Texture("leaderboards_bg.png");
        if(wordLandGame.manager.isLoaded("leaderboards_pressed_bg.png"))
            leaderboardsPressedTexture = wordLandGame.manager.get("leaderboards_pressed_bg.png",Texture.class);
        else
            leaderboardsPressedTexture = new Texture("leaderboards_pressed_bg.png");

        Button.ButtonStyle leaderboardsButtonStyle = new Button.ButtonStyle();
        leaderboardsButtonStyle.up = new TextureRegionDrawable(new TextureRegion(leaderboardsTexture));
        leaderboardsButtonStyle.down = new TextureRegionDrawable(new TextureRegion(leaderboardsPressedTexture));
        Button leaderboardsButton = new Button(leaderboardsButtonStyle);
        stage.addActor(leaderboardsButton);
        leaderboardsButton.setSize(110*density, 110*density);
        // Right column: mirrors the Play button's margin from the right edge.
        leaderboardsButton.setPosition(width - (110 * density) - btnLeftMargin, 0.55f * height - (110 * density) - btnBottomButtonMargin);
        leaderboardsButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(wordLandGame.getGoogleAnalyticsListener()!=null)
                    wordLandGame.getGoogleAnalyticsListener().sendEvent("Game", "Menu", "Leaderboards");
                if(wordLandGame.getSocialGameListener()!=null)
                wordLandGame.getSocialGameListener().showLeaderBoards();
            }
        });

        if(wordLandGame.manager.isLoaded("leaderboards_icon.png"))
            leaderboardsIconTexture = wordLandGame.manager.get("leaderboards_icon.png",Texture.class);
        else
            leaderboardsIconTexture = new Texture("leaderboards_icon.png");
        leaderboardsIconTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        Image leaderboardsIconImage = new Image(leaderboardsIconTexture);
        stage.addActor(leaderboardsIconImage);
        leaderboardsIconImage.setTouchable(Touchable.disabled);
        leaderboardsIconImage.setSize(60*density, 60*density);
        leaderboardsIconImage.setPosition(width-(85*density)-btnLeftMargin,0.55f*height-(70*density)-btnBottomButtonMargin);

        Label leaderboardsLabel = new Label("Leaderboards",titlelabelStyle);
        stage.addActor(leaderboardsLabel);
        leaderboardsLabel.setPosition(width-(110*density)-btnLeftMargin,0.55f*height-(90*density)-btnBottomButtonMargin);
        leaderboardsLabel.setSize(110*density,30*density);
        leaderboardsLabel.setAlignment(Align.center);
        leaderboardsLabel.setTouchable(Touchable.disabled);
        leaderboardsLabel.setFontScale(0.65f);

        if(wordLandGame.manager.isLoaded("achievement_bg.png"))
            achievementsTexture = wordLandGame.manager.get("achievement_bg.png",Texture.class);
        else
            achievementsTexture = new Texture("achievement_bg.png");
        if(wordLandGame.manager.isLoaded("achievement_pressed_bg.png"))
            achievementsPressedTexture = wordLandGame.manager.get("achievement_pressed_bg.png",Texture.class);
        else
            achievementsPressedTexture = new Texture("achievement_pressed_bg.png");
        Button.ButtonStyle achievementsButtonStyle = new Button.ButtonStyle();
        achievementsButtonStyle.up = new TextureRegionDrawable(new TextureRegion(achievementsTexture));
        achievementsButtonStyle.down = new TextureRegionDrawable(new TextureRegion(achievementsPressedTexture));
        Button achievementsButton = new Button(achievementsButtonStyle);
        stage.addActor(achievementsButton);
        achievementsButton.setSize(110*density, 110*density);
        // Bottom row: sits btnBottomButtonMargin above the bottom of the screen.
        achievementsButton.setPosition(btnLeftMargin,btnBottomButtonMargin);
        achievementsButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(wordLandGame.getGoogleAnalyticsListener()!=null)
                    wordLandGame.getGoogleAnalyticsListener().sendEvent("Game", "Menu", "Achievements");
                if(wordLandGame.getSocialGameListener()!=null)
                    wordLandGame.getSocialGameListener().showAchievements();
            }
        });

        if(wordLandGame.manager.isLoaded("achievement_icon.png"))
            achievementsIconTexture = wordLandGame.manager.get("achievement_icon.png",Texture.class);
        else
            achievementsIconTexture = new Texture("achievement_icon.png");
        achievementsIconTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        Image achievementsIconImage = new Image(achievementsIconTexture);
        stage.addActor(achievementsIconImage);
        achievementsIconImage.setTouchable(Touchable.disabled);
        achievementsIconImage.setSize(60*density, 60*density);
        achievementsIconImage.setPosition(btnLeftMargin + (25 * density), btnBottomButtonMargin + (40 * density));

        Label achievementsLabel = new Label("Achievements",titlelabelStyle);
        stage.addActor(achievementsLabel);
        achievementsLabel.setPosition(btnLeftMargin,btnBottomButtonMargin + (20 * density));
        achievementsLabel.setSize(110*density,30*density);
        achievementsLabel.setAlignment(Align.center);
        achievementsLabel.setTouchable(Touchable.disabled);
        achievementsLabel.setFontScale(0.65f);

        if(wordLandGame.manager.isLoaded("settings_bg.png"))
            settingsTexture = wordLandGame.manager.get("settings_bg.png",Texture.class);
        else
            settingsTexture = new Texture("settings_bg.png");
        if(wordLandGame.manager.isLoaded("settings_pressed_bg.png"))
            settingsPressedTexture= wordLandGame.manager.get("settings_pressed_bg.png",Texture.class);
        else
            settingsPressedTexture = new Texture("settings_pressed_bg.png");
        Button.ButtonStyle settingsButtonStyle = new Button.ButtonStyle();
        settingsButtonStyle.up = new TextureRegionDrawable(new TextureRegion(settingsTexture));
        settingsButtonStyle.down = new TextureRegionDrawable(new TextureRegion(settingsPressedTexture));
        Button settingsButton = new Button(settingsButtonStyle);
        stage.addActor(settingsButton);
        settingsButton.setSize(110*density, 110*density);
        settingsButton.setPosition(width - (110 * density) - btnLeftMargin, btnBottomButtonMargin);
        settingsButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(wordLandGame.getGoogleAnalyticsListener()!=null)
                    wordLandGame.getGoogleAnalyticsListener().sendEvent("Game", "Menu", "Settings");
                // On Android, settings are opened by native code; on other platforms the game's
                // own preference screen is shown instead.
                if(Gdx.app.getType()== Application.ApplicationType.Android){
                    if(wordLandGame.getRunNativeCommandsListener()!=null)
                    wordLandGame.getRunNativeCommandsListener().openSettings();
                }else{
                    wordLandGame.setScreen(wordLandGame.getPreferenceScreen());
                    System.gc();
                }
            }
        });

        if(wordLandGame.manager.isLoaded("settings_icon.png"))
            settingsIconTexture = wordLandGame.manager.get("settings_icon.png",Texture.class);
        else
            settingsIconTexture = new Texture("settings_icon.png");
        settingsIconTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        Image settingsIconImage = new Image(settingsIconTexture);
        stage.addActor(settingsIconImage);
        settingsIconImage.setTouchable(Touchable.disabled);
        settingsIconImage.setSize(60*density, 60*density);
        settingsIconImage.setPosition(width - (85 * density)-btnLeftMargin, btnBottomButtonMargin + (40 * density));

        Label settingsLabel = new Label("Settings",titlelabelStyle);
        stage.addActor(settingsLabel);
        settingsLabel.setPosition(width-(110*density)-btnLeftMargin,btnBottomButtonMargin + (20 * density));
        settingsLabel.setSize(110*density,30*density);
        settingsLabel.setAlignment(Align.center);
        settingsLabel.setTouchable(Touchable.disabled);
        settingsLabel.setFontScale(0.7f);


        Texture helpTexture,helpPressedTexture;

        if(wordLandGame.manager.isLoaded("help.png"))
            helpTexture = wordLandGame.manager.get("help.png",Texture.class);
        else
            helpTexture = new Texture("help.png");
        if(wordLandGame.manager.isLoaded("help_pressed.png"))
            helpPressedTexture = wordLandGame.manager.get("help_pressed.png",Texture.class);
        else
            helpPressedTexture = new Texture("help_pressed.png");
        Button.ButtonStyle helpButtonStyle = new Button.ButtonStyle();
        helpButtonStyle.up = new TextureRegionDrawable(new TextureRegion(helpTexture));
        helpButtonStyle.down = new TextureRegionDrawable(new TextureRegion(helpPressedTexture));
        Button helpButton = new Button(helpButtonStyle);



        stage.addActor(helpButton);
        helpButton.setSize(36 * density, 36 * density);
        // A 36 dp button in the bottom-right corner, 10 dp in from the edges.
        helpButton.setPosition(width - (46 * density), 10 * density);
        helpButton.setTouchable(Touchable.enabled);
        // Removes the default listeners a new Button comes with, so only the click handler below
        // reacts; this also drops the built-in click handling behind the pressed state.
        helpButton.clearListeners();
        helpButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Marks the tutorial as seen before opening it, so a later Play with zero words
                // does not show it again.
                wordLandGame.getProfileStatsListener().setIsTutorialShown(true);
                wordLandGame.setScreen(new TutorialScreen(wordLandGame,false));
                System.gc();
            }
        });
        // The quest button and quest badge exist only on Android.
        if(Gdx.app.getType()== Application.ApplicationType.Android) {
            Texture questsTexture ;

            if(wordLandGame.manager.isLoaded("games_quests_white.png"))
                questsTexture = wordLandGame.manager.get("games_quests_white.png",Texture.class);
            else
                questsTexture = new Texture("games_quests_white.png");

            Button.ButtonStyle questsButtonStyle = new Button.ButtonStyle();
            questsButtonStyle.up = new TextureRegionDrawable(new TextureRegion(questsTexture));
            questsButtonStyle.down = new TextureRegionDrawable(new TextureRegion(questsTexture));
            questsButton = new Button(questsButtonStyle);


            questsButton.setSize(32 * density, 32 * density);
            questsButton.setPosition(width - (50 * density), height - (50 * density));
            questsButton.setTouchable(Touchable.enabled);
            questsButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(wordLandGame.getSocialGameListener()!=null)
                    wordLandGame.getSocialGameListener().showQuests();
                }
            });
            stage.addActor(questsButton);
            // Visible only when signed in, the same rule setPlayerStats applies when stats are
            // refreshed.
            if(ProfileInfoSharedPreferences.isLogin())
                questsButton.setVisible(true);
            else
                questsButton.setVisible(false);

            // Runs after the stage and sizes exist, so the badge can be placed and added.
            setQuests();

            Texture storeTexture ;

            if(wordLandGame.manager.isLoaded("basket_icon.png"))
                storeTexture = wordLandGame.manager.get("basket_icon.png",Texture.class);
            else
                storeTexture = new Texture("basket_icon.png");

            Button.ButtonStyle storeButtonStyle = new Button.ButtonStyle();
            storeButtonStyle.up = new TextureRegionDrawable(new TextureRegion(storeTexture));
            storeButtonStyle.down = new TextureRegionDrawable(new TextureRegion(storeTexture));
            Button storeButton = new Button(storeButtonStyle);


            storeButton.setSize(32 * density, 32 * density);
            storeButton.setPosition(width - (96 * density), height - (50 * density));
            storeButton.setTouchable(Touchable.enabled);
            storeButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                }
            });
        }


        LabelStyle fpslabelStyle = new LabelStyle();
        fpslabelStyle.fontColor = new Color(0xff0000ff);
        fpslabelStyle.font = Utils.getHelveticaRegularFont(wordLandGame);
        fpsLabel = new Label("",fpslabelStyle);
        fpsLabel.setFontScale(0.7f);
        stage.addActor(fpsLabel);
        fpsLabel.setPosition(20,20);

        // Asks the social layer to fetch the player's stats only when it reports being signed in.
        if(wordLandGame.getSocialGameListener()!=null && wordLandGame.getSocialGameListener().isAuthanticated())
        wordLandGame.getSocialGameListener().getPlayerStats();

        // Grants at most one hint per 24 hours. The stored time is the next moment a hint is due,
        // set to now plus 86,400,000 ms; opening the menu any time after that adds one hint.
        if(wordLandGame.getProfileStatsListener().getHintShownMilles()<System.currentTimeMillis()){
            wordLandGame.getProfileStatsListener().setHintShownMilles(System.currentTimeMillis()+(1000*60*60*24));
            int hintCount = wordLandGame.getProfileStatsListener().getHintCount()+1;
            wordLandGame.getProfileStatsListener().setHintCount(hintCount);
            hintCountLabel.setText(""+wordLandGame.getProfileStatsListener().getHintCount());
            // The toast is delayed by one second so that it appears after the menu has been built.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Toast toast = new Toast(wordLandGame,stage);
                    toast.setToast("Congratulations, you earn hint", Toast.Style.INFO);
                    toast.show();
                }
            }, 1);

        }
        // The rate dialog is scheduled for one second later, only when the native layer allows it.
        if(wordLandGame.getRunNativeCommandsListener()!=null && wordLandGame.getRunNativeCommandsListener().canShowRateAppPopup())
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
               showAlertPopup();
            }
        }, 1);


    }

    /**
     * Clears to an opaque colour, then advances and draws the stage. It steps by
     * Gdx.graphics.getDeltaTime() rather than by the deltaTime parameter.
     */
    @Override
    public void render(float deltaTime) {
        Gdx.gl20.glClearColor(0, 0, 0, 1);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

    }

    /**
     * Passing true recentres the camera, so actors stay in place after a size change.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Hides the native sign-in button that show made visible.
     */
    @Override
    public void hide() {
        if(wordLandGame.getRunNativeCommandsListener()!=null)
        wordLandGame.getRunNativeCommandsListener().changeVisibilitySignInButon(false);
    }

    /**
     * Frees the stage and the textures this screen holds references to; any exception during
     * disposal is swallowed, which skips the remaining dispose calls.
     */
    @Override
    public void dispose() {
        try{
        stage.dispose();
        if(bgTexture!=null)
            bgTexture.dispose();
        if(playTexture!=null)
            playTexture.dispose();
        if(settingsIconTexture!=null)
            settingsIconTexture.dispose();
        if(achievementsTexture!=null)
            achievementsTexture.dispose();
        if(leaderboardsTexture!=null)
            leaderboardsTexture.dispose();
        if(leaderboardsIconTexture!=null)
            leaderboardsIconTexture.dispose();
        if(playIconTexture!=null)
            playIconTexture.dispose();
        if(settingsTexture!=null)
            settingsTexture.dispose();
        if(achievementsIconTexture!=null)
            achievementsIconTexture.dispose();
        if(playPressedTexture!=null)
            playPressedTexture.dispose();
        if(leaderboardsPressedTexture!=null)
            leaderboardsPressedTexture.dispose();
        if(achievementsPressedTexture!=null)
            achievementsPressedTexture.dispose();
        if(settingsPressedTexture!=null)
            settingsPressedTexture.dispose();
        if(percentFreeBgTexture!=null)
            percentFreeBgTexture.dispose();

        // These two are also set to null so that a later setLevelPercent creates new textures
        // rather than using disposed ones.
        if(percentLoginTexture!=null) {
            percentLoginTexture.dispose();
            percentLoginTexture = null;
        }
        if(percentTexture!=null) {
            percentTexture.dispose();
            percentTexture = null;
        }
    }catch (Exception e){}
    }

    /**
     * The back key exits the whole app from the menu. Returning false reports the key as
     * unhandled.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (Input.Keys.BACK == keycode) {
            Gdx.app.exit();
        }
        return false;
    }
    /**
     * Returning true marks every touch that reaches this processor as handled; the stage has
     * already had its chance.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return true;
    }

    /**
     * Drags are left unhandled, unlike touchDown and touchUp.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }


    /**
     * Reports progress for the tier that the saved word count falls in and reveals the next tier.
     * Only one branch runs per call. A null socialGameListener throws inside the try and is only
     * printed.
     */
    public void revealBonusAchivements(){
        try {
            long wordCount = ProfileInfoSharedPreferences.getProfileUnLockedWordCount();
            // Each tier has exclusive bounds. For example, 120 words falls in the 100–249 tier:
            // achievement 12 gets a progress value of 1000 and achievement 13 is revealed.
            if (wordCount > 9 && wordCount < 50) {
                socialGameListener.reportAchievement(10, 100L);
                socialGameListener.revealAchievement(11);
            } else if (wordCount > 49 && wordCount < 100) {
                socialGameListener.reportAchievement(11, 500L);
                socialGameListener.revealAchievement(12);
            } else if (wordCount > 99 && wordCount < 250) {
                socialGameListener.reportAchievement(12, 1000L);
                socialGameListener.revealAchievement(13);
            } else if (wordCount > 249 && wordCount < 500) {
                socialGameListener.reportAchievement(13, 5000L);
                socialGameListener.revealAchievement(14);
            } else if (wordCount > 499 && wordCount < 750) {
                socialGameListener.reportAchievement(14, 10000L);
                socialGameListener.revealAchievement(15);
            } else if (wordCount > 749 && wordCount < 1000) {
                socialGameListener.reportAchievement(15, 20000L);
                // After tier 15 the next one revealed is 19, which is also the id reported for
                // counts of 1000 and up.
                socialGameListener.revealAchievement(19);
            } else if (wordCount > 999) {
                socialGameListener.reportAchievement(19, 30000L);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the rate dialog once, with a title, a message and two full-width buttons, and then
     * shows it on the current stage. Either button removes it from the stage.
     */
    public void showAlertPopup() {
        if(dialog==null){

            // The dialog is 20 dp narrower than the screen on each side; its buttons are 10 dp
            // narrower again on each side.
            int dialogWidth = (int) (width - 40 * density);
            Window.WindowStyle windowStyle = WordLandStyles.getDialogStyle(wordLandGame, dialogWidth, (int)(200*density), Color.WHITE);
            dialog = new Dialog("", windowStyle);

            TextButton positiveButton = new TextButton("Vote Now!", WordLandStyles.getRectangleButtonStyle(wordLandGame, new Color(0x009688ff), new Color(0x00796bff), Color.WHITE, (int) (dialogWidth-(20*density)), (int) (42 * density), density));
            TextButton negativeButton = new TextButton("No, Thanks", WordLandStyles.getRectangleButtonStyle(wordLandGame, new Color(0xe53935ff), new Color(0xb71c1cff), Color.WHITE,(int) (dialogWidth-(20*density)), (int) (42 * density), density));
            Label title = new Label("Rate it!", WordLandStyles.getLabelStyle(new Color(0x333333ff),Utils.getHelveticaBoldFont(wordLandGame)));
            title.setFontScale(0.8f);
            Label message = new Label("Do you want to vote our game?", WordLandStyles.getLabelStyle(new Color(0x333333ff),Utils.getHelveticaRegularFont(wordLandGame)));
            message.setFontScale(0.65f);
            message.setWrap(true);

            negativeButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    dialog.remove();
                }
            });
            positiveButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The dialog is removed before the market page is opened, so it is already
                    // gone if the app later returns to this screen.
                    dialog.remove();
                    if(wordLandGame.getRunNativeCommandsListener()!=null)
                        wordLandGame.getRunNativeCommandsListener().openMarketUrl();
                }
            });

            // Rows are added top to bottom: title on the left, message wrapped to the inner width,
            // then the positive and negative buttons.
            dialog.getContentTable().add(title).align(Align.left).padBottom(15 * density);
            dialog.getContentTable().row();
            dialog.getContentTable().add(message).padBottom(15 * density).width(dialogWidth-(20*density));
            dialog.getContentTable().row();
            dialog.getContentTable().add(positiveButton);
            dialog.getContentTable().row();
            dialog.getContentTable().add(negativeButton);
        }

        // Shows the dialog on the stage that is current at call time; any exception from show is
        // ignored.
        try {
            dialog.show(stage);
        } catch (Exception exception) {
        }
    }

}
