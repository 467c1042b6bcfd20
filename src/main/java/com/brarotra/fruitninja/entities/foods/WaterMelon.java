/*
 * Defines the watermelon as a Food with red particles, particleCount raised to 20, and a slice
 * shape made from the static ICON mesh.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.MeshTree;

public class WaterMelon extends Food {
	public static final float size = GraphicsContext.scaledHeight(0.25f);
	public static final float[] color = new float[] { 248f / 255f, 49f / 255f, 55f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.watermelon, true);

	public WaterMelon() {
		super(FoodType.waterMelon, size, color, ParticlesType.Red);
		
		// Set after super, so it overrides whatever the base constructor assigned.
		particleCount = 20;
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
