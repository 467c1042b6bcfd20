/*
 * Inert game mode: start, stop and the slice and drop callbacks do nothing, getSpawner builds a
 * fresh FoodSpawner with no action script on every call, and the hud is the shared HudPanel
 * instance.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.hud.HudElement;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.fruitninja.hud.SliceTrail;

public class EmptyGameMode extends GameMode
{
	@Override
	public void start()
	{
	}

	@Override
	public void onFoodSliced(FoodType foodType)
	{
	}

	@Override
	public void onFoodDropped(float x, FoodType foodType)
	{
	}

	@Override
	public FoodSpawner getSpawner()
	{
		return new FoodSpawner();
	}

	@Override
	public void stop()
	{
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
