/*
 * Main menu's play-button handler: tells the state manager to switch to the play menu singleton,
 * whose onEnter resets modeSelected and starts its spawning.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.ScalableNode;

class OpenPlayMenuListener implements WidgetListener
{
    final MainMenu menu;
    
    OpenPlayMenuListener(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode object) {
        StateManager.instance.setState(PlayMenu.instance);
    }
}
