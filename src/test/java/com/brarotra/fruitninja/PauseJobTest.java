/*
 * Plays through the menus into a Classic game and checks each way in and out of pause: the pause
 * icon, the pause menu's continue, restart and main-menu buttons, and the MENU key, which does
 * nothing outside a game. Cutting is checked by swiping across a live food and reading its drawn
 * flag, so foods() first waits until one is in flight.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.util.RingBuffer;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.states.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the pause icon, the pause menu's buttons and the menu key. */
@RunWith(RobolectricTestRunner.class)
public class PauseJobTest
{
    private final PlayScript script = new PlayScript();

    /**
     * Draws single frames until the manager holds a food, at most 500 frames, which is ten seconds
     * at 20 ms each; if none came, the empty buffer is returned.
     */
    private RingBuffer foods()
    {
        RingBuffer foods = (RingBuffer) PlayScript.get(FoodManager.INSTANCE, "foods");
        for (int i = 0; i < 500 && foods.size() == 0; i++)
            script.frames(1);
        return foods;
    }

    /** Swipes across the first food on screen; tells whether that food got cut. */
    private boolean swipeFood()
    {
        Object food = foods().get(0);
        Object piece = ((Object[]) PlayScript.get(food, "slices"))[0];
        float x = (Float) PlayScript.get(piece, "posX"), y = (Float) PlayScript.get(piece, "posY");
        // A 180 by 10 pixel stroke centred on the whole piece and lasting 0.04 s, which PlayScript
        // splits into two moves.
        script.step("swipe " + (x - 90) + " " + (y - 5) + " " + (x + 90) + " " + (y + 5) + " 0.04");
        return (Boolean) PlayScript.get(food, "drawn");
    }

    @Test
    public void pauseMenuWorks()
    {
        script.start();
        script.step("key MENU");
        assertFalse("menu key outside a game", GameManager.INSTANCE.isPaused());
        // Waits, opens the mode screen, waits, picks the mode at 640,270 (Classic, as the check
        // after the restart confirms) and lets the game run for two seconds.
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 270", "wait 2" })
            script.step(step);
        foods();
        script.step("tap 60 454");
        assertTrue("pause icon", GameManager.INSTANCE.isPaused());
        assertFalse("slicing while paused", swipeFood());
        script.step("tap 400 132");
        assertFalse("continue", GameManager.INSTANCE.isPaused());
        assertTrue("slicing after continue", swipeFood());
        script.step("key MENU");
        assertTrue("menu key pauses", GameManager.INSTANCE.isPaused());
        script.step("key MENU");
        assertFalse("menu key resumes", GameManager.INSTANCE.isPaused());
        script.step("tap 60 454");
        // The middle button restarts: the state and the mode stay the same, and the score goes
        // back to zero.
        script.step("tap 400 240");
        script.step("wait 0.2");
        assertFalse(GameManager.INSTANCE.isPaused());
        assertEquals(GameController.instance, StateManager.instance.getState());
        assertEquals(GameManager.GameMode.Classic, PlayScript.get(GameController.instance, "mode"));
        assertEquals(0, PlayScript.invoke(PlayScript.get(GameController.instance, "hud"), "getScore"));
        script.step("tap 60 454");
        script.step("tap 400 348");
        assertFalse(GameManager.INSTANCE.isPaused());
        assertEquals(MainMenu.instance, StateManager.instance.getState());
    }
}
