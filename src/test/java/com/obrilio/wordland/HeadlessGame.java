package com.obrilio.wordland;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.obrilio.wordland.desktop.DesktopLauncher;

import java.nio.IntBuffer;

/**
 * Test support: the headless libGDX backend with a 480x800 screen, its own preferences folder, a GL20 mock, an input that
 * keeps its processor, and the desktop launcher as the game's platform object. The test drives
 * frames itself. stage(), tap(), key() and the finders work on any backend's current input.
 */
public class HeadlessGame {
    public static HeadlessApplication app;
    public static GL20 gl;
    public static float delta = 1 / 60f;
    static InputProcessor processor;

    public static void boot() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            // under the home folder like every libGDX preferences folder, but not the desktop game's .prefs/
            config.preferencesDirectory = ".prefs/wordland-tests/";
            app = new HeadlessApplication(new ApplicationAdapter() { }, config);
        }
        gl = mockGl();
        Gdx.app = app;
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 480; }
            @Override public int getHeight() { return 800; }
            @Override public float getDeltaTime() { return delta; }
        };
        Gdx.input = new MockInput() {
            @Override public void setInputProcessor(InputProcessor p) { processor = p; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
    }

    /** A GL20 whose shaders compile and link, with no extensions. */
    public static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        when(gl.glGetString(GL20.GL_EXTENSIONS)).thenReturn("");
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(inv -> { ((IntBuffer) inv.getArgument(2)).put(0, 1); return null; })
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(inv -> { ((IntBuffer) inv.getArgument(2)).put(0, 1); return null; })
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }

    /** A fresh profile, then the game through create() and the splash to the menu. */
    public static WordLandGame start() {
        return start(new DesktopLauncher(), null);
    }

    /** start() with this platform object (a test may spy on it). */
    public static WordLandGame start(DesktopLauncher listener) {
        return start(listener, null);
    }

    /** start() with this platform object; profile, when given, fills the fresh profile before create(). */
    public static WordLandGame start(DesktopLauncher listener, Runnable profile) {
        boot();
        Gdx.app.getPreferences("wordlandeng_profile").clear();
        Gdx.app.getPreferences("wordlandeng_preference").clear();
        if (profile != null) profile.run();
        WordLandGame game = new WordLandGame(listener);
        game.create();
        game.resize(480, 800);
        game.manager.finishLoading();
        frame(game);
        return game;
    }

    /** One frame: render, then whatever Timer tasks were posted. */
    public static void frame(WordLandGame game) {
        game.render();
        app.executeRunnables();
    }

    /** The stage that takes input first on the current screen. */
    public static Stage stage() {
        InputProcessor p = Gdx.input.getInputProcessor();
        if (p instanceof InputMultiplexer)
            p = ((InputMultiplexer) p).getProcessors().get(0);
        return (Stage) p;
    }

    /** A touch down and up in the middle of the actor, through the screen's input processor. */
    public static void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    public static void key(int keycode) {
        Gdx.input.getInputProcessor().keyDown(keycode);
        Gdx.input.getInputProcessor().keyUp(keycode);
    }

    /** The first visible actor on the stage drawn with the asset, up or background. */
    public static Actor withTexture(WordLandGame game, String asset) {
        Texture texture = game.manager.get(asset, Texture.class);
        for (Actor a : all(stage().getRoot(), new Array<Actor>())) {
            Drawable d = a instanceof Button ? ((Button) a).getStyle().up
                    : a instanceof Image ? ((Image) a).getDrawable() : null;
            if (d instanceof TextureRegionDrawable && ((TextureRegionDrawable) d).getRegion().getTexture() == texture)
                return a;
        }
        return null;
    }

    /** The first actor on the stage showing the text: a Label or a TextButton. */
    public static Actor withText(String text) {
        for (Actor a : all(stage().getRoot(), new Array<Actor>())) {
            if (a instanceof Label && ((Label) a).getText().toString().equals(text)) return a;
            if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return a;
        }
        return null;
    }

    public static Array<Actor> all(Group group, Array<Actor> out) {
        for (Actor a : group.getChildren()) {
            if (!a.isVisible()) continue;
            out.add(a);
            if (a instanceof Group) all((Group) a, out);
        }
        return out;
    }
}
