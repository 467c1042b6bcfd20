/*
 * Picks each spawned food type for ClassicMode's main phase, updating the spawn, bomb and total
 * counters held by the mode.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;

/**
 * The first 10 spawns of each window are uniform. After that, bombs are steered toward bombRatio.
 * Counters are shared with OpeningTypeSource.
 */
class BombTypeSource implements FoodTypeSource
{
	final ClassicMode mode;
	BombTypeSource(ClassicMode mode)
	{
		this.mode = mode;
	}
	
	@Override
	public FoodManager.FoodType nextType()
	{
		int typeOrdinal;
		if (mode.spawnCount < 10)
		{
			typeOrdinal = MathUtils.randomIntBelow(FoodManager.FOOD_TYPE_COUNT);
		}
		else
		{
			if (mode.bombRatio < 0.25f)
				mode.bombRatio = 0.1f + 0.15f * mode.totalCount / 300;
			// Bomb chance feeds back on the window's bomb share: with bombRatio 0.1 and ratio 0.1
			// the threshold is 0.9, so bombs come 10% of the time; at ratio 0.2 it is 1.8 and no
			// bomb is picked.
			float ratio = (float)mode.bombCount / mode.spawnCount;
			if ((float)Math.random() > ratio * (1.0f - mode.bombRatio) / mode.bombRatio)
			{
				typeOrdinal = FoodManager.FoodType.bomb.ordinal();
			}
			else
			{
				typeOrdinal = MathUtils.randomIntBelow(FoodManager.FOOD_TYPE_COUNT);
			}
			
			// Counters reset after this pick, and the increments below make it the first spawn of
			// the next window.
			if (mode.spawnCount > 30)
			{
				mode.bombCount = 0;
				mode.spawnCount = 0;
			}
		}
		
		++mode.spawnCount;
		++mode.totalCount;
		if (typeOrdinal == FoodManager.FoodType.bomb.ordinal())
			++mode.bombCount;
		return FoodManager.FoodType.values()[typeOrdinal];
	}
}
