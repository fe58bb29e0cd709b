package com.obrilio.wordland;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

/** PLACEHOLDER until its issue lands. */
public class TutorialScreen extends InputAdapter implements Screen {
    private WordLandGame wordLandGame;
    public TutorialScreen(WordLandGame wordLandGame, boolean fromPlay) { this.wordLandGame = wordLandGame; }

    @Override public void show() { wordLandGame.setScreen(wordLandGame.getMenuScreen()); }
    @Override public void render(float delta) { }
    @Override public void resize(int width, int height) { }
    @Override public void pause() { }
    @Override public void resume() { }
    @Override public void hide() { }
    @Override public void dispose() { }
}
