/*
 * Zen button handler: sets modeSelected, stops FoodManager and switches the game controller to
 * Zen. The state change itself waits for PlayMenu.render to see no food left on screen.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.game.GameManager.GameMode;

class PlayZenListener implements WidgetListener {
    
    final PlayMenu menu;
    
    PlayZenListener(PlayMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode object) {
        menu.modeSelected = true;
        FoodManager.INSTANCE.stop();
        GameController.instance.setMode(GameMode.Zen);        
    }
}
