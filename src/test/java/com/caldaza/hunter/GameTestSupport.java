/*
 * Test base that drives GameActivity through Robolectric. start builds a fresh activity, drawFrame
 * plays the GL thread with a recording GL10, tap turns virtual rectangles into pixel touches, and
 * param writes online parameters. drawFrame must run before tap, since it sets ScreenMetrics to
 * the surface size that tap converts with. stop runs after each test and clears static state a
 * test could leave behind.
 */
package com.caldaza.hunter;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import com.caldaza.game.opengl.display.ScreenMetrics;
import com.channel.billing.BillingService;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts GameActivity as Android does and plays the host's part: GL frames, touches, online parameters.
 */
public abstract class GameTestSupport {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    protected GameActivity start() {
        // Any activity from an earlier start is torn down first, so a test may start twice.
        stop();
        // setup runs create, start and resume and makes the activity visible, so onCreate's loads
        // and its rate check have run when this returns.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        // These are static, so without this reset a paid flag or a stage would carry into the next
        // test.
        BillingService.setPaid(false);
        GameState.stage = 0;
    }

    protected static void param(String name, String value) {
        // AppFlags reads these values on each call, as PurchaseTest shows by changing a flag after
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("online_params", Context.MODE_PRIVATE)
                .edit().putString(name, value).commit();
    }

    /** Draws one frame at that surface size with a GL10 that records translations and draws. */
    protected List<String> drawFrame(int width, int height) {
        List<String> calls = new ArrayList<>();
        // Only glTranslatef and glDrawArrays are recorded, with translations rounded; at 800 x 480
        // a button at virtual (56, 360) records "at 56,360".
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glTranslatef")) {
                        calls.add("at " + Math.round((Float) args[0]) + "," + Math.round((Float) args[1]));
                    } else if (method.getName().equals("glDrawArrays")) {
                        calls.add("draw");
                    }
                    Class<?> type = method.getReturnType();
                    // A proxy cannot return null for a primitive result, so int, boolean and float
                    // calls answer zero or false; glGenTextures writes nothing, so every texture
                    // name stays 0.
                    return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : null;
                });
        // Called in the order GLSurfaceView uses; onSurfaceChanged also replaces
        // ScreenMetrics.instance.
        activity.onSurfaceCreated(gl, null);
        activity.onSurfaceChanged(gl, width, height);
        activity.onDrawFrame(gl);
        return calls;
    }

    /** A touch down and up at the centre of a rectangle given in virtual coordinates. */
    protected void tap(float x, float y, float width, float height) {
        ScreenMetrics metrics = ScreenMetrics.instance;
        float screenX = metrics.toScreenX(x + width / 2);
        // Y is flipped back to Android's top-down pixels. tap(56, 360, 200, 60) at 800 x 480
        // touches pixel (156, 90), which onTouchEvent turns back into virtual (156, 390).
        float screenY = metrics.height - metrics.toScreenY(y + height / 2);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, screenX, screenY, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs whatever the touch posted to the main looper before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns the newest message under the tag, or null if nothing was logged under it.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    protected static int saved(String key) {
        return SaveData.get(key, GameState.currentSlot);
    }
}
