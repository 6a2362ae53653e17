/*
 * Holds the surface size in pixels and derives per-axis scales from the fixed virtual size. The
 * static instance is first set in GameActivity.onCreate and replaced on each surface change, and
 * every draw and hit test reads the current one.
 */
package com.caldaza.game.opengl.display;

/**
 * Maps the game's 800 x 480 virtual coordinates to the surface's pixels.
 */
public final class ScreenMetrics {
    public static final float VIRTUAL_WIDTH = 800.0F;
    public static final float VIRTUAL_HEIGHT = 480.0F;
    public static ScreenMetrics instance;

    public final int width;
    public final int height;

    public ScreenMetrics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float scaleX() {
        // For a surface 1280 pixels wide the scale is 1280 / 800 = 1.6, so virtual x 56 maps to
        // 89.6 pixels.
        return width / VIRTUAL_WIDTH;
    }

    public float scaleY() {
        return height / VIRTUAL_HEIGHT;
    }

    public float toScreenX(float x) {
        return x * scaleX();
    }

    public float toScreenY(float y) {
        return y * scaleY();
    }
}
