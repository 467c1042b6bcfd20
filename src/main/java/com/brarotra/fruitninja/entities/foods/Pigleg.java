/*
 * Defines the pig leg as a Food with brown particles and a slice shape made from the shared static
 * ICON mesh. It keeps the base behaviour for particle counts and per-piece emission.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.MeshTree;

public class Pigleg extends Food {
	public static final float size = GraphicsContext.scaledHeight(0.3f);
	public static final float[] color = new float[] { 178f / 255f, 111f / 255f, 68f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.pigleg, false);
	
	public Pigleg() {
		super(FoodType.pigleg, size, color, ParticlesType.Brown);
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
