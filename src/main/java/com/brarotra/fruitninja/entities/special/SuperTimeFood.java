/*
 * Power-up that, when cut, switches FoodManager into SuperTime mode and overlays a countdown bar
 * moved by this food's trail; the base class's onTrailFinished removes the bar and resets super
 * mode.
 */
package com.brarotra.fruitninja.entities.special;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.MeshTree;
import com.brarotra.fruitninja.R;

public class SuperTimeFood extends SpecialFood
{
	public static final float SIZE = GraphicsContext.scaledHeight(0.27f);
	public static final float[] COLOR = new float[]{1, 0.917647058823529f, 0};
	public static final MeshTree MODEL = MeshTree.build(R.raw.super_time, true);
	
	private static CountdownBar countdown = new CountdownBar(R.drawable.supertime_bar_frame, R.drawable.supertime_bar_fill);
	public SuperTimeFood()
	{
		super(FoodManager.FoodType.superTime, SIZE, COLOR, FoodManager.ParticlesType.Yellow);
	}
	
	@Override
	protected MeshTree createSliceShape()
	{
		return new MeshTree(MODEL);
	}

	@Override
	protected void onSlice()
	{
		FoodManager.INSTANCE.setSuperMode(FoodManager.SuperMode.SuperTime);
		
		// start(12) refills the bar for 12 seconds, the same as the trail's middle segment; the
		// no-argument start() is the inherited overload.
		countdown.setAction(trail);
		countdown.start(12);
		countdown.start();
		GameController.instance.addOverlay(countdown);
		FoodSounds.INSTANCE.playMiss();
	}
}
