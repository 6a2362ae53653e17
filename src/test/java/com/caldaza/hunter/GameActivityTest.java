/*
 * Checks a real start from end to end. Coins and stones saved in slot 0 reach GameState, the
 * publisher is the shared DJPublisher, and the layout holds the GL surface under the publisher's
 * view. Finally, one shop frame must issue draws.
 */
package com.caldaza.hunter;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.mg.DJPublisher;
import com.mg.publish.PublishManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Starts the game as Android does and shows the shop: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends GameTestSupport {
    @Test
    public void startsIntoTheShopOfTheYunkeChannel() {
        // Written before start so that onCreate reads them; commit writes synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("hunter", 0).edit()
                .putInt("gold_0", 1234).putInt("magicStone_0", 56).commit();
        start();

        assertTrue(PublishManager.getInstance().isYunke());
        assertSame(activity.getPublisher(), PublishManager.getInstance().getPublisher());
        assertTrue(activity.getPublisher() instanceof DJPublisher);
        // The content frame's first child is the FrameLayout that onCreate builds.
        ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof GLSurfaceView);
        // The exact class is compared, so the publisher's view must be a plain View and not a
        // subclass.
        assertEquals(View.class, root.getChildAt(1).getClass());
        assertEquals(1234, GameState.gold);
        assertEquals(56, GameState.magicStone);

        List<String> frame = drawFrame(800, 480);
        System.out.println("Shop frame: " + frame);
        // The recording GL logs "draw" for each glDrawArrays, so this means at least one sprite
        // was drawn.
        assertTrue(frame.contains("draw"));
    }
}
