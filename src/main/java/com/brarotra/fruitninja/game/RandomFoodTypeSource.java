/*
 * Draws an index with randomIntBelow bounded by superBlade's ordinal and returns the food type at
 * that position.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;

class RandomFoodTypeSource implements FoodTypeSource
{
	final ZenMode game;

	RandomFoodTypeSource(ZenMode game)
	{
		this.game = game;
	}

	@Override
	public FoodType nextType()
	{
		return FoodType.values()[MathUtils.randomIntBelow(FoodType.superBlade.ordinal())];
	}
}
