/*
 * Launches three foods side by side and cuts them in one stroke without lifting. On release, the
 * combo count, the score bonus, the combo text and the combo_end sound must all appear.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import com.brarotra.framework.ui.FadeController;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.fruitninja.sound.FoodSounds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComboJobTest
{
    @Test
    public void threeFoodsInOneStrokeShowTheComboAndAddItsBonus()
    {
        PlayScript script = new PlayScript();
        script.start();
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 270", "wait 3" })
            script.step(step);
        FoodManager manager = FoodManager.INSTANCE;
        PlayScript.onlyLaunched();
        List<Object> foods = new ArrayList<>();
        for (FoodType type : new FoodType[] { FoodType.apple, FoodType.muscat, FoodType.waterMelon })
            foods.add(PlayScript.launch(type, 250 + 150 * foods.size()));
        // Frames run until all three foods are at y 300 or above, where the stroke crosses them.
        while (PlayScript.at(foods.get(0))[1] > 300 || PlayScript.at(foods.get(1))[1] > 300 || PlayScript.at(foods.get(2))[1] > 300)
            script.frames(1);

        SoundPool pool = (SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool");
        shadowOf(pool).clearPlayed();
        // The stroke is left open, so the combo counts 3 but is not scored yet.
        script.cut(foods, false);
        assertEquals(3, manager.comboCount);
        int score = HudPanel.INSTANCE.getScore();
        float[] at = PlayScript.at(foods.get(2));
        // The release, 40 pixels past the third food, ends the stroke. Two frames later the score
        // has gone up by 6.
        script.touch(MotionEvent.ACTION_UP, at[0] + 40, at[1]);
        script.frames(2);
        assertEquals(score + 6, HudPanel.INSTANCE.getScore());
        assertFalse(((FadeController) PlayScript.get(manager, "comboText")).isFinished());
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.combo_end));
    }
}
