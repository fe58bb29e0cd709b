/*
 * Shows a full-screen splash image while queuing the game's fonts, sounds and textures into the
 * asset manager shared through WordLandGame, then hands over to the menu screen. The constructor
 * registers FreeType loaders and queues each asset through setupAssetManager. Nothing is read
 * there, because AssetManager only loads queued work when update is called. Each render call
 * advances loading by one step and draws the splash. Once update reports that every queued asset
 * is done, the game switches to its menu screen and this screen disposes its own stage and
 * texture.
 */
package com.obrilio.wordland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SplashScreen extends InputAdapter implements Screen {
    /**
     * Returning false leaves the key event unconsumed. The back key reaches this method only
     * because the constructor catches it and installs this class as the input processor.
     */
    @Override
    public boolean keyDown(int keycode) {
        if(keycode==Keys.BACK){
            Gdx.app.exit();
        }
        return false;
    }

    /**
     * Set once the asset manager reports that all queued loads are complete.
     */
    private boolean updated=false;
    private float height;
    private float width;
    private float logoWidth;
    private WordLandGame wordLandGame;
    /**
     * Holds only the splash image and is drawn while assets are still loading.
     */
    private Stage stage;
    private Texture splashTexture;
    /**
     * Starts true, so render switches to the menu as soon as loading completes; while it is false
     * the switch waits.
     */
    private boolean isAnimationFinished=true;

    /**
     * Must run after WordLandGame.create has set density, because the font sizes queued in
     * setupAssetManager are scaled by it.
     */
    public SplashScreen(WordLandGame wordLandGame) {
        this.wordLandGame=wordLandGame;
        // Analytics is optional; the screen view is sent only when the game's listener implemented
        // the analytics interface.
        if(wordLandGame.getGoogleAnalyticsListener()!=null) {
            wordLandGame.getGoogleAnalyticsListener().sendScreen("Splash Screen");
        }
        // Catching the back key routes it to keyDown instead of letting the platform close the app
        // directly.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);
        // Only queues the loads; render drives them to completion through manager.update.
        setupAssetManager();

        stage=new Stage();
        width=Gdx.graphics.getWidth();
        height=Gdx.graphics.getHeight();
        // Two thirds of the screen width, e.g. a 720 px wide screen gives 480.
        logoWidth=width/1.5f;

        // Loaded directly rather than through the manager, so it can be shown before any queued
        // asset is ready; this screen disposes it itself.
        splashTexture=new Texture(Gdx.files.internal("splash.png"));
        splashTexture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
        Image splashImage=new Image(splashTexture);
        // Fill-parent lets the stage size the image to the whole stage, so the splash stretches
        // over the full screen whatever the aspect ratio.
        splashImage.setFillParent(true);

        stage.addActor(splashImage);
        splashImage.setSize(width,height);
    }
    /**
     * Registers the FreeType loaders, then queues five font variants, ten sounds and the UI
     * textures. Each load call only records a request, so the order here sets only the load order.
     */
    private void setupAssetManager() {
        try {
            FileHandleResolver resolver = new InternalFileHandleResolver();
            // The generator loader must be registered because the FreeType font loader first loads
            // a FreeTypeFontGenerator for the font file as a dependency.
            wordLandGame.manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
            // Only BitmapFont requests whose name ends in .otf go to the FreeType loader, so every
            // font key below must keep that suffix; the real font file comes from fontFileName.
            wordLandGame.manager.setLoader(BitmapFont.class, ".otf", new FreetypeFontLoader(resolver));


            FreeTypeFontLoaderParameter smallFontParameter = new FreeTypeFontLoaderParameter();
            smallFontParameter.fontFileName = "fonts/HelveticaNeue.otf";
            // Pixel size scales with density. A 1280 px high screen gives density 1280/640 = 2, so
            // this font is 17 * 2 = 34 px, with the cast dropping any fraction.
            smallFontParameter.fontParameters.size = (int) (17 * wordLandGame.density);
            smallFontParameter.fontParameters.magFilter = TextureFilter.Linear;
            smallFontParameter.fontParameters.minFilter = TextureFilter.Linear;
            // Only the glyphs listed here are rasterized into the font, so text with other
            // characters has no glyphs for them; all five fonts share this set.
            smallFontParameter.fontParameters.characters = ":_;,abcçdefgğhiıjklmnoöpqrsştuüvwxyzABCÇDEFGĞHIİJKLMNOÖPQRSŞTUÜVWXYZ0123456789.!'()>?:%&+-";
            // The key is the asset name used to fetch the font from the manager, not a file path.
            wordLandGame.manager.load("helvetica-small.otf", BitmapFont.class, smallFontParameter);



            FreeTypeFontLoaderParameter regularFontParameter = new FreeTypeFontLoaderParameter();
            regularFontParameter.fontFileName = "fonts/HelveticaNeue.otf";
            // Regular, light, bold and medium all use 20 * density, e.g. 40 px at density 2, and
            // differ only in the font file.
            regularFontParameter.fontParameters.size = (int) (20 * wordLandGame.density);
            regularFontParameter.fontParameters.magFilter = TextureFilter.Linear;
            regularFontParameter.fontParameters.minFilter = TextureFilter.Linear;
            regularFontParameter.fontParameters.characters = ":_;,abcçdefgğhiıjklmnoöpqrsştuüvwxyzABCÇDEFGĞHIİJKLMNOÖPQRSŞTUÜVWXYZ0123456789.!'()>?:%&+-";
            wordLandGame.manager.load("helvetica.otf", BitmapFont.class, regularFontParameter);

            FreeTypeFontLoaderParameter lightFontParameter = new FreeTypeFontLoaderParameter();
            lightFontParameter.fontFileName = "fonts/HelveticaNeue-Light.otf";
            lightFontParameter.fontParameters.size = (int) (20 * wordLandGame.density);
            lightFontParameter.fontParameters.magFilter = TextureFilter.Linear;
            lightFontParameter.fontParameters.minFilter = TextureFilter.Linear;
            lightFontParameter.fontParameters.characters = ":_;,abcçdefgğhiıjklmnoöpqrsştuüvwxyzABCÇDEFGĞHIİJKLMNOÖPQRSŞTUÜVWXYZ0123456789.!'()>?:%&+-";

            wordLandGame.manager.load("helvetica-light.otf", BitmapFont.class, lightFontParameter);

            FreeTypeFontLoaderParameter boldFontParameter = new FreeTypeFontLoaderParameter();
            boldFontParameter.fontFileName = "fonts/HelveticaNeue-Bold.otf";
            boldFontParameter.fontParameters.size = (int) (20 * wordLandGame.density);
            boldFontParameter.fontParameters.magFilter = TextureFilter.Linear;
            boldFontParameter.fontParameters.minFilter = TextureFilter.Linear;
            boldFontParameter.fontParameters.characters = ":_;,abcçdefgğhiıjklmnoöpqrsştuüvwxyzABCÇDEFGĞHIİJKLMNOÖPQRSŞTUÜVWXYZ0123456789.!'()>?:%&+-";

            wordLandGame.manager.load("helvetica-bold.otf", BitmapFont.class, boldFontParameter);

            FreeTypeFontLoaderParameter mediumFontParameter = new FreeTypeFontLoaderParameter();
            mediumFontParameter.fontFileName = "fonts/HelveticaNeue-Medium.otf";
            mediumFontParameter.fontParameters.size = (int) (20 * wordLandGame.density);
            mediumFontParameter.fontParameters.magFilter = TextureFilter.Linear;
            mediumFontParameter.fontParameters.minFilter = TextureFilter.Linear;
            mediumFontParameter.fontParameters.characters = ":_;,abcçdefgğhiıjklmnoöpqrsştuüvwxyzABCÇDEFGĞHIİJKLMNOÖPQRSŞTUÜVWXYZ0123456789.!'()>?:%&+-";

            wordLandGame.manager.load("helvetica-medium.otf", BitmapFont.class, mediumFontParameter);


            // Mipmapped textures pair generated mipmaps with the MipMapLinearLinear min filter, so
            // icons stay smooth when drawn smaller than their pixel size.
            TextureParameter parameter = new TextureParameter();
            parameter.genMipMaps = true;
            parameter.minFilter = TextureFilter.MipMapLinearLinear;
            parameter.magFilter = TextureFilter.Linear;

            // Plain linear filtering with no mipmap levels, used for the page and input
            // backgrounds.
            TextureParameter parameterNotMip = new TextureParameter();
            parameterNotMip.genMipMaps = false;
            parameterNotMip.minFilter = TextureFilter.Linear;
            parameterNotMip.magFilter = TextureFilter.Linear;

            // Sounds are loaded whole into memory as short effects.
            wordLandGame.manager.load("button3.wav", Sound.class);

            wordLandGame.manager.load("hint.wav", Sound.class);

            wordLandGame.manager.load("coin_sound.mp3", Sound.class);

            wordLandGame.manager.load("coin_sound2.wav", Sound.class);

            wordLandGame.manager.load("clock_sound3.mp3", Sound.class);

            wordLandGame.manager.load("right_letter_sound.mp3", Sound.class);

            wordLandGame.manager.load("wrong_letter_sound.mp3", Sound.class);

            wordLandGame.manager.load("not_find_word_sound.wav", Sound.class);

            wordLandGame.manager.load("not_find_word_sound2.wav", Sound.class);

            wordLandGame.manager.load("level_up_sound.mp3", Sound.class);

            // Textures use the mipmapped parameter unless they are queued with parameterNotMip.
            wordLandGame.manager.load("achievement_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("achievement_pressed_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("achievement_icon.png", Texture.class,parameter);

            wordLandGame.manager.load("leaderboards_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("leaderboards_pressed_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("leaderboards_icon.png", Texture.class,parameter);

            wordLandGame.manager.load("play_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("play_pressed_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("play_icon.png", Texture.class,parameter);

            wordLandGame.manager.load("settings_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("settings_pressed_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("settings_icon.png", Texture.class,parameter);

            wordLandGame.manager.load("input_bg.png", Texture.class,parameterNotMip);
            wordLandGame.manager.load("multiplexer.png", Texture.class,parameter);

            wordLandGame.manager.load("input_pressed_bg.png", Texture.class,parameterNotMip);

            wordLandGame.manager.load("letter_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("letter_right_place_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("letter_wrong_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("letter_wrong_place_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("level_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("time_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("hint_icon.png", Texture.class,parameter);

            wordLandGame.manager.load("hint_pressed_icon.png", Texture.class,parameter);
            wordLandGame.manager.load("hint_disable_icon.png", Texture.class,parameter);

            wordLandGame.manager.load("typed_letter_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("typed_letter_selected_bg.png", Texture.class,parameter);

            wordLandGame.manager.load("star.png", Texture.class,parameter);
            wordLandGame.manager.load("star_disable.png", Texture.class,parameter);

            wordLandGame.manager.load("close.png", Texture.class,parameter);

            wordLandGame.manager.load("next.png", Texture.class,parameter);

            wordLandGame.manager.load("help.png", Texture.class,parameter);
            wordLandGame.manager.load("help_pressed.png", Texture.class,parameter);

            wordLandGame.manager.load("games_quests_white.png", Texture.class,parameter);

            wordLandGame.manager.load("badge1.png", Texture.class,parameter);

            wordLandGame.manager.load("badge2.png", Texture.class,parameter);

            wordLandGame.manager.load("badge3.png", Texture.class,parameter);

            wordLandGame.manager.load("volume_off.png", Texture.class,parameter);
            wordLandGame.manager.load("volume_high.png", Texture.class,parameter);

            wordLandGame.manager.load("home.png", Texture.class,parameter);

            wordLandGame.manager.load("home_pressed.png", Texture.class,parameter);

            wordLandGame.manager.load("account.png", Texture.class,parameter);

            wordLandGame.manager.load("share_icon.png", Texture.class,parameter);

            wordLandGame.manager.load("basket_icon.png", Texture.class,parameter);


            // The full-page backgrounds skip mipmap generation and use linear filtering only.
            wordLandGame.manager.load("game_page_bg.png", Texture.class,parameterNotMip);


            wordLandGame.manager.load("menu_page_bg.png", Texture.class,parameterNotMip);
        } catch (Exception e) {
        }
    }


    @Override
    public void show() {

    }

    /**
     * Each frame clears the screen, advances the stage and lets the manager load a slice of the
     * queue. The splash is drawn only while loading is unfinished, so the frame on which loading
     * ends is only cleared.
     */
    @Override
    public void render(float delta) {
        // ekrani temizle
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(Gdx.graphics.getDeltaTime());

        // once all assets are loaded, switch to the menu screen
        if (wordLandGame.manager.update()) {
            updated=true;
            if(isAnimationFinished && updated){
                // The menu screen is built on first request, so it is constructed only after every
                // queued asset has finished loading.
                wordLandGame.setScreen(wordLandGame.getMenuScreen());
                // After setScreen this screen is no longer rendered, so its stage and splash
                // texture are freed right away.
                dispose();
                System.gc();
            }
        }else{
            stage.draw();
        }

    }

    @Override
    public void resize(int width, int height) {
        // Fits the viewport to the new window size and recenters its camera.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * Releases only the resources this screen owns. Assets in the shared manager stay loaded for
     * the game to dispose.
     */
    @Override
    public void dispose() {
        try {
            stage.dispose();
            if(splashTexture!=null) {
                splashTexture.dispose();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

}
