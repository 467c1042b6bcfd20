/*
 * Spawns one random batch from the main source, plus a second when randomIntBelow(2) returns 1.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.framework.math.MathUtils;

class RandomSpawnStep extends Action
{
	final ClassicMode mode;
	
	RandomSpawnStep(ClassicMode mode)
	{
		this.mode = mode;
	}
	
	private void spawnRandom()
	{
		// The difficulty floor falls from 1 at totalCount 0 to 0.55 at 270; from then on the range
		// is 0.55 to 0.685.
		float minV = Math.max(0.55f, 1.0f - (float)mode.totalCount/600);
		mode.spawner.difficulty = MathUtils.randomFloatInRange(minV, minV * 0.7f + 0.3f);
		int waveCount = MathUtils.randomIntInRange(1, 5);
		int count = MathUtils.randomIntInRange(4, 16);
		mode.spawner.spawn(count, waveCount, mode.mainSource);
	}
	
	@Override
	public void step()
	{
		spawnRandom();
		if (MathUtils.randomIntBelow(2) == 1)
			spawnRandom();
	}
}
