/*
 * Shrinks a CountdownBar step by step and counts LevelFailed events, which EventManager delivers
 * to the listener when processEvents runs. Shrinks of 0.25 and 0.5 leave a scale of 0.25 with no
 * failure. Going past zero clamps the scale at 0 and posts LevelFailed once; shrinking an empty
 * bar further posts nothing more.
 */
package com.brarotra.fruitninja.hud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.fruitninja.GLScreenView;
import com.brarotra.fruitninja.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownBarTest
{
    /**
     * Raised by the LevelFailed listener for each delivered event.
     */
    private int failed;

    @Test
    public void anEmptiedBarPostsLevelFailedOnce()
    {
        GLScreenView view = (GLScreenView) shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getContentView();
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 800, 480);
        EventManager.getInstance().register(EventType.LevelFailed, event -> failed++);
        // Events pending from startup are delivered here, before the bar exists; failed must still
        // read 0 afterwards.
        EventManager.getInstance().processEvents();
        CountdownBar bar = new CountdownBar();

        bar.shrinkScale(0.25f);
        bar.shrinkScale(0.5f);
        EventManager.getInstance().processEvents();
        assertEquals(0, failed);
        assertEquals(0.25f, bar.getScale(), 1e-6f);
        // 0.25 − 0.245 leaves 0.005, so the next 0.25 takes the bar below zero.
        bar.shrinkScale(0.245f);
        bar.shrinkScale(0.25f);
        EventManager.getInstance().processEvents();
        // The bar is already empty, so this shrink must not post a second LevelFailed.
        bar.shrinkScale(0.25f);
        EventManager.getInstance().processEvents();
        assertEquals(0f, bar.getScale(), 0f);
        assertEquals(1, failed);
    }
}
