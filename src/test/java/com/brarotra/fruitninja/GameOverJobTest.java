/*
 * Plays Classic without cutting until the HUD goes inactive. It then taps Restart for a second
 * game and Home to leave. After each tap it checks the state manager's state, the mode and whether
 * a game is running.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.state.StateManager;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.states.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: a Classic game ends when foods fall uncut; the panel's Restart and Home. */
@RunWith(RobolectricTestRunner.class)
public class GameOverJobTest
{
    private final PlayScript script = new PlayScript();

    private boolean panelShown()
    {
        // Waits, one second per step and at most 30 seconds, for the HUD to go inactive. Returns
        // whether it did.
        Object hud = PlayScript.get(GameController.instance, "hud");
        for (int i = 0; i < 30 && (Boolean) PlayScript.get(hud, "active"); i++)
            script.step("wait 1");
        return !(Boolean) PlayScript.get(hud, "active");
    }

    @Test
    public void restartAndHome()
    {
        script.start();
        // Nothing is cut here, so the foods fall and the game ends on its own.
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 270", "wait 2" })
            script.step(step);
        assertTrue("game over", panelShown());
        script.step("wait 1"); // the buttons slide up
        // This tap at 263, 434 must start a new Classic game in the same state.
        script.step("tap 263 434");
        script.step("wait 0.2");
        assertEquals(GameController.instance, StateManager.instance.getState());
        assertEquals(GameManager.GameMode.Classic, PlayScript.get(GameController.instance, "mode"));
        assertTrue("a new game runs", (Boolean) PlayScript.get(PlayScript.get(GameController.instance, "hud"), "active"));
        assertTrue("game over again", panelShown());
        script.step("wait 1");
        // This tap at 537, 434 must return to the main menu and leave the game not running.
        script.step("tap 537 434");
        assertEquals(MainMenu.instance, StateManager.instance.getState());
        assertFalse(GameController.instance.isRunning());
    }
}
