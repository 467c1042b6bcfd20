/*
 * Tests two pause rules below the script level: how a ButtonGroup picks the button for a tap, and
 * how GameManager.onKeys treats the MENU key in and out of a game. The game is started before each
 * test, so both tests run with its singletons in use.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.buttons.Button;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.input.SliceController;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.states.MainMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseRulesTest
{
    @Before
    public void start()
    {
        new PlayScript().start();
    }

    /** A tap goes to the topmost shown button under it, only to it; hidden buttons are passed over. */
    @Test
    public void buttonGroupRoutesTapToTopmostShown()
    {
        List<Integer> clicked = new ArrayList<>();
        ButtonGroup group = new ButtonGroup();
        Button button = null;
        for (int i = 0; i < 3; i++)
        {
            final int index = i;
            button = new Button();
            button.initSprite(R.drawable.play, 40);
            button.setOffset(100 + i * 100, 100); // 120 wide: 0 under 1 under 2, overlapping
            button.setClickListener(node -> clicked.add(index));
            group.add(button);
        }
        group.onTap(250, 100); // under 1 and 2
        group.onTap(100, 100); // under 0 only
        button.hide(); // the topmost
        group.onTap(250, 100);
        group.onTap(500, 100); // under none
        // Trace: 250 lies under 1 and 2, and the topmost, 2, answers; 100 lies under 0 only; with
        // 2 hidden, 250 falls to 1; 500 is past all three, so nothing is added.
        assertEquals(List.of(2, 0, 1), clicked);
    }

    /** The menu key toggles pause only while a game runs; pausing stops slicing. */
    @Test
    public void menuKeyTogglesPauseOnlyInAGame()
    {
        int[] keys = { KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU };
        StateManager.instance.setState(MainMenu.instance);
        // With a count of 1 only the first MENU of the array is taken, since two presses would
        // toggle twice and the next check expects paused.
        GameManager.INSTANCE.onKeys(keys, 1);
        assertFalse(GameManager.INSTANCE.isPaused());
        StateManager.instance.setState(GameController.instance);
        GameManager.INSTANCE.onKeys(keys, 1);
        assertTrue(GameManager.INSTANCE.isPaused());
        assertFalse((Boolean) PlayScript.get(SliceController.instance, "active"));
        // Only one of the two codes is MENU, so a single toggle resumes the game and slicing comes
        // back.
        GameManager.INSTANCE.onKeys(new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU }, 2);
        assertFalse(GameManager.INSTANCE.isPaused());
        assertTrue((Boolean) PlayScript.get(SliceController.instance, "active"));
        StateManager.instance.setState(MainMenu.instance);
        GameManager.INSTANCE.onKeys(keys, 1);
        assertFalse(GameManager.INSTANCE.isPaused());
    }
}
