/*
 * Draws one texture as a quad at whatever position the caller's modelview matrix holds. Its size
 * is in surface pixels: the bitmap's size times the current ScreenMetrics scale. All sprites share
 * the same unit-square vertex and texture-coordinate buffers, which are scaled per draw.
 */
package com.caldaza.game.opengl;

import com.caldaza.game.opengl.display.ScaleMode;
import com.caldaza.game.opengl.display.ScreenMetrics;
import com.caldaza.hunter.TextureManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A texture drawn as a quad at the current matrix, sized for the screen.
 */
public final class Sprite {
    // a unit quad, scaled to the sprite's size when drawn; the bitmap's first row is its top
    private static final FloatBuffer vertices = buffer(new float[] {0, 0, 1, 0, 0, 1, 1, 1});
    /**
     * Rows are flipped against the vertices: vertex (0,0), the bottom left in GL, takes texture
     * row 1, so the image shows upright.
     */
    private static final FloatBuffer texCoords = buffer(new float[] {0, 1, 1, 1, 0, 0, 1, 0});

    private final TextureManager textures;
    private final int textureId;
    private final ScaleMode mode;

    public Sprite(TextureManager textures, int textureId, ScaleMode mode) {
        this.textures = textures;
        this.textureId = textureId;
        this.mode = mode;
    }

    private float scaleX() {
        ScreenMetrics metrics = ScreenMetrics.instance;
        // FitScreen scales each axis on its own, and KeepRatio uses the smaller axis scale for
        // both. On 1280 x 720 the scales are 1.6 and 1.5, so a 100 x 50 texture is 160 x 75 under
        // FitScreen and 150 x 75 under KeepRatio.
        return mode == ScaleMode.FitScreen ? metrics.scaleX() : Math.min(metrics.scaleX(), metrics.scaleY());
    }

    private float scaleY() {
        ScreenMetrics metrics = ScreenMetrics.instance;
        return mode == ScaleMode.FitScreen ? metrics.scaleY() : Math.min(metrics.scaleX(), metrics.scaleY());
    }

    public float getWidth() {
        return textures.getWidth(textureId) * scaleX();
    }

    public float getHeight() {
        return textures.getHeight(textureId) * scaleY();
    }

    public void draw(GL10 gl) {
        textures.bind(gl, textureId);
        // The push and pop keep the size scaling out of the caller's matrix, so the next sprite
        // starts from the caller's own translation.
        gl.glPushMatrix();
        gl.glScalef(getWidth(), getHeight(), 1.0F);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        // Four vertices drawn as a triangle strip make two triangles covering the scaled unit
        // square.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }

    private static FloatBuffer buffer(float[] values) {
        // GL reads these from native memory, so the buffer is direct and in native byte order,
        // with four bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end; rewinding it to 0 lets GL read from the first float.
        buffer.put(values).position(0);
        return buffer;
    }
}
