/*
 * Play menu's back-button handler: tells the state manager to switch to the main menu singleton,
 * whose onEnter then sets up spawning and buttons.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.ScalableNode;

class OpenMainMenuListener implements WidgetListener
{
    final PlayMenu menu;
    
    OpenMainMenuListener(PlayMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode object) {
        StateManager.instance.setState(MainMenu.instance);
    }
}
