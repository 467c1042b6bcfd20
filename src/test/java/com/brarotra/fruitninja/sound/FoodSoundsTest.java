/*
 * Checks how FoodSounds uses slice ids, through the Robolectric shadow of its SoundPool. The first
 * slice sound under an id plays. A second food sliced under that id plays nothing, and a slash
 * under it is silent too. A new id plays its slice sound, and a slash under an id that had no
 * slice plays one of the two slash sounds.
 */
package com.brarotra.fruitninja.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.fruitninja.GLScreenView;
import com.brarotra.fruitninja.MainActivity;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class FoodSoundsTest
{
    @Test
    public void aSliceIdPlaysOneSliceSoundAndSilencesItsSlash() throws ReflectiveOperationException
    {
        GLScreenView view = (GLScreenView) shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getContentView();
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 800, 480);
        FoodSounds sounds = FoodSounds.INSTANCE;
        // The field is declared on SoundManager, and field.get on FoodSounds.INSTANCE works only
        // because FoodSounds is a SoundManager.
        Field field = com.brarotra.framework.sound.SoundManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(sounds));

        sounds.playFoodSlice(FoodType.apple, 41);
        assertTrue(pool.wasResourcePlayed(R.raw.slice_apple));
        // Cleared so the checks below see only what follows.
        pool.clearPlayed();
        sounds.playFoodSlice(FoodType.waterMelon, 41);
        sounds.playSlash(41);
        // Id 41 already played a slice sound, so this second slice under it stays silent.
        assertFalse(pool.wasResourcePlayed(R.raw.slice_watermelon));
        assertFalse(pool.wasResourcePlayed(R.raw.slash1) || pool.wasResourcePlayed(R.raw.slash2));
        sounds.playFoodSlice(FoodType.waterMelon, 42);
        assertTrue(pool.wasResourcePlayed(R.raw.slice_watermelon));
        // Id 43 had no slice, so its slash is heard; either of the two slash sounds passes.
        sounds.playSlash(43);
        assertTrue(pool.wasResourcePlayed(R.raw.slash1) || pool.wasResourcePlayed(R.raw.slash2));
    }
}
