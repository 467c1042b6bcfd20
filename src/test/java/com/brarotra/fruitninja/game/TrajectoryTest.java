/*
 * Checks Trajectory.launch against projectile formulas on an 800x480 game, with y growing
 * downward. bottomX solves startY + vy·t + g·t²/2 = 480 and returns x at that time. apex returns
 * the highest point reached, startY − vy²/(2g). launch(start, exit, y) must keep startX, peak
 * between about 48 and 192, and cross the bottom at the exit x. The four-argument form must peak
 * at the given y.
 */
package com.brarotra.fruitninja.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarotra.fruitninja.GLScreenView;
import com.brarotra.fruitninja.MainActivity;
import com.brarotra.fruitninja.entities.FoodPiece;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrajectoryTest
{
    /** The game as MainActivity starts it, on an 800x480 surface. */
    @Before
    public void startTheGame()
    {
        GLScreenView view = (GLScreenView) shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getContentView();
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 800, 480);
    }

    /** Where a launched food crosses the bottom of the screen on its way down. */
    private static float bottomX(Trajectory t)
    {
        float a = 0.5f * FoodPiece.gravity;
        // Taking the + root gives the later crossing of y 480: the one after the food has risen
        // and come back down.
        float time = (float) ((-t.velocityY + Math.sqrt(t.velocityY * t.velocityY + 4 * a * (480 - t.startY))) / (2 * a));
        return t.startX + t.velocityX * time;
    }

    private static float apex(Trajectory t)
    {
        return t.startY - t.velocityY * t.velocityY / (2 * FoodPiece.gravity);
    }

    @Test
    public void aLaunchPeaksInTheUpperPartAndFallsOutAboveItsExit()
    {
        Trajectory t = new Trajectory();
        for (int i = 0; i < 100; i++)
        {
            // From x 100 at y 528, below the 480 edge, toward exit x 600; repeated 100 times so
            // any variation in the apex must stay within 48..192.
            t.launch(100, 600, 528);
            assertEquals(100, t.startX, 0);
            assertTrue("apex " + apex(t), apex(t) >= 47.9f && apex(t) <= 192.1f);
            assertEquals(600, bottomX(t), 0.5f);
        }
        // The fourth argument fixes the apex at y 48, which must hold within half a unit while the
        // exit stays at 736.
        t.launch(-64, 736, 528, 48);
        assertEquals(48, apex(t), 0.5f);
        assertEquals(736, bottomX(t), 0.5f);
    }
}
