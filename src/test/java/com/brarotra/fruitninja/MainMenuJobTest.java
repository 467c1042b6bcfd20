/*
 * Checks the main menu's play spot and the spots around it. A tap there right after start changes
 * nothing, and after three seconds with foods flying the same tap opens the mode screen. A tap at
 * an empty place plays no button sound on either screen, and the lower-left spot on the mode
 * screen returns to the main menu.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.framework.state.StateManager;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.states.MainMenu;
import com.brarotra.fruitninja.states.PlayMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuJobTest
{
    @Test
    public void playOpensTheModeScreenAndBackReturns()
    {
        PlayScript script = new PlayScript();
        script.start();
        SoundPool pool = (SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool");
        // No wait yet, and the check below expects the menu to have ignored this tap.
        script.step("tap 640 240");
        assertEquals(MainMenu.instance, StateManager.instance.getState());

        script.step("wait 3");
        assertFalse(FoodManager.INSTANCE.isNoFood());
        // Left of the corner's close icon, right of the sound toggle: no button there, no click.
        script.step("tap 300 60");
        script.step("wait 0.2");
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.button_click));
        script.step("tap 640 240");
        assertEquals(PlayMenu.instance, StateManager.instance.getState());
        script.step("wait 1");
        // Drops the sounds played so far, so the check below sees only the next two steps.
        shadowOf(pool).clearPlayed();
        script.step("tap 300 60");
        script.step("wait 0.2");
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.button_click));
        script.step("tap 46 434");
        assertEquals(MainMenu.instance, StateManager.instance.getState());
    }
}
