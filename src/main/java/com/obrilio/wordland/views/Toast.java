/*
 * setToast only stores the message and style; show reads them to build a new Label and style on
 * each call, adds it to the stage and schedules its own removal, so calling show twice puts up two
 * strips. The stored message and style remain after show, so the same Toast can be shown again.
 */
package com.obrilio.wordland.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.obrilio.wordland.WordLandGame;
import com.obrilio.wordland.WordLandStyles;
import com.obrilio.wordland.utils.Utils;

/**
 * A short message strip near the bottom of a stage. It fades in, stays about two seconds, fades
 * out, removes itself and frees its texture.
 */
public class Toast {
    public enum Style { INFO, ERROR }

    private WordLandGame wordLandGame;
    private Stage stage;
    /**
     * If setToast is never called, show puts up an empty INFO strip.
     */
    private String message="";
    private Style style=Style.INFO;

    public Toast(WordLandGame wordLandGame, Stage stage){
        this.wordLandGame=wordLandGame;
        this.stage=stage;
    }

    public void setToast(String message, Style style){
        this.message=message;
        this.style=style;
    }

    public void show(){
        Color bg = style==Style.ERROR ? new Color(0xc62828ff) : new Color(0x333333ff);
        final Label.LabelStyle labelStyle = WordLandStyles.getLabelStyle(wordLandGame, Color.WHITE, bg,
                Utils.getHelveticaRegularFont(wordLandGame));
        final Label label = new Label(message, labelStyle);
        label.setFontScale(0.7f);
        label.setAlignment(Align.center);
        // Full stage width, 40 units high scaled by density, 60 up: at density 2 the strip is 80
        // high with its bottom at 120.
        label.setSize(wordLandGame.width, 40 * wordLandGame.density);
        label.setPosition(0, 60 * wordLandGame.density);
        // Taps fall through to the actors underneath while the strip is up.
        label.setTouchable(Touchable.disabled);
        // Alpha starts at 0 so fadeIn rises from invisible instead of the strip appearing at full
        // opacity first.
        label.getColor().a = 0;
        stage.addActor(label);
        // 0.3 + 2 + 0.3 = 2.6 seconds of stage time; actions advance only when the stage acts, so
        // the strip stays up while the stage is not rendered.
        label.addAction(Actions.sequence(Actions.fadeIn(0.3f), Actions.delay(2f), Actions.fadeOut(0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // removed and freed at once: the strip's texture is made for this toast alone
                        label.remove();
                        ((TextureRegionDrawable) labelStyle.background).getRegion().getTexture().dispose();
                    }
                })));
    }
}
