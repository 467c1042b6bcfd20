/*
 * Checks ClassicMode's food sources and FoodSpawner on an 800x480 game started through
 * MainActivity. The opening source must give three types from the parrot-to-balloonfish ordinal
 * range with no immediate repeat. The main source must raise bombs toward bombRatio. The spawner's
 * update queues foods that acquire drains: opening batches of 1, 2 and 4, three times each. One
 * spawned row must launch from columns at least three apart, and must still queue every food when
 * no clear column is left.
 */
package com.brarotra.fruitninja.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarotra.fruitninja.GLScreenView;
import com.brarotra.fruitninja.MainActivity;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpawnerRulesTest
{
    /** The game as MainActivity starts it, on an 800x480 surface. */
    @Before
    public void startTheGame()
    {
        GLScreenView view = (GLScreenView) shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getContentView();
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 800, 480);
        mode = new ClassicMode();
    }

    private ClassicMode mode;

    @Test
    public void anOpeningRunDrawsThreeFishOrFowlWithoutARepeat()
    {
        for (int run = 0; run < 300; run++)
        {
            // Zeroed so that each of the 300 runs counts its three draws from the start.
            mode.spawnCount = 0;
            FoodType last = null;
            for (int i = 0; i < 3; i++)
            {
                FoodType type = mode.openingSource.nextType();
                // Parrot is included and balloonfish is not; the check depends on FoodType's
                // declaration order.
                assertTrue(type.ordinal() >= FoodType.parrot.ordinal() && type.ordinal() < FoodType.balloonfish.ordinal());
                // Only neighbouring draws are compared; last is null for the first draw, so that
                // draw always passes.
                assertNotEquals(last, type);
                last = type;
            }
        }
    }

    @Test
    public void bombsAreSteeredTowardTheBombRatio()
    {
        mode.bombRatio = 0.1f;
        int bombs = 0;
        // With 6000 draws the bounds are 720 and 1800, far above the roughly 316 bombs that
        // uniform picking would give.
        for (int i = 0; i < 6000; i++)
            bombs += mode.mainSource.nextType() == FoodType.bomb ? 1 : 0;
        // Uniform picks alone give 1 in 19; steering lifts it toward the ratio, which reaches 0.25.
        assertTrue("bombs " + bombs, bombs > 6000 * 0.12f && bombs < 6000 * 0.3f);
    }

    @Test
    public void theOpeningQueuesOneTwoAndFourFoodsThreeTimesEach()
    {
        mode.bombRatio = 0.1f;
        mode.spawner.reset();
        int[] counts = new int[10];
        for (int i = 0; i < counts.length; i++)
        {
            // Each update may queue a batch; acquiring until isDepleted gives that batch's size in
            // counts[i].
            mode.spawner.update();
            while (!mode.spawner.isDepleted())
            {
                mode.spawner.acquire();
                counts[i]++;
            }
        }
        // The tenth update follows the opening and queues a varying number, bounded only to 3..30,
        // so it is checked here and zeroed before the exact comparison of the nine opening
        // batches.
        assertTrue(counts[9] >= 3 && counts[9] <= 30);
        counts[9] = 0;
        assertArrayEquals(new int[] { 1, 1, 1, 2, 2, 2, 4, 4, 4, 0 }, counts);
    }

    @Test
    public void foodsOfOneRowLaunchFromColumnsApart()
    {
        FoodSpawner spawner = new FoodSpawner(0, 250);
        for (int run = 0; run < 300; run++)
        {
            spawner.reset();
            spawner.spawn(4, 4, () -> FoodType.apple);
            int[] columns = new int[4];
            for (int i = 0; i < 4; i++)
            {
                // startX / 10 turns a launch x into a column index.
                columns[i] = (int) (spawner.acquire().startX / 10);
                for (int j = 0; j < i; j++)
                    assertTrue("columns " + columns[j] + " and " + columns[i], Math.abs(columns[i] - columns[j]) > 2);
            }
        }
    }

    @Test
    public void aRowWithNoClearColumnLeftStillLaunches() throws InterruptedException
    {
        // Five bombs need exit columns nine apart, which 25 columns seldom leave.
        FoodSpawner spawner = new FoodSpawner(0, 250);
        int[] queued = { 0 };
        // A daemon thread with a 20-second join means a spawn that never finds a clear column
        // stalls only this thread; the count check then fails instead of hanging the run.
        Thread rows = new Thread(() -> {
            for (int run = 0; run < 100; run++)
            {
                spawner.reset();
                queued[0] += spawner.spawn(5, 5, () -> FoodType.bomb);
            }
        });
        rows.setDaemon(true);
        rows.start();
        rows.join(20000);
        // Each spawn returns how many it queued, so 500 means all 5 bombs of each of the 100 rows
        // were queued.
        assertEquals(500, queued[0]);
    }
}
