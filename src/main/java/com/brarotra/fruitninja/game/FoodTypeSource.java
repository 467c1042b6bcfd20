/*
 * Supplies the food type for each item that spawn places, one per call.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.fruitninja.entities.FoodManager.FoodType;

public interface FoodTypeSource
{
	FoodType nextType();
}
