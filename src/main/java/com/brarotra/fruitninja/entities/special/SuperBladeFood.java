/*
 * Power-up that, when cut, switches FoodManager into SuperBlade mode, swaps the blade glow texture
 * and shows a countdown bar moved by this food's trail. When the trail ends, the base class
 * removes the bar and resets super mode, and this class puts the normal blade texture back.
 */
package com.brarotra.fruitninja.entities.special;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.ui.Widget;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.MeshTree;
import com.brarotra.ndk.glow.GlowTrack;

public class SuperBladeFood extends SpecialFood
{
	public static final float SIZE = GraphicsContext.scaledHeight(0.27f);
	public static final float[] COLOR = new float[]{1, 0.6117647f, 0};
	public static final MeshTree MODEL = MeshTree.build(R.raw.super_blade, true);
	
	/**
	 * Static, so every instance reuses one bar; onSlice rebinds it to the current food's trail
	 * each time.
	 */
	private static CountdownBar countdown = new CountdownBar(R.drawable.superblade_bar_frame, R.drawable.superblade_bar_fill);
	public SuperBladeFood()
	{
		super(FoodManager.FoodType.superBlade, SIZE, COLOR, FoodManager.ParticlesType.Yellow);
	}
	
	@Override
	protected void onTrailFinished(Widget control)
	{
		super.onTrailFinished(control);
		GlowTrack.setTextureResId(R.drawable.blade_glow);
	}

	@Override
	protected MeshTree createSliceShape()
	{
		return new MeshTree(MODEL);
	}

	@Override
	protected void onSlice()
	{
		FoodManager.INSTANCE.setSuperMode(FoodManager.SuperMode.SuperBlade);
		GlowTrack.setTextureResId(R.drawable.blade_glow_super);
		
		countdown.setAction(trail);
		countdown.start(12);
		countdown.start();
		GameController.instance.addOverlay(countdown);
		FoodSounds.INSTANCE.playBonus();
	}
}
