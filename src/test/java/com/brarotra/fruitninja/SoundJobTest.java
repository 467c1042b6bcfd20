/*
 * Toggles sound with the main menu's top-left button. Muting must be stored in SoundConfig and
 * silence the click of another menu button, and a second toggle must store false and bring the
 * click back.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.framework.Settings;
import com.brarotra.fruitninja.sound.FoodSounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundJobTest
{
    @Test
    public void theToggleMutesKeepsTheChoiceAndSilencesButtons()
    {
        PlayScript script = new PlayScript();
        script.start();
        SoundPool pool = (SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool");
        script.step("wait 1");
        script.step("tap 46 46");
        script.step("wait 0.2");
        assertTrue(FoodSounds.INSTANCE.isMuted());
        // The default is the opposite of the expected value, so a setting that was never written
        // fails.
        assertTrue(Settings.getInstance().getBoolean("SoundConfig", false));

        // Clears the record so that only the next tap's sounds count.
        shadowOf(pool).clearPlayed();
        script.step("tap 640 331");
        script.step("wait 0.2");
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.button_click));

        script.step("tap 46 46");
        script.step("wait 0.2");
        assertFalse(FoodSounds.INSTANCE.isMuted());
        assertFalse(Settings.getInstance().getBoolean("SoundConfig", true));
        script.step("tap 640 331");
        script.step("wait 0.2");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.button_click));
    }
}
