/*
 * Shown-listener of the sound toggle: stops the toggle's current action and starts the button
 * again, so its slide-in replays.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.ScalableNode;

class ResetOptionListener implements WidgetListener
{
    final MainMenu menu;
    
    ResetOptionListener(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode object) {
        menu.toggleButton.getAction().stop();
        menu.toggleButton.start();
    }
}
