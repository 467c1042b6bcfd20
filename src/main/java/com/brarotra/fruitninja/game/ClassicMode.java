/*
 * Classic game mode: the spawner runs three steps of one food in one wave, three of two in two and
 * three of four in four, all typed by the opening source, then RandomSpawnStep under a repeat
 * count of -1 typed by the bomb-steering source. Both sources share the counters here, which start
 * clears, and time comes off the HUD bar for dropped foods and sliced bombs.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.hud.HudElement;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.fruitninja.hud.SliceTrail;

public class ClassicMode extends GameMode
{
	int spawnCount;
	int bombCount;
	int totalCount;
	float bombRatio;
	
	FoodSpawner spawner;
	FoodTypeSource mainSource;
	FoodTypeSource openingSource;
	
	public ClassicMode()
	{
		spawner = new FoodSpawner();
		mainSource = new BombTypeSource(this);
		openingSource = new OpeningTypeSource(this);
		
		spawner.setActions(new Action[]{
				new RepeatAction(3, new SpawnStep(this, 1, 1)), 
				new RepeatAction(3, new SpawnStep(this, 2, 2)), 
				new RepeatAction(3, new SpawnStep(this, 4, 4)), 
				new RepeatAction(-1, new RandomSpawnStep(this))});
	}
	
	@Override
	public void start()
	{
		spawnCount = 0;
		totalCount = 0;
		bombCount = 0;
		// 0.1 equals what the sources' formula gives at totalCount 0, so bombRatio starts level
		// with its later growth.
		bombRatio = 0.1f;
		super.start();
	}
	
	@Override
	public void onFoodDropped(float x, FoodManager.FoodType type)
	{
		// Relies on enum order: only types declared before superBlade take time off the bar, add
		// a trail and play the sound.
		if (type.ordinal() < FoodManager.FoodType.superBlade.ordinal())
		{
			HudPanel.INSTANCE.removeTime(0.25f);
			sliceTrail.addTrail(x);
			FoodSounds.INSTANCE.playWarning();
		}
	}
	
	@Override
	public void onFoodSliced(FoodManager.FoodType type)
	{
		if (type.equals(FoodManager.FoodType.bomb))
			HudPanel.INSTANCE.removeTime(0.5f);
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
		return HudPanel.INSTANCE;
	}
}
