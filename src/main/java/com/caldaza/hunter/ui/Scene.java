/*
 * The contract the activity drives: draw is called on the GL thread each frame, onTouch on the UI
 * thread for every touch, and release once when the activity is destroyed. onTouch's boolean
 * becomes the activity's onTouchEvent result, so true consumes the touch.
 */
package com.caldaza.hunter.ui;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * A screen of the game: drawn each frame and given each touch.
 */
public abstract class Scene {
    public abstract void release();

    public abstract void draw(GL10 gl);

    /**
     * @param x, y the touch in the game's 800 x 480 virtual coordinates, y up from the bottom
     * @param screenX, screenY the touch in pixels
     */
    public abstract boolean onTouch(MotionEvent event, float x, float y, float screenX, float screenY);
}
