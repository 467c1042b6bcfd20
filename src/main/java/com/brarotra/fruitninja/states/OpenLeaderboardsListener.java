/*
 * Sound-free button handler that opens the leaderboards dashboard, then calls the menu's onEnter
 * again, restarting spawning, button reset and the title animation.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.ScalableNode;
import com.openfeint.api.ui.Dashboard;

class OpenLeaderboardsListener implements WidgetListener
{
    final MainMenu menu;
    
    OpenLeaderboardsListener(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode object) {
        Dashboard.openLeaderboards();
        menu.onEnter();
    }
}
