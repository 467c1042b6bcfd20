/*
 * Repeated step of the main menu's spawner action, spawning food from the menu's spawn area with
 * its supplier.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.fruitninja.game.Action;

class MenuSpawnFoodTask extends Action {
    
    final MainMenu menu;
    
    MenuSpawnFoodTask(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void step() {
        menu.spawnArea.spawn(32, 1, menu.foodSupplier);
    }
}
