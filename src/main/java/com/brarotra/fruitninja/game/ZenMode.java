/*
 * Game mode with a scripted spawner: one step with wave size 2, two steps with size 3, then size 5
 * without end, since a RepeatAction count of -1 never finishes. spawnedTotal counts items spawned
 * this run and returns to 0 on start, which restores full difficulty.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.fruitninja.hud.HudElement;
import com.brarotra.fruitninja.hud.SliceTrail;
import com.brarotra.fruitninja.hud.ZenModeHud;

public class ZenMode extends GameMode
{
	FoodSpawner spawner;
	FoodTypeSource foodTypes;
	int spawnedTotal;

	public ZenMode()
	{
		spawner = new FoodSpawner();
		foodTypes = new RandomFoodTypeSource(this);
		spawner.setActions(new Action[] { new RepeatAction(1, new SpawnWaveAction(this, 2)),
				new RepeatAction(2, new SpawnWaveAction(this, 3)), new RepeatAction(-1, new SpawnWaveAction(this, 5)) });
	}

	@Override
	public void start()
	{
		spawnedTotal = 0;
		super.start();
	}

	@Override
	public FoodSpawner getSpawner()
	{
		return spawner;
	}

	@Override
	public SliceTrail getSliceTrail()
	{
		return sliceTrail;
	}

	@Override
	public HudElement getHud()
	{
		return ZenModeHud.instance;
	}
}
