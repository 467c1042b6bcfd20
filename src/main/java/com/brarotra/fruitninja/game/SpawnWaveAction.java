/*
 * Script step that spawns one wave, or sometimes two, through the game's spawner.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.framework.math.MathUtils;

class SpawnWaveAction extends Action
{
	final ZenMode game;

	private final int waveSize;

	public SpawnWaveAction(ZenMode game, int waveSize)
	{
		this.game = game;
		this.waveSize = waveSize;
	}

	private void spawnWave()
	{
		// Difficulty falls from 1 as food spawns, e.g. 40 items gives 0.75, and stays at its floor
		// of 0.5 from 80 on.
		game.spawner.difficulty = Math.max(0.5f, 1.0f - game.spawnedTotal / 160.0f);
		int waveCount = MathUtils.randomIntInRange(1, waveSize + 1);
		int count = MathUtils.randomIntInRange(waveSize, 16);
		game.spawnedTotal += game.spawner.spawn(count, waveCount, game.foodTypes);
	}

	@Override
	public void step()
	{
		spawnWave();
		if (MathUtils.randomIntBelow(2) == 1)
			spawnWave();
	}

}
