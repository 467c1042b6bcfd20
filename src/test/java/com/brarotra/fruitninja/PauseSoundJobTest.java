/*
 * Opens a Classic game's pause menu, where the icon tap must play the button click, then toggles
 * the menu's sound button. Muting must be stored in the SoundConfig setting, leave the continue
 * button working and keep five seconds of play silent; a second toggle unmutes and stores false.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.framework.Settings;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.sound.FoodSounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** Job 4, the pause-menu half: the sound button, its setting, and the button sound. */
@RunWith(RobolectricTestRunner.class)
public class PauseSoundJobTest
{
    @Test
    public void soundButtonMutesAndKeepsTheMenu() throws IllegalAccessException
    {
        PlayScript script = new PlayScript();
        script.start();
        ShadowSoundPool pool = shadowOf((SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool"));
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 270", "wait 2", "tap 60 454", "wait 0.1" })
            script.step(step);
        assertTrue("button sound", pool.wasResourcePlayed(R.raw.button_click));
        script.step("tap 670 437");
        assertTrue(FoodSounds.INSTANCE.isMuted());
        // The default passed is the opposite of the expected value, so a setting that was never
        // written fails the check.
        assertTrue("kept for the next start", Settings.getInstance().getBoolean("SoundConfig", false));
        // Forgets the clicks heard so far, so the silence check starts with an empty record.
        pool.clearPlayed();
        script.step("tap 400 132");
        assertFalse("the menu's continue still answers", GameManager.INSTANCE.isPaused());
        script.step("wait 5");
        // Every raw sound resource is checked, not only the button click.
        for (java.lang.reflect.Field sound : R.raw.class.getFields())
            assertFalse("no effect while muted", pool.wasResourcePlayed(sound.getInt(null)));
        script.step("tap 60 454");
        script.step("tap 670 437");
        assertFalse(FoodSounds.INSTANCE.isMuted());
        assertFalse(Settings.getInstance().getBoolean("SoundConfig", true));
    }
}
