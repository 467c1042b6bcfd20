/*
 * Holds the current StateListener in one shared instance; setState runs onExit on the old state,
 * then reset, then onEnter on the new one.
 */
package com.brarotra.framework.state;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.updates.UpdateManager;

public class StateManager
{
    public static final StateManager instance = new StateManager();

    private StateListener current = null;

    private StateManager()
    {
    }

    public void reset()
    {
        UpdateManager.getInstance().shutdown();
        EventManager.getInstance().cancelAll();
    }

    public void setState(StateListener newState)
    {
        if (current != null)
            current.onExit();

        // Shuts down UpdateManager and cancels every queued event, including any posted in onExit;
        // events posted in onEnter survive.
        reset();

        current = newState;

        if (current != null)
            current.onEnter();
    }

    public StateListener getState()
    {
        return current;
    }
}
