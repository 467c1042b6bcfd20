/*
 * Starts a Classic game, stops random spawning, then launches each special food at x 400 and cuts
 * it, checking its effect and how long it lasts. Super time turns on the slow-motion effect and a
 * countdown bar and slows falling; super HP fills the bar from 0.75 to 1 with the combo sound;
 * super blade shows a bar while it lasts. Each timed effect must still hold after 11 s and be
 * gone, bar included, 1.5 s later.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.special.CountdownBar;
import com.brarotra.fruitninja.entities.special.SlowTimeFood;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.states.GameController;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Classic's special foods, launched as FoodManager launches a spawned food and cut by a swipe. */
@RunWith(RobolectricTestRunner.class)
public class SpecialFoodsJobTest
{
    PlayScript script = new PlayScript();
    FoodManager foods;

    @Test
    public void specialFoodsSetTheirModesForTheirCountdown()
    {
        script.start();
        foods = FoodManager.INSTANCE;
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 270", "wait 3" })
            script.step(step);
        // No random foods from here on, so nothing drops and the bar cannot run out.
        PlayScript.onlyLaunched();

        cut(launch(FoodType.superTime));
        assertTrue(foods.isSuperTime());
        assertTrue((Boolean) PlayScript.get(GLScreenView.superTimeEffect, "enabled"));
        assertEquals(1, bars());
        FoodPiece apple = piece(launch(FoodType.apple));
        float velocity = apple.velocityY;
        script.frames(25);
        // 25 frames make 0.5 s; under super time the apple's speed is expected to change by
        // gravity times 0.6 per second, so by 0.3 times gravity here, within 1.
        assertEquals(velocity + FoodPiece.gravity * 0.6f * 0.5f, apple.velocityY, 1f);
        script.step("wait 11");
        assertTrue(foods.isSuperTime());
        script.step("wait 1.5");
        assertFalse(foods.isSuperTime());
        assertFalse((Boolean) PlayScript.get(GLScreenView.superTimeEffect, "enabled"));
        assertEquals(0, bars());

        assertEquals(0.75f, HudPanel.INSTANCE.getScale(), 0f);
        SoundPool pool = (SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool");
        shadowOf(pool).clearPlayed();
        cut(launch(FoodType.superHP));
        assertEquals(1f, HudPanel.INSTANCE.getScale(), 0f);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.combo));

        cut(launch(FoodType.superBlade));
        assertTrue(foods.isSuperBlade());
        assertEquals(1, bars());
        Food whole = launch(FoodType.waterMelon);
        cut(whole);
        for (FoodPiece p : (FoodPiece[]) PlayScript.get(whole, "slices"))
            assertTrue(!p.active || PlayScript.get(PlayScript.get(p, "pair"), "left") == null);
        script.step("wait 11");
        assertEquals(1, bars());
        script.step("wait 1.5");
        assertFalse(foods.isSuperBlade());
        assertEquals(0, bars());
        // The fallen bar food went back to its own pool, not to the time foods' one.
        List<?> timeFoods = (List<?>) ((Object[]) PlayScript.get(foods, "foodPools"))[FoodType.superTime.ordinal()];
        assertFalse(timeFoods.isEmpty() || timeFoods.stream().anyMatch(food -> food instanceof SlowTimeFood));
    }

    private Food launch(FoodType type)
    {
        // x 400 is the middle of the 800-wide surface.
        return PlayScript.launch(type, 400);
    }

    /** Countdown bars shown over the game. */
    private static int bars()
    {
        // A null children list, with nothing yet added to the overlay, counts as no bars.
        List<?> shown = (List<?>) PlayScript.get(PlayScript.get(GameController.instance, "overlay"), "children");
        return shown == null ? 0 : (int) shown.stream().filter(w -> w instanceof CountdownBar).count();
    }

    private static FoodPiece piece(Food food)
    {
        return ((FoodPiece[]) PlayScript.get(food, "slices"))[0];
    }

    private void cut(Food food)
    {
        // Waits while the food still rises faster than 100 px/s (y grows downward, so rising is
        // negative), so the swipe meets it nearer the top of its arc.
        while (piece(food).velocityY < -100)
            script.frames(1);
        float y = piece(food).posY;
        // A level, full-width stroke at the food's height, lasting 0.1 s.
        script.step("swipe 0 " + y + " 800 " + y + " 0.1");
    }
}
