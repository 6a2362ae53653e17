/*
 * Hosts the game. onCreate loads the current slot's coins and stones, builds the shop scene and
 * lays the publisher's view over a GL surface. The activity is also that surface's renderer: the
 * GL thread calls onSurfaceCreated, onSurfaceChanged and onDrawFrame in that order, and these
 * reset textures, replace the shared ScreenMetrics and draw the scene. Touches arrive on the UI
 * thread and are turned into virtual coordinates before reaching the same scene. The static
 * instance is how other classes reach the context, the preferences and the publisher.
 */
package com.caldaza.hunter;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.caldaza.game.opengl.display.ScreenMetrics;
import com.caldaza.game.rate.RateHelper;
import com.caldaza.hunter.shop.ShopScene;
import com.caldaza.hunter.ui.Scene;
import com.mg.DJPublisher;
import com.mg.publish.PublishManager;
import com.mg.publish.Publisher;
import com.solmerex.AppFlags;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's start: it opens straight into the shop, drawn by its own GL renderer.
 */
public class GameActivity extends Activity implements GLSurfaceView.Renderer {
    /**
     * Set first thing in onCreate; SaveData, ClientInfo and the rate tasks read it, so they need
     * onCreate to have run.
     */
    private static GameActivity instance;
    private Publisher publisher;
    private TextureManager textures;
    private Scene scene;
    private GLSurfaceView surface;

    public static GameActivity getInstance() {
        return instance;
    }

    public Publisher getPublisher() {
        // Made on first request and reused after that, so every caller shares one DJPublisher.
        if (publisher == null) {
            publisher = new DJPublisher();
        }
        return publisher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before the SaveData reads below, which look up the preferences through
        // getInstance.
        instance = this;
        super.onCreate(savedInstanceState);
        // Keys carry the slot as a suffix, so slot 0 reads "gold_0" and "magicStone_0"; a key
        // never written gives 0.
        GameState.gold = SaveData.get("gold", GameState.currentSlot);
        GameState.magicStone = SaveData.get("magicStone", GameState.currentSlot);
        // the window's size until the surface tells its own
        DisplayMetrics display = getResources().getDisplayMetrics();
        ScreenMetrics.instance = new ScreenMetrics(display.widthPixels, display.heightPixels);
        textures = new TextureManager(this);
        // The shop is the only scene; the textures object it shares is the one onSurfaceCreated
        // resets.
        scene = new ShopScene(this, textures);

        surface = new GLSurfaceView(this);
        surface.setRenderer(this);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(surface);
        // Added after the surface, so the publisher's view sits on top of it.
        layout.addView(PublishManager.getInstance().createView(this));
        setContentView(layout);

        // The dialog shows only when the online rate flag is exactly 1 and the system setting is
        // not yet 1; RateTest sees that setting written after a rating.
        if (AppFlags.getRateFlag() == 1
                && Settings.System.getInt(getContentResolver(), "hunter_rate_flag", 0) != 1) {
            RateHelper.showRateDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        PublishManager.getInstance().onActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView must be told of pause and resume so that its render thread stops and
        // restarts with the activity.
        surface.onResume();
        PublishManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        surface.onPause();
        PublishManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scene releases what it holds before the publisher singleton is dropped.
        scene.release();
        PublishManager.destroyInstance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the store page that the rate dialog opens
        if (requestCode == 25559064) {
            // Called whatever the result code is, so returning from the store in any way reaches
            // the reward logic.
            RateHelper.onRateReward();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ScreenMetrics metrics = ScreenMetrics.instance;
        // Android's y grows downward and the scene's grows upward, so y is measured from the
        // bottom edge. On 1280 x 720 a touch at pixel (640, 720) becomes virtual (400, 0).
        float x = event.getX() / metrics.scaleX();
        float y = (metrics.height - event.getY()) / metrics.scaleY();
        return scene.onTouch(event, x, y, event.getX(), event.getY());
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new context has no texture names, so the cached ones are dropped and each texture
        // uploads again on its next bind.
        textures.reset();
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // Blending by source alpha lets the transparent parts of the PNGs show what was drawn
        // beneath them.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Enabled once here because Sprite.draw only sets the pointers and relies on both arrays
        // being on.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Replaces the size taken from the display in onCreate with the real surface size.
        ScreenMetrics.instance = new ScreenMetrics(width, height);
        // 2D in pixels, origin at the bottom left
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // The projection maps one unit to one pixel with y up, which matches the pixel
        // translations that ImageButton makes.
        gl.glOrthof(0.0F, width, 0.0F, height, -1.0F, 1.0F);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Clears the modelview left over from the last frame, so each frame's translations start
        // at the origin.
        gl.glLoadIdentity();
        scene.draw(gl);
    }
}
