/*
 * Builds the settings UI on a fresh stage in show(): a full-screen background, a home button, a
 * sound check box and a keyboard-type button. Each control writes its change to PreferencesUtils
 * the moment it is clicked, so there is no save step. Input goes through a multiplexer with the
 * stage first and this screen second: widgets get touches, and the back key falls through to
 * keyDown. The back key and the home button both return to the menu screen. hide() disposes the
 * stage, so show() has to run again before the next render() or resize().
 */
package com.obrilio.wordland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.obrilio.wordland.utils.PreferencesUtils;
import com.obrilio.wordland.utils.Utils;

/**
 * Settings off Android: the sound switch and the keyboard type, both kept by PreferencesUtils.
 * The game reuses one instance, so show() builds a new stage each time.
 */
public class PreferenceScreen extends InputAdapter implements Screen {

    /**
     * Supplies the asset manager, the density factor, the menu screen and screen switching.
     */
    private WordLandGame wordLandGame;
    /**
     * Replaced on every show() and disposed on hide().
     */
    private Stage stage;

    public PreferenceScreen(WordLandGame wordLandGame) {
        this.wordLandGame = wordLandGame;
    }

    @Override
    public void show() {
        // The screen is reported only when an analytics listener is set, so a null listener is
        // skipped.
        if(wordLandGame.getGoogleAnalyticsListener()!=null)
            wordLandGame.getGoogleAnalyticsListener().sendScreen("Settings Screen");

        // Keeps the system from handling the back key itself, so keyDown receives it and returns
        // to the menu.
        Gdx.input.setCatchBackKey(true);
        stage = new Stage();
        // The stage is added first so its widgets see each event before this screen's keyDown.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);

        // Layout is in raw pixels, with every size written as dp times density; at density 2 the
        // 40 dp home button is 80 px.
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        float density = wordLandGame.density;

        Image bgImage = new Image(wordLandGame.manager.get("menu_page_bg.png", Texture.class));
        bgImage.setFillParent(true);
        stage.addActor(bgImage);

        Button.ButtonStyle homeButtonStyle = new Button.ButtonStyle();
        homeButtonStyle.up = new TextureRegionDrawable(new TextureRegion(wordLandGame.manager.get("home.png", Texture.class)));
        homeButtonStyle.down = new TextureRegionDrawable(new TextureRegion(wordLandGame.manager.get("home_pressed.png", Texture.class)));
        Button homeButton = new Button(homeButtonStyle);
        stage.addActor(homeButton);
        homeButton.setSize(40 * density, 40 * density);
        // Positions count from the bottom, so height minus 50 dp with a 40 dp height leaves a 10
        // dp margin above the button.
        homeButton.setPosition(10 * density, height - 50 * density);
        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                wordLandGame.setScreen(wordLandGame.getMenuScreen());
            }
        });

        Label titleLabel = new Label("Settings", WordLandStyles.getLabelStyle(Color.WHITE, Utils.getHelveticaBoldFont(wordLandGame)));
        stage.addActor(titleLabel);
        titleLabel.setSize(width, 40 * density);
        titleLabel.setPosition(0, height - 50 * density);
        titleLabel.setAlignment(Align.center);
        // It spans the top row, over the home button.
        titleLabel.setTouchable(Touchable.disabled);

        final CheckBox soundCheckBox = new CheckBox("Sound", WordLandStyles.getCheckBoxStyle(wordLandGame));
        stage.addActor(soundCheckBox);
        // Starts from the stored value so the switch matches the current setting.
        soundCheckBox.setChecked(PreferencesUtils.getPreferredSoundEffect());
        // The toggle image is drawn at the row's size rather than its pixel size.
        soundCheckBox.getImage().setScaling(Scaling.fit);
        // The toggle image gets a fixed 60 by 30 dp cell with 15 dp before the label.
        soundCheckBox.getImageCell().size(60 * density, 30 * density).padRight(15 * density);
        soundCheckBox.getLabel().setFontScale(0.8f);
        // pack() sizes the check box from its cells and font scale, so it must follow those calls.
        soundCheckBox.pack();
        soundCheckBox.setPosition(30 * density, height - 140 * density);
        soundCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The CheckBox has already toggled itself.
                PreferencesUtils.setPreferredSoundEffect(soundCheckBox.isChecked());
            }
        });

        Label keyboardLabel = new Label("Keyboard", WordLandStyles.getLabelStyle(Color.WHITE, Utils.getHelveticaBoldFont(wordLandGame)));
        stage.addActor(keyboardLabel);
        keyboardLabel.setFontScale(0.8f);
        keyboardLabel.setSize(width / 2 - 30 * density, 42 * density);
        keyboardLabel.setPosition(30 * density, height - 210 * density);

        // Truncated to int because the style builder takes int sizes; width 1080 at density 3
        // gives 540 - 90 = 450 px.
        int buttonWidth = (int) (width / 2 - 30 * density);
        int buttonHeight = (int) (42 * density);
        // The label is the text that getPref("keyboard_type") returns, not the numeric type.
        final TextButton keyboardButton = new TextButton(PreferencesUtils.getPref("keyboard_type"),
                WordLandStyles.getRectangleButtonStyle(wordLandGame, new Color(0x009688ff), new Color(0x00796bff), Color.WHITE, buttonWidth, buttonHeight, density));
        stage.addActor(keyboardButton);
        keyboardButton.getLabel().setFontScale(0.8f);
        keyboardButton.setSize(buttonWidth, buttonHeight);
        keyboardButton.setPosition(width / 2, height - 210 * density);
        keyboardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Flips between types 0 and 1; any stored value other than 0 becomes 0.
                PreferencesUtils.setPreferredKeyboardType(PreferencesUtils.getPreferredKeyboardType() == 0 ? 1 : 0);
                // The text is read back after saving so the button shows the new stored value.
                keyboardButton.setText(PreferencesUtils.getPref("keyboard_type"));
            }
        });
    }

    @Override
    public boolean keyDown(int keycode) {
        if (Input.Keys.BACK == keycode)
            wordLandGame.setScreen(wordLandGame.getMenuScreen());
        // Returns false whether or not the key was handled.
        return false;
    }

    @Override
    public void render(float delta) {
        Gdx.gl20.glClearColor(0, 0, 0, 1);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera so stage units stay equal to screen pixels, as the
        // layout in show() assumes.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    // The next show() builds a new stage, so leaving frees this one.
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        // The null check covers dispose() being reached before any show().
        if(stage!=null)
            stage.dispose();
    }
}
