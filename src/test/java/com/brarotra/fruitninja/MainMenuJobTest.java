package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brarotra.framework.state.StateManager;
import com.brarotra.fruitninja.entities.FoodManager;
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
        script.step("tap 640 240");
        assertEquals(MainMenu.instance, StateManager.instance.getState());

        script.step("wait 3");
        assertFalse(FoodManager.INSTANCE.isNoFood());
        script.step("tap 640 240");
        assertEquals(PlayMenu.instance, StateManager.instance.getState());
        script.step("wait 1");
        script.step("tap 46 434");
        assertEquals(MainMenu.instance, StateManager.instance.getState());
    }
}
