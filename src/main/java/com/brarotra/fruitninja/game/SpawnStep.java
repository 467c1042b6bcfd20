package com.brarotra.fruitninja.game;

/**
 * Always draws from openingSource.
 */
class SpawnStep extends Action
{
	final ClassicMode mode;
	private int count;
	private int spread;
	public SpawnStep(ClassicMode mode, int count, int spread)
	{
		this.mode = mode;
		this.count = count;
		this.spread = spread;
	}

	@Override
	public void step()
	{
		mode.spawner.spawn(count, spread, mode.openingSource);
	}
}
