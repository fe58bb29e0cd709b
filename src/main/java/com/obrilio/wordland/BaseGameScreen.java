package com.obrilio.wordland;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

/**
 * A game screen the native layer can pause around its ads. The flags are set from the ad
 * callbacks: while an ad is showing the game clock stands still, and a round that waits for an ad
 * is started by the native side once the ad closes.
 */
public abstract class BaseGameScreen extends InputAdapter implements Screen {
    private boolean isAdShowing=false;
    private boolean isNeedInitializeGame=false;

    public boolean isAdShowing() {
        return isAdShowing;
    }

    public void setAdShowing(boolean isAdShowing) {
        this.isAdShowing = isAdShowing;
    }

    public boolean isNeedInitializeGame() {
        return isNeedInitializeGame;
    }

    public void setNeedInitializeGame(boolean isNeedInitializeGame) {
        this.isNeedInitializeGame = isNeedInitializeGame;
    }

    /**
     * Starts the next round.
     */
    public abstract void setGameLevel();

    /**
     * Gives the player one more hint.
     */
    public abstract void addNewHint();
}
