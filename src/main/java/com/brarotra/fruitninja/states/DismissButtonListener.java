package com.brarotra.fruitninja.states;

import com.brarotra.framework.ui.ActionListener;
import com.brarotra.framework.ui.UIComponent;

class DismissButtonListener implements ActionListener {
    
    final MainMenu menu;
    
    DismissButtonListener(MainMenu basicMenu)
    {
        menu = basicMenu;
    }

    @Override
    public void onAction(UIComponent object) {
        // Dismisses the component whose action finished. Here that is the title after its
        // animation.
        object.dismiss();
    }
}
