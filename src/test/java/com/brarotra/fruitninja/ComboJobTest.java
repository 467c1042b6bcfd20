package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import com.brarotra.framework.ui.FadeController;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.fruitninja.sound.FoodSounds;

import java.util.Comparator;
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
        SoundPool pool = (SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool");
        // Cuts single foods as they fall, until three or more fly together clear of bombs.
        for (int frame = 0; frame < 9000; frame++)
        {
            List<Object> foods = PlayScript.uncut(false);
            foods.sort(Comparator.comparing(food -> PlayScript.at(food)[0]));
            if (!foods.isEmpty() && clearOfBombs(foods))
            {
                if (foods.size() >= 3)
                {
                    shadowOf(pool).clearPlayed();
                    script.cut(foods, false);
                    int combo = FoodManager.INSTANCE.comboCount;
                    int score = HudPanel.INSTANCE.getScore();
                    float[] at = PlayScript.at(foods.get(foods.size() - 1));
                    script.touch(MotionEvent.ACTION_UP, at[0] + 40, at[1]);
                    script.frames(2);
                    if (combo < 3)
                        continue;
                    assertEquals(score + (combo == 3 ? 6 : combo == 4 ? 10 : combo == 5 ? 15 : 0), HudPanel.INSTANCE.getScore());
                    assertFalse(((FadeController) PlayScript.get(FoodManager.INSTANCE, "comboText")).isFinished());
                    assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.combo_end));
                    return;
                }
                if (PlayScript.at(foods.get(0))[1] > 300 && (Float) PlayScript.get(((Object[]) PlayScript.get(foods.get(0), "slices"))[0], "velocityY") > 0)
                {
                    script.cut(foods.subList(0, 1), true);
                    continue;
                }
            }
            script.frames(1);
        }
        throw new AssertionError("no three foods flew together");
    }

    /** No bomb within reach of a stroke from the first food to the last. */
    private static boolean clearOfBombs(List<Object> foods)
    {
        float left = PlayScript.at(foods.get(0))[0] - 120, right = PlayScript.at(foods.get(foods.size() - 1))[0] + 120;
        for (Object bomb : PlayScript.uncut(true))
        {
            float x = PlayScript.at(bomb)[0];
            if (x > left && x < right)
                return false;
        }
        return true;
    }
}
