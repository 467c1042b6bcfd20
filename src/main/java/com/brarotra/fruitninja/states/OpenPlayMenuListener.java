package com.brarotra.fruitninja.states;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.ActionListener;
import com.brarotra.framework.ui.UIComponent;

/**
 * Play button. It switches state to the mode selection menu.
 */
class OpenPlayMenuListener implements ActionListener
{
    final MainMenu menu;
    
    OpenPlayMenuListener(MainMenu basicMenu)
    {
        menu = basicMenu;
    }

    @Override
    public void onAction(UIComponent object) {
        StateManager.instance.setState(PlayMenu.instance);
    }
}
