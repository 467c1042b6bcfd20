/*
 * Taps the menu's leaderboards button once. Exactly one log entry must appear under the Dashboard
 * tag, and the state must stay on the main menu.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;

import com.brarotra.framework.state.StateManager;
import com.brarotra.fruitninja.states.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsJobTest
{
    @Test
    public void leaderboardsAsksTheDashboardAndStaysOnTheMenu()
    {
        PlayScript script = new PlayScript();
        script.start();
        script.step("wait 1");
        script.step("tap 640 331");
        assertEquals(1, ShadowLog.getLogsForTag("Dashboard").size());
        assertEquals(MainMenu.instance, StateManager.instance.getState());
    }
}
