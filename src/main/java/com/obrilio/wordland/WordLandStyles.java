/*
 * Builds scene2d widget styles from solid-colour Pixmaps and image files. The shape helpers return
 * Pixmaps that the caller must dispose. The style builders call them, upload each Pixmap into a
 * new Texture, wrap that in a TextureRegionDrawable and then dispose the Pixmap. Fonts come from
 * Utils through the WordLandGame instance. Nothing is cached between calls, so every style holds
 * its own fresh Textures, which outlive the method and belong to whoever keeps the style.
 */
package com.obrilio.wordland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.obrilio.wordland.utils.Utils;

public class WordLandStyles {

    /**
     * Solid rectangle button at width by height pixels, using the regular font from Utils. The up
     * and checked states show color, and down shows selectedColor while pressed.
     */
    public static TextButton.TextButtonStyle getRectangleButtonStyle(WordLandGame game,
                                                                     Color color, Color selectedColor, Color fontColor,
                                                                     int width, int height, float density) {
        Pixmap pixmapPositiveButton = WordLandStyles.getRectanglePixmap(width, height, color);
        Pixmap pixmapPositiveButtonSelected = WordLandStyles.getRectanglePixmap(width, height, selectedColor);

        TextButton.TextButtonStyle stylePositiveButton = new TextButton.TextButtonStyle();
        // up and checked each get their own Texture from the same Pixmap, so the two drawables
        // share no GPU object.
        stylePositiveButton.up = new TextureRegionDrawable(new TextureRegion(new Texture(pixmapPositiveButton)));
        stylePositiveButton.checked = new TextureRegionDrawable(new TextureRegion(new Texture(pixmapPositiveButton)));
        stylePositiveButton.down = new TextureRegionDrawable(new TextureRegion(new Texture(pixmapPositiveButtonSelected)));
        stylePositiveButton.font = Utils.getHelveticaRegularFont(game);
        stylePositiveButton.fontColor = fontColor;
        // The Pixmaps are freed only after every Texture has been built from them. A Texture keeps
        // its own uploaded copy, so disposing here does not affect the drawables.
        pixmapPositiveButton.dispose();
        pixmapPositiveButtonSelected.dispose();
        return stylePositiveButton;
    }

    /**
     * Built the same way as getRectangleButtonStyle; the only difference is the bold font.
     */
    public static TextButton.TextButtonStyle getRectangleBoldButtonStyle(WordLandGame game,
                                                                     Color color, Color selectedColor, Color fontColor,
                                                                     int width, int height, float density) {
        Pixmap pixmapPositiveButton = WordLandStyles.getRectanglePixmap(width, height, color);
        Pixmap pixmapPositiveButtonSelected = WordLandStyles.getRectanglePixmap(width, height, selectedColor);

        TextButton.TextButtonStyle stylePositiveButton = new TextButton.TextButtonStyle();
        stylePositiveButton.up = new TextureRegionDrawable(new TextureRegion(new Texture(pixmapPositiveButton)));
        stylePositiveButton.checked = new TextureRegionDrawable(new TextureRegion(new Texture(pixmapPositiveButton)));
        stylePositiveButton.down = new TextureRegionDrawable(new TextureRegion(new Texture(pixmapPositiveButtonSelected)));
        stylePositiveButton.font = Utils.getHelveticaBoldFont(game);
        stylePositiveButton.fontColor = fontColor;
        pixmapPositiveButton.dispose();
        pixmapPositiveButtonSelected.dispose();
        return stylePositiveButton;
    }

    /**
     * Returns a width by height RGBA8888 Pixmap filled edge to edge with color; the caller must
     * dispose it.
     */
    public static Pixmap getRectanglePixmap(int width, int height, Color color) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        return pixmap;
    }

    /**
     * Draws one filled disc on a transparent Pixmap. Centre and radius both come from width, so
     * width 64 gives a disc of radius 32 centred at (32, 32), whatever height is.
     */
    public static Pixmap getCirclePixmap(int width, int height, Color color) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        // Blending belongs to this pixmap only. With None, the color's alpha is written as-is
        // instead of being blended over the transparent background.
        pixmap.setBlending(Pixmap.Blending.None);
        pixmap.setColor(color);
        pixmap.fillCircle(width/2, width/2, width/2);
        return pixmap;
    }

    /**
     * Fills the pixmap with backgroundColor and draws a one-pixel white frame on its outer edge.
     * Float sizes are truncated, so width 10.7 and height 5 give a 10 by 5 pixmap with lastWidth 9
     * and lastHeight 4, which puts lines at x 9, y 4, x 0 and y 0.
     */
    public static Pixmap getStrokeRectanglePixmap(float width, float height, Color backgroundColor){
        Pixmap pixmap = new Pixmap((int) width, (int)height, Pixmap.Format.RGBA8888);
        int lastWidth = (int) (width - 1);
        int lastHeight = (int) (height - 1);
        pixmap.setColor(backgroundColor);
        pixmap.fill();
        pixmap.setColor(Color.WHITE);
        pixmap.drawLine(lastWidth, 0, lastWidth, (int)height);
        pixmap.drawLine(0, lastHeight, (int)width, lastHeight);
        pixmap.drawLine(0, 0, 0, (int)height);
        pixmap.drawLine(0, 0, (int)width, 0);
        return pixmap;
    }

    /**
     * Builds a rounded rectangle from a horizontal band, a vertical band and four corner circles
     * of radius r. With width 100, height 40 and r 10, the bands are 100 by 20 at y 10 and 80 by
     * 40 at x 10, and the circles sit at (10,10), (10,30), (90,10) and (90,30). The bands only
     * cover the shape when 2*r is no more than the width and the height.
     */
    public static Pixmap getRoundedRectanglePixmap(int width, int height, int r, Color color) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fillRectangle(0, r, pixmap.getWidth(), pixmap.getHeight() - r * 2);
        pixmap.fillRectangle(r, 0, pixmap.getWidth() - r * 2, pixmap.getHeight());
        pixmap.fillCircle(r, r, r);
        pixmap.fillCircle(r, pixmap.getHeight() - r, r);
        pixmap.fillCircle(pixmap.getWidth() - r, r, r);
        pixmap.fillCircle(pixmap.getWidth() - r, pixmap.getHeight() - r, r);
        return pixmap;

    }

    public static Label.LabelStyle getLabelStyle(Color fg, BitmapFont font) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.fontColor = fg;
        labelStyle.font = font;
        return labelStyle;
    }

    /**
     * Adds a solid background strip as wide as game.width and 40 density-scaled pixels tall, so
     * density 2 gives an 80-pixel strip. The Pixmap is freed as soon as its Texture exists.
     */
    public static Label.LabelStyle getLabelStyle(WordLandGame game, Color fg, Color bg, BitmapFont font) {
        Pixmap backgroundPixmap = getRectanglePixmap(game.width, (int) (40 * game.density), bg);
        Texture t = new Texture(backgroundPixmap);
        backgroundPixmap.dispose();
        Drawable d = new TextureRegionDrawable(new TextureRegion(t));

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.fontColor = fg;
        labelStyle.font = font;
        labelStyle.background = d;
        return labelStyle;
    }

    /**
     * Wraps the given texture as the background without copying it, so the caller keeps ownership
     * and must keep it alive while the style is in use.
     */
    public static Label.LabelStyle getLabelStyle(Color fg, Texture texture, BitmapFont font) {
        Drawable d = new TextureRegionDrawable(new TextureRegion(texture));

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.fontColor = fg;
        labelStyle.font = font;
        labelStyle.background = d;
        return labelStyle;
    }

    /**
     * The window background is a width by height block of backgroundColor. A second drawable sized
     * to the current screen becomes stageBackground, which scene2d draws across the stage behind a
     * modal window.
     */
    public static Window.WindowStyle getDialogStyle(WordLandGame game, int width, int height, Color backgroundColor) {
        Pixmap dialogBgPixmap = WordLandStyles.getRectanglePixmap(width, height,
                backgroundColor);

        Pixmap dialogStagePixmap = WordLandStyles.getRectanglePixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
                new Color(0x111111EE));

        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.titleFontColor = Color.BLACK;
        windowStyle.stageBackground = new TextureRegionDrawable(new TextureRegion(new Texture(dialogStagePixmap)));
        windowStyle.titleFont = Utils.getHelveticaRegularFont(game);
        windowStyle.background = new TextureRegionDrawable(new TextureRegion(new Texture(dialogBgPixmap)));

        dialogBgPixmap.dispose();
        dialogStagePixmap.dispose();
        return windowStyle;
    }

    /**
     * Loads both toggle images from internal files on every call. Linear filtering on both axes
     * keeps them smooth when scaled to the box size.
     */
    public static CheckBox.CheckBoxStyle getCheckBoxStyle(WordLandGame game) { //Do not put Texture as a static, use new Texture for each CheckBoxStyle object
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
        Texture toggleOnTexture = new Texture("toggle_on.png");
        Texture toggleOffTexture = new Texture("toggle_off.png");
        toggleOnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        toggleOffTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        checkBoxStyle.checkboxOn =  new TextureRegionDrawable(new TextureRegion(toggleOnTexture));
        checkBoxStyle.checkboxOff = new TextureRegionDrawable(new TextureRegion(toggleOffTexture));
        checkBoxStyle.font = Utils.getHelveticaBoldFont(game);
        checkBoxStyle.fontColor = Color.WHITE;
        return checkBoxStyle;
    }

}
