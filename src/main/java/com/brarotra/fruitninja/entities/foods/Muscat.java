/*
 * Defines the muscat as a Food with purple particles and a shared static ICON mesh. Its size
 * scales with the screen width through scaledWidth, unlike the height-scaled foods.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.MeshTree;

public class Muscat extends Food {
	public static final float size = GraphicsContext.scaledWidth(0.12f);
	public static final float[] color = new float[] { 136f / 255f, 33f / 255f, 60f / 255f };
	
	public static final MeshTree ICON = MeshTree.build(R.raw.muscat, false);

	public Muscat() {
		super(FoodType.muscat, size, color, ParticlesType.Purple);
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
