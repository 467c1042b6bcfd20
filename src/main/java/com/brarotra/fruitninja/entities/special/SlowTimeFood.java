package com.brarotra.fruitninja.entities.special;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.MeshTree;

/**
 * Passes FoodType.superHP, the type FoodManager creates it for, so it returns to its own pool.
 */
public class SlowTimeFood extends SpecialFood
{
	public static final float SIZE = GraphicsContext.scaledHeight(0.27f);
	public static final float[] COLOR = new float[]{0.956862745098039f, 0.176470588235294f, 0.133333333333333f};
	public static final MeshTree MODEL = MeshTree.build(R.raw.slow_time, true);
	
	public SlowTimeFood()
	{
		super(FoodManager.FoodType.superHP, SIZE, COLOR, FoodManager.ParticlesType.Yellow);
	}

	@Override
	protected MeshTree createSliceShape()
	{
		return new MeshTree(MODEL);
	}

	@Override
	protected void onSlice()
	{
		// No countdown or super mode: slicing only calls addTime(0.25) and plays a sound.
		GameController.instance.addTime(0.25f);
		FoodSounds.INSTANCE.playCombo();
	}
}
