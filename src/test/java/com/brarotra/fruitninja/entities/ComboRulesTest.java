/*
 * Checks combo scoring in FoodManager. Four sliced foods (apple, bomb, muscat, apple) are put in a
 * row at y 300 in the emptied food ring buffer, and a glow stroke from x 100 to 700 crosses them
 * all. checkSlice sets comboCount to 3 and raises the score by four straight away. The combo bonus
 * of six arrives only when onSliceResult is given an id other than the stroke's own, after which
 * comboCount is back to 0 and the combo text's fader is running.
 */
package com.brarotra.fruitninja.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.brarotra.framework.ui.FadeController;
import com.brarotra.framework.util.RingBuffer;
import com.brarotra.fruitninja.GLScreenView;
import com.brarotra.fruitninja.MainActivity;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.ndk.glow.GlowTrack;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComboRulesTest
{
    @Test
    public void threeFoodsInOneStrokeAddSixWhenTheStrokeCloses() throws ReflectiveOperationException
    {
        GLScreenView view = (GLScreenView) shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getContentView();
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 800, 480);
        FoodManager manager = FoodManager.INSTANCE;
        Field field = FoodManager.class.getDeclaredField("foods");
        field.setAccessible(true);
        RingBuffer foods = (RingBuffer) field.get(manager);
        // Emptied so the stroke meets only the four foods placed below, and comboCount counts just
        // those.
        foods.clear();
        FoodManager.FoodType[] types = { FoodManager.FoodType.apple, FoodManager.FoodType.bomb, FoodManager.FoodType.muscat, FoodManager.FoodType.apple };
        for (int i = 0; i < types.length; i++)
        {
            Food food = manager.obtainFood(types[i]);
            // The foods get x 200, 300, 400 and 500, all between the stroke's ends at 100 and 700.
            food.slice(200 + 100 * i, 300, 0, 0, 0);
            foods.addLast(food);
        }
        GlowTrack glow = new GlowTrack();
        glow.addPoint(100, 300, false);
        glow.addPoint(700, 300, false);
        int score = HudPanel.INSTANCE.getScore();

        manager.checkSlice(glow, glow.getId());
        // The bomb is cut but does not count toward the combo.
        assertEquals(3, manager.comboCount);
        assertEquals(score + 4, HudPanel.INSTANCE.getScore());
        // The stroke's own id again: the stroke counts as open, so no bonus yet.
        manager.onSliceResult(glow.getId());
        assertEquals(score + 4, HudPanel.INSTANCE.getScore());

        // increaseId gives a new id, and reporting it closes the earlier stroke and pays the
        // combo.
        manager.onSliceResult(glow.increaseId());
        assertEquals(score + 4 + 6, HudPanel.INSTANCE.getScore());
        assertEquals(0, manager.comboCount);
        Field text = FoodManager.class.getDeclaredField("comboText");
        text.setAccessible(true);
        // An unfinished fader shows that closing the combo started the combo text.
        assertFalse(((FadeController) text.get(manager)).isFinished());
    }
}
