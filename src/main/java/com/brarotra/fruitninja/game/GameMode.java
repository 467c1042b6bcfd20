/*
 * Base for game modes: start clears and shows the slice trail and starts and shows the HUD, stop
 * does the reverse, and subclasses supply the spawner, trail and HUD.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.hud.HudElement;
import com.brarotra.fruitninja.hud.SliceTrail;

public abstract class GameMode
{
	/**
	 * Static, so every mode shares one slice trail.
	 */
	protected static final SliceTrail sliceTrail = new SliceTrail();
	
	public void start()
	{
		getSliceTrail().clearTrails();
		getSliceTrail().setVisible(true);
		getHud().start();
		getHud().setRenderEnabled(true);
	}
	
	public void stop()
	{
		getSliceTrail().onReady();
		getSliceTrail().setVisible(false);
		getHud().stop();
		getHud().setRenderEnabled(false);
	}

	public void onFoodSliced(FoodManager.FoodType type)
	{
	}
	
	public void onFoodDropped(float x, FoodManager.FoodType type)
	{
	}
	
	abstract public FoodSpawner getSpawner();
	abstract public SliceTrail getSliceTrail();
	abstract public HudElement getHud();
}
