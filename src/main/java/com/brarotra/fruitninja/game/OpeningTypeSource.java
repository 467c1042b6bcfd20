/*
 * Picks food types for ClassicMode's opening spawn steps, sharing the mode's counters with
 * BombTypeSource.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;

/**
 * Same bomb logic as BombTypeSource, but the first 3 spawns of a window come from the
 * parrot..balloonfish ordinals. No type repeats back to back there.
 */
class OpeningTypeSource implements FoodTypeSource
{
	final ClassicMode mode;
	private int lastIndex;
	OpeningTypeSource(ClassicMode mode)
	{
		this.mode = mode;
		lastIndex = -1;
	}
	
	@Override
	public FoodManager.FoodType nextType()
	{
		int typeOrdinal;
		if (mode.spawnCount < 3)
		{
			do 
			{
				// The loop ends only when the range yields a value other than lastIndex, so the
				// range needs at least two ordinals.
				typeOrdinal = MathUtils.randomIntInRange(FoodManager.FoodType.parrot.ordinal(), FoodManager.FoodType.balloonfish.ordinal());
			}
			while (typeOrdinal == lastIndex);
			lastIndex = typeOrdinal;
		}
		else
		{
			// Cleared so the next window's first pick may use any ordinal in the range.
			lastIndex = -1;
			// bombRatio rises with totalCount, 0.1 at 0 and 0.175 at 150, and is no longer
			// recomputed once it reaches 0.25.
			if (mode.bombRatio < 0.25f)
				mode.bombRatio = 0.1f + 0.15f * mode.totalCount / 300;
			float ratio = (float)mode.bombCount / mode.spawnCount;
			if ((float)Math.random() > ratio * (1.0f - mode.bombRatio) / mode.bombRatio)
			{
				typeOrdinal = FoodManager.FoodType.bomb.ordinal();
			}
			else
			{
				typeOrdinal = MathUtils.randomIntBelow(FoodManager.FOOD_TYPE_COUNT);
			}
			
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
