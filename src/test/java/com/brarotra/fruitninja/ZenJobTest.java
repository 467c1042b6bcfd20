/*
 * Drives the game through PlayScript into Zen mode with two waits and two taps. It scores once,
 * then steps frame by frame, checking each frame that no bomb is in FoodManager's food buffer and
 * that the HUD stays active while more than ten seconds remain. run() is the shared frame pump:
 * after every frame it reads the shadow sound pool for the warning and time_out sounds, then
 * clears it, so ticks and timeOuts count frames in which each sound played. The end must bring one
 * time-out, an inactive HUD, a game-over panel holding only the time-out banner, and the score
 * kept as Zen's best.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarotra.framework.util.RingBuffer;
import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.game.GameManager.GameMode;
import com.brarotra.fruitninja.score.ScoreManager;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.states.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/** Zen: two minutes shown as m:ss, ticks at the end, no bombs or penalties, one TimeOut, best kept. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brarotra.framework.sound")
public class ZenJobTest
{
    PlayScript script = new PlayScript();
    /**
     * Assigned right after script.start(); run() reads it, so no frames may be run before that.
     */
    ShadowSoundPool pool;
    /**
     * Each frame adds at most one to each counter, because wasResourcePlayed only answers whether
     * the sound played.
     */
    int ticks, timeOuts;

    @Test
    public void zenRunsTwoMinutesThenTimesOutOnce()
    {
        script.start();
        pool = shadowOf((android.media.SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool"));
        // The Zen assertion below is what shows that these two tap points reach Zen mode, so a
        // changed menu layout means changing them.
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 377" })
            script.step(step);
        assertEquals(GameMode.Zen, PlayScript.get(GameController.instance, "mode"));
        Object hud = PlayScript.get(GameController.instance, "hud");
        Object timer = PlayScript.find(hud, "timer");
        script.cutUntilScore(hud, 1);
        // Scoring once takes a little time, so the two-minute clock has already left 120 but must
        // not yet be below 116.
        assertTrue(seconds(timer) > 115 && seconds(timer) < 120);
        // One frame per pass, so that every frame's food buffer and HUD state are checked, not
        // just a sample.
        while (seconds(timer) > 10)
        {
            run(1);
            RingBuffer foods = (RingBuffer) PlayScript.get(FoodManager.INSTANCE, "foods");
            for (int i = 0; i < foods.size(); i++)
                assertTrue(((Food) foods.get(i)).getType() != FoodManager.FoodType.bomb);
            assertTrue((Boolean) PlayScript.get(hud, "active"));
        }
        assertEquals(0, timeOuts);
        // For 9, 8 and 7, frames run until the shown seconds fall to that value, and exactly one
        // warning frame is expected in each of those seconds.
        for (int s = 9; s >= 7; s--)
        {
            ticks = 0;
            while (seconds(timer) > s)
                run(1);
            assertEquals(1, ticks);
        }
        ticks = 0;
        // In these 400 frames the remaining seconds and the time-out must pass; more than ten
        // warning frames in about seven seconds shows ticks coming faster than once a second.
        run(400);
        assertTrue("faster ticks in the last six seconds", ticks > 10);
        assertEquals(1, timeOuts);
        assertFalse((Boolean) PlayScript.get(hud, "active"));
        Object panel = PlayScript.get(hud, "gameOverPanel");
        Object banner = PlayScript.get(panel, "timeOutBanner");
        // Exactly one child each: the panel holds only the banner, and the banner holds only the
        // star icon.
        assertEquals(java.util.List.of(banner), PlayScript.get(panel, "children"));
        assertEquals(java.util.List.of(PlayScript.get(panel, "starIcon")), PlayScript.get(banner, "children"));
        assertEquals(PlayScript.invoke(hud, "getScore"), ScoreManager.instance.getBestScore(GameMode.Zen));
    }

    private int seconds(Object timer)
    {
        return (Integer) PlayScript.get(timer, "seconds");
    }

    private void run(int frames)
    {
        for (int i = 0; i < frames; i++)
        {
            script.frames(1);
            ticks += pool.wasResourcePlayed(R.raw.warning) ? 1 : 0;
            timeOuts += pool.wasResourcePlayed(R.raw.time_out) ? 1 : 0;
            // Clearing after every frame makes the next wasResourcePlayed reflect that frame's
            // plays alone.
            pool.clearPlayed();
        }
    }

}
