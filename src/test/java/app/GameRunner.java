/*
 * Drives the game under Robolectric with no real GL driver: start builds the activity, gives
 * libGDX's AndroidGraphics a proxy GL10, reports a 440 x 740 surface and draws one frame; frames,
 * waitFor, tap, touch and key then step the game and feed input through the libGDX view. describe
 * prints the screen, asset progress, visible actors of stages found by reflection, and the prefs.
 * Every helper needs start first, since they read Gdx and the static launcher.
 */
package app;

import android.content.SharedPreferences;
import app.menu.LoadingScreen;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmerio.tunisianleaguegame.AndroidLauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the game under Robolectric as its host would: the activity, then the GL thread's part (surface
 * created, changed to 440 x 740, one frame at a time), taps at game coordinates, and after each step prints
 * the screen, its visible actors and the prefs. Run it with the README's start command; the tests use its
 * static helpers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class GameRunner {
    public static AndroidLauncher launcher;
    /**
     * A proxy GL10: glGetString answers "OpenGL ES 2.0" whatever name it is asked for, and every
     * other method returns null.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GameRunner.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) ->
                    method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public static AndroidLauncher start() {
        // Registered before the activity is built: every media source reports a 1000 ms duration
        // and no preparation delay, so each file the game opens through MediaPlayer has media
        // info.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup() takes the activity through create, start and resume, which creates the
        // AndroidGraphics that Gdx.graphics then holds.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        // The GL thread's callbacks are called here on the test thread, created before changed as
        // with a real surface; 440 x 740 makes screen pixels equal the game's virtual size.
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 440, 740);
        frames(1);
        return launcher;
    }

    /** Plays frames at about 60 a second (the asset manager loads on its own thread meanwhile). */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            ((AndroidGraphics) Gdx.graphics).onDrawFrame(GL);
            // Runs the tasks waiting on Robolectric's main looper, so anything posted to the UI
            // thread during the frame executes before the next one.
            ShadowLooper.idleMainLooper();
            try {
                // Real time passes between frames, so delta times and wall-clock checks such as
                // the one-second goal restart behave as at about 60 frames a second.
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs frames until the game shows a screen of the given class (at most 2000 frames). */
    public static <T extends Screen> T waitFor(Class<T> type) {
        // If the screen still does not match after 2000 frames, type.cast returns null for a null
        // screen and throws ClassCastException for any other class.
        for (int i = 0; i < 2000 && !type.isInstance(screen()); i++) {
            frames(1);
        }
        return type.cast(screen());
    }

    public static Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    /** A touch down and up at game coordinates (x, y), with frames between. */
    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(2);
    }

    /** The device's BACK key, pressed and released. */
    public static void back() {
        key(KeyEvent.KEYCODE_BACK);
    }

    /** A device key, pressed and released. */
    public static void key(int code) {
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(2);
    }

    public static void touch(int action, float x, float y) {
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        // Android's y runs down from the top, so game y 185 becomes 555; x is passed unchanged,
        // which holds while the view is exactly 440 wide.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 740 - y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static String describe() {
        StringBuilder out = new StringBuilder("screen: ").append(screen().getClass().getSimpleName()).append('\n');
        out.append("assets loaded: ").append(((MainGame) Gdx.app.getApplicationListener()).assets.getProgress()).append('\n');
        for (Stage stage : stages(screen())) {
            describe(stage.getRoot(), 0, 0, out);
        }
        SharedPreferences prefs = launcher.prefs;
        out.append("prefs: ").append(new TreeMap<String, Object>((Map<String, ?>) prefs.getAll()).toString()).append('\n');
        return out.toString();
    }

    private static void describe(Actor actor, float x, float y, StringBuilder out) {
        if (!actor.isVisible()) return;
        // Offsets add up through the parents, so printed positions are in stage coordinates; scale
        // and rotation are ignored.
        float ax = x + actor.getX(), ay = y + actor.getY();
        out.append("  ").append(actor.getClass().getSimpleName());
        if (actor instanceof Label) out.append(" \"").append(((Label) actor).getText()).append('"');
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() instanceof AtlasRegion) {
            out.append(' ').append(((AtlasRegion) ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion()).name);
        }
        out.append(String.format(" [%.0f,%.0f %.0fx%.0f]%n", ax, ay, actor.getWidth(), actor.getHeight()));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) describe(child, ax, ay, out);
        }
    }

    /** The stages a screen holds in its fields (and, for a fade, those of the screen it leads to). */
    public static java.util.List<Stage> stages(Screen screen) {
        java.util.List<Stage> found = new java.util.ArrayList<>();
        // Walks up the superclasses so stages in inherited private fields are found too; fields
        // that cannot be read are skipped.
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(screen);
                    if (value instanceof Stage && !found.contains(value)) found.add((Stage) value);
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
            }
        }
        return found;
    }

    @Test
    public void run() {
        start();
        while (screen() instanceof LoadingScreen) {
            System.out.println(describe());
            frames(5);
        }
        // Integer.getInteger returns 300 when startFrames is unset or not a number.
        frames(Integer.getInteger("startFrames", 300));
        String taps = System.getProperty("taps", "");
        // taps holds entries split by semicolons, each "x,y" or "back": "220,358;back" taps at
        // 220, 358 and then presses BACK; blank entries are skipped.
        for (String tap : taps.split(";")) {
            if (tap.isBlank()) continue;
            if (tap.trim().equals("back")) {
                back();
            } else {
                String[] xy = tap.split(",");
                tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
            }
            frames(Integer.getInteger("frames", 60));
            System.out.println("tap " + tap.trim() + "\n" + describe());
        }
    }
}
