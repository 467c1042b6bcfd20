package com.brarotra.fruitninja.states;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.ActionListener;
import com.brarotra.framework.ui.UIComponent;

/**
 * Back button on the play menu. It switches state to the main menu.
 */
class OpenMainMenuListener implements ActionListener
{
    final PlayMenu menu;
    
    OpenMainMenuListener(PlayMenu basicMenu)
    {
        menu = basicMenu;
    }

    @Override
    public void onAction(UIComponent object) {
        StateManager.instance.setState(MainMenu.instance);
    }
}
