package com.brarotra.fruitninja.states;

import com.brarotra.framework.ui.ActionListener;
import com.brarotra.framework.ui.UIComponent;
import com.openfeint.api.ui.Dashboard;

class OpenLeaderboardsListener implements ActionListener
{
    final MainMenu menu;
    
    OpenLeaderboardsListener(MainMenu basicMenu)
    {
        menu = basicMenu;
    }

    @Override
    public void onAction(UIComponent object) {
        Dashboard.openLeaderboards();
        // Re-runs onEnter after opening the leaderboards, which resets spawning, buttons and the
        // title.
        menu.onEnter();
    }
}
