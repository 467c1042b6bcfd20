/*
 * Enters a Classic game through the menu taps and waits for the first uncut food. It checks that
 * the food was launched with a sound and that one stroke cuts it into two separating pieces. The
 * cut must add a score of 1, a slice or animal sound and some visible effect. A swipe through
 * empty space plays a slash sound. Private state is read through PlayScript reflection.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.framework.state.StateManager;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.states.GameController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicJobTest
{
    @Test
    public void classicLaunchesFoodsAndAStrokeCutsThemApart()
    {
        PlayScript script = new PlayScript();
        script.start();
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 270", "wait 3" })
            script.step(step);
        // The game state is active, with score 0 and a full bar, before anything is cut.
        assertEquals(GameController.instance, StateManager.instance.getState());
        assertEquals(0, HudPanel.INSTANCE.getScore());
        assertEquals(1f, HudPanel.INSTANCE.getScale(), 0f);

        SoundPool pool = (SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool");
        List<Object> foods;
        // Frames run until an uncut food exists. The launch sound hit_default must have played by
        // then.
        while ((foods = PlayScript.uncut(false)).isEmpty())
            script.frames(1);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.hit_default));
        shadowOf(pool).clearPlayed();

        Object food = foods.get(0);
        script.cut(foods.subList(0, 1), true);
        assertTrue((Boolean) PlayScript.get(food, "drawn"));
        assertEquals(1, HudPanel.INSTANCE.getScore());
        assertTrue(played(pool, "slice_") || played(pool, "animal"));
        // At least one of the light or heavy particles, or the blade trails, must be live.
        assertTrue(particles(GameManager.lightParticles) + particles(GameManager.heavyParticles) + bladeTrails() > 0);

        List<FoodPiece> pieces = new ArrayList<>();
        for (Object piece : (Object[]) PlayScript.get(food, "slices"))
            if (((FoodPiece) piece).active)
                pieces.add((FoodPiece) piece);
        // A cut food is expected to have exactly two active pieces. Their distance must grow over
        // the next ten frames.
        assertEquals(2, pieces.size());
        float gap = gap(pieces);
        script.frames(10);
        assertTrue(gap(pieces) > gap);

        // A 0.2 second swipe along y 10, with no food in it, must still play a slash sound.
        script.step("swipe 20 10 780 10 0.2");
        assertTrue(played(pool, "slash"));
    }

    private static float gap(List<FoodPiece> p)
    {
        // The straight-line distance between the first two pieces.
        return (float) Math.hypot(p.get(0).posX - p.get(1).posX, p.get(0).posY - p.get(1).posY);
    }

    private static int particles(Object system)
    {
        // Live particles are counted as the size of the system's activeParticles ring buffer.
        return ((com.brarotra.framework.util.RingBuffer) PlayScript.get(system, "activeParticles")).size();
    }

    private static int bladeTrails()
    {
        int live = 0;
        for (Object trail : (Object[]) PlayScript.get(com.brarotra.fruitninja.entities.FoodManager.INSTANCE, "trailEffects"))
            live += (Float) PlayScript.get(trail, "life") > 0 ? 1 : 0;
        return live;
    }

    private static boolean played(SoundPool pool, String prefix)
    {
        // Finds raw sounds by name prefix and checks each one's id against the shadow pool. A
        // reflective access failure is rethrown as IllegalStateException.
        for (Field field : R.raw.class.getFields())
        {
            try
            {
                if (field.getName().startsWith(prefix) && shadowOf(pool).wasResourcePlayed(field.getInt(null)))
                    return true;
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }
}
