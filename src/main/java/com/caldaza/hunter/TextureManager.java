/*
 * Keeps two caches. Decoded bitmaps live as long as the manager, while GL texture names belong to
 * one GL context. getWidth and getHeight need only the bitmap, so sizes are known before anything
 * is uploaded. bind uploads a texture on its first use in a context, and reset forgets the names
 * so that the next context uploads again from the cached bitmaps.
 */
package com.caldaza.hunter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's textures by number, each from assets/textures/<number>.png, uploaded to GL on first use.
 */
public final class TextureManager {
    private final Context context;
    private final Map<Integer, Bitmap> bitmaps = new HashMap<>();
    private final Map<Integer, Integer> names = new HashMap<>();

    public TextureManager(Context context) {
        this.context = context;
    }

    /**
     * Decodes the asset once per id; texture 12, for example, is read from assets/textures/12.png.
     */
    private Bitmap bitmap(int id) {
        Bitmap bitmap = bitmaps.get(id);
        if (bitmap == null) {
            try (InputStream in = context.getAssets().open("textures/" + id + ".png")) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A missing or unreadable asset becomes an unchecked exception naming the id, so
                // it surfaces in the caller's draw or size query.
                throw new IllegalStateException("texture " + id, e);
            }
            bitmaps.put(id, bitmap);
        }
        return bitmap;
    }

    public int getWidth(int id) {
        return bitmap(id).getWidth();
    }

    public int getHeight(int id) {
        return bitmap(id).getHeight();
    }

    /**
     * Must run on the GL thread with a current context. The first call for an id makes a name,
     * sets linear filtering for shrinking and for enlarging, uploads the bitmap and caches the
     * name.
     */
    public void bind(GL10 gl, int id) {
        Integer name = names.get(id);
        if (name == null) {
            int[] generated = new int[1];
            gl.glGenTextures(1, generated, 0);
            name = generated[0];
            gl.glBindTexture(GL10.GL_TEXTURE_2D, name);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap(id), 0);
            names.put(id, name);
        }
        // The bind runs in every case; on first use it repeats the bind made above.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, name);
    }

    /**
     * Forgets the uploads when a new GL context is made; each texture is uploaded again on use.
     */
    public void reset() {
        names.clear();
    }
}
