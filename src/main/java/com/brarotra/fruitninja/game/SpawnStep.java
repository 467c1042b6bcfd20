/*
 * Spawns a fixed count of foods in a fixed number of waves, typed by the mode's opening source.
 */
package com.brarotra.fruitninja.game;

class SpawnStep extends Action
{
	final ClassicMode mode;
	private int count;
	private int waveCount;
	public SpawnStep(ClassicMode mode, int count, int waveCount)
	{
		this.mode = mode;
		this.count = count;
		this.waveCount = waveCount;
	}

	@Override
	public void step()
	{
		mode.spawner.spawn(count, waveCount, mode.openingSource);
	}
}
