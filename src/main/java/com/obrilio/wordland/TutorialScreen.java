/*
 * Shows a three-page how-to-play sequence on its own stage. show() builds all three pages as
 * Groups up front, then showPage() makes exactly one visible and swaps the Next button for the
 * Close button on the last page. Pages 0 and 2 are single wrapped labels from textPage(); page 1
 * pairs each of three cell backgrounds with a line explaining it. fromPlay, fixed in the
 * constructor, decides whether close() opens a new game screen or the menu. The back key closes
 * only from the last page.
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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.obrilio.wordland.utils.Utils;

/**
 * How to play, in three pages. Opened from Play it leads on to the game, from the help button
 * back to the menu.
 */
public class TutorialScreen extends InputAdapter implements Screen {

    private WordLandGame wordLandGame;
    private boolean fromPlay;
    private Stage stage;
    /**
     * Indexed 0 to 2; its length is what showPage() and keyDown treat as the last page.
     */
    private Group[] pages;
    private Button nextButton, closeButton;
    /**
     * Index of the visible page, set only by showPage().
     */
    private int page;
    /**
     * Kept as fields because textPage() and imageButton() read them, so show() sets them before
     * calling either helper.
     */
    private float width, height, density;

    public TutorialScreen(WordLandGame wordLandGame, boolean fromPlay) {
        this.wordLandGame = wordLandGame;
        this.fromPlay = fromPlay;
    }

    @Override
    public void show() {
        if(wordLandGame.getGoogleAnalyticsListener()!=null)
            wordLandGame.getGoogleAnalyticsListener().sendScreen("Tutorial Screen");

        Gdx.input.setCatchBackKey(true);
        stage = new Stage();
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);

        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        density = wordLandGame.density;

        Image bgImage = new Image(wordLandGame.manager.get("game_page_bg.png", Texture.class));
        bgImage.setFillParent(true);
        stage.addActor(bgImage);

        // A length of 3 makes index 2 the last page, where Close replaces Next.
        pages = new Group[3];
        pages[0] = textPage("Find the hidden word before the time runs out. Type a word and press OK.");

        pages[1] = new Group();
        // Page 1 is built inline rather than by textPage(), so it is added to the stage here.
        stage.addActor(pages[1]);
        String[] cells = {"letter_right_place_bg.png", "letter_wrong_place_bg.png", "letter_wrong_bg.png"};
        String[] meanings = {"Right letter in the right place.", "The letter is in the word, in another place.",
                "The letter is not in the word."};
        for (int i = 0; i < 3; i++) {
            // Rows step down 80 dp from 60% of the height; at height 1920 and density 3 they sit
            // at y = 1152, 912 and 672.
            float y = height * 0.6f - i * 80 * density;
            Image cellImage = new Image(wordLandGame.manager.get(cells[i], Texture.class));
            pages[1].addActor(cellImage);
            cellImage.setSize(56 * density, 56 * density);
            cellImage.setPosition(20 * density, y);
            Label meaningLabel = new Label(meanings[i], WordLandStyles.getLabelStyle(Color.WHITE, Utils.getHelveticaRegularFont(wordLandGame)));
            pages[1].addActor(meaningLabel);
            meaningLabel.setFontScale(0.75f);
            meaningLabel.setWrap(true);
            // The label width leaves 86 dp on the left for the 56 dp cell and its margins, plus a
            // 20 dp right margin, so 106 dp in all.
            meaningLabel.setSize(width - 106 * density, 56 * density);
            meaningLabel.setPosition(86 * density, y);
        }

        pages[2] = textPage("Hints put a right letter in its place. Unlocking words raises your level and your points.");

        // Both buttons are created after the pages, so they are added to the stage later and drawn
        // above them.
        nextButton = imageButton("next.png");
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Next is visible only while page is below the last index, so page + 1 never goes
                // past 2.
                showPage(page + 1);
            }
        });
        closeButton = imageButton("close.png");
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        // Must follow the creation of both buttons, since showPage() sets their visibility.
        showPage(0);
    }

    private Group textPage(String text) {
        Group group = new Group();
        stage.addActor(group);
        Label label = new Label(text, WordLandStyles.getLabelStyle(Color.WHITE, Utils.getHelveticaRegularFont(wordLandGame)));
        group.addActor(label);
        label.setFontScale(0.85f);
        label.setWrap(true);
        label.setAlignment(Align.center);
        // Half the screen high, starting a quarter of the way up, so the text block is vertically
        // centred.
        label.setSize(width - 40 * density, height / 2);
        label.setPosition(20 * density, height / 4);
        return group;
    }

    private Button imageButton(String asset) {
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = new TextureRegionDrawable(new TextureRegion(wordLandGame.manager.get(asset, Texture.class)));
        Button button = new Button(style);
        stage.addActor(button);
        button.setSize(64 * density, 64 * density);
        // Both buttons share this spot, centred 40 dp from the bottom; showPage() keeps only one
        // of them visible.
        button.setPosition((width - 64 * density) / 2, 40 * density);
        return button;
    }

    private void showPage(int index) {
        page = index;
        // Hides every page but the chosen one.
        for (int i = 0; i < pages.length; i++)
            pages[i].setVisible(i == page);
        nextButton.setVisible(page < pages.length - 1);
        closeButton.setVisible(page == pages.length - 1);
    }

    private void close() {
        // Coming from Play, a new WordLandGameScreen is built each time, so the game always starts
        // fresh.
        if(fromPlay)
            wordLandGame.setScreen(new WordLandGameScreen(wordLandGame));
        else
            wordLandGame.setScreen(wordLandGame.getMenuScreen());
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back is ignored on the first two pages; the event is never marked handled.
        if (Input.Keys.BACK == keycode && page == pages.length - 1)
            close();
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
        // Recentres the camera so the pixel layout built in show() still lines up.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    // A new TutorialScreen is made each time, so leaving it frees its stage.
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        // Guards against dispose() before show() has created a stage.
        if(stage!=null)
            stage.dispose();
    }
}
