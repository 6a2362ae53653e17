/*
 * A button that draws one of two sprites at a fixed virtual position and tells whether a virtual
 * point falls on it. The scene sets the pressed flag through press and release, and that flag only
 * chooses which sprite draw shows.
 */
package com.caldaza.hunter.ui;

import com.caldaza.game.opengl.Sprite;
import com.caldaza.game.opengl.display.ScaleMode;
import com.caldaza.game.opengl.display.ScreenMetrics;
import com.caldaza.hunter.TextureManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * A button at virtual x, y that shows its pressed picture while pressed.
 */
public final class ImageButton {
    private final Sprite sprite;
    private final Sprite pressedSprite;
    private final float x;
    private final float y;
    private boolean pressed;

    public ImageButton(TextureManager textures, int normalId, int pressedId, ScaleMode mode, float x, float y) {
        this.sprite = new Sprite(textures, normalId, mode);
        this.pressedSprite = new Sprite(textures, pressedId, mode);
        this.x = x;
        this.y = y;
    }

    public Sprite getSprite() {
        return sprite;
    }

    /**
     * The button's position and the touch are both converted to pixels because the sprite's size
     * is in pixels, which under KeepRatio differs from the virtual scale. At 1280 x 720 with
     * FitScreen, a 200-pixel-wide texture at x 56 spans 89.6 to 409.6 pixels, and the edges count
     * as inside.
     */
    public boolean contains(float x, float y) {
        ScreenMetrics metrics = ScreenMetrics.instance;
        float left = metrics.toScreenX(this.x);
        float bottom = metrics.toScreenY(this.y);
        float screenX = metrics.toScreenX(x);
        float screenY = metrics.toScreenY(y);
        // The normal sprite's size is used even while the button is pressed.
        return screenX >= left && screenX <= left + sprite.getWidth()
                && screenY >= bottom && screenY <= bottom + sprite.getHeight();
    }

    public void press() {
        pressed = true;
    }

    public void release() {
        pressed = false;
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        // The translation sits inside a push and pop, so buttons drawn one after another each
        // start from the same matrix.
        gl.glTranslatef(ScreenMetrics.instance.toScreenX(x), ScreenMetrics.instance.toScreenY(y), 0.0F);
        (pressed ? pressedSprite : sprite).draw(gl);
        gl.glPopMatrix();
    }
}
