package com.brarotra.fruitninja.states;

import com.brarotra.framework.ui.ActionListener;
import com.brarotra.framework.ui.UIComponent;

class ResetOptionListener implements ActionListener
{
    final MainMenu menu;
    
    ResetOptionListener(MainMenu basicMenu)
    {
        menu = basicMenu;
    }

    @Override
    public void onAction(UIComponent object) {
        // Pending actions stop before the animation restarts so repeated shows do not stack them.
        menu.toggleButton.stopActions();
        menu.toggleButton.startAnimation();
    }
}
