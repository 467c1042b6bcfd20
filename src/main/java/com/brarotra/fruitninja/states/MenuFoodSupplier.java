/*
 * Gives the main menu's spawner random food types: an index from randomIntBelow, bounded by
 * superBlade's ordinal, is looked up in FoodType.values().
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.game.FoodTypeSource;

class MenuFoodSupplier implements FoodTypeSource
{
    final MainMenu menu;
    
    MenuFoodSupplier(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public FoodType nextType() {
        return FoodType.values()[MathUtils.randomIntBelow(FoodType.superBlade.ordinal())];
    }
}
