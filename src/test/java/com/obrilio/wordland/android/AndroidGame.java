package com.obrilio.wordland.android;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.games.Games;
import com.obrilio.wordland.HeadlessGame;
import com.obrilio.wordland.MenuScreen;
import com.obrilio.wordland.WordLandGame;
import com.parse.Parse;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Test support: starts the launcher activity under Robolectric and drives the libGDX lifecycle
 * (Robolectric draws no GL): surface created and sized, which runs create(), then frames.
 */
public class AndroidGame {
    public ActivityController<WordLandAndroidApplication> controller;
    public WordLandAndroidApplication activity;
    public WordLandGame game;
    public GL10 gl10;

    /** Forgets what the stand-ins hold: run before each Android test. */
    public static void reset() {
        Games.reset();
        com.google.android.gms.ads.InterstitialAd.reset();
        com.facebook.ads.InterstitialAd.reset();
        Parse.reset();
    }

    /** Builds the activity (onCreate, onStart, onResume) and runs the game from its splash to the menu. */
    public static AndroidGame start() {
        AndroidGame a = new AndroidGame();
        a.controller = Robolectric.buildActivity(WordLandAndroidApplication.class).setup();
        a.activity = a.controller.get();
        a.gl10 = mock(GL10.class);
        when(a.gl10.glGetString(GL10.GL_VERSION)).thenReturn("OpenGL ES 2.0");
        when(a.gl10.glGetString(GL10.GL_VENDOR)).thenReturn("mock");
        when(a.gl10.glGetString(GL10.GL_RENDERER)).thenReturn("mock");
        when(a.gl10.glGetString(GL10.GL_EXTENSIONS)).thenReturn("");
        AndroidGraphics graphics = (AndroidGraphics) a.activity.getGraphics();
        graphics.onSurfaceCreated(a.gl10, mock(EGLConfig.class));
        graphics.setGL20(HeadlessGame.mockGl());
        graphics.onSurfaceChanged(a.gl10, 480, 800);
        a.game = (WordLandGame) a.activity.getApplicationListener();
        a.game.manager.finishLoading();
        for (int i = 0; i < 10 && !(a.game.getScreen() instanceof MenuScreen); i++)
            a.frame();
        return a;
    }

    /** One libGDX frame (posted runnables, then render), then the main looper's pending callbacks. */
    public void frame() {
        ((AndroidGraphics) activity.getGraphics()).onDrawFrame(gl10);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
