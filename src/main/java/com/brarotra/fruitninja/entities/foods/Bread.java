/*
 * Defines bread as a Food that scatters bread particles. It lowers particleCount to 10 and
 * overrides emitSlice with an empty body, so its cut pieces emit nothing from there.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.MeshTree;

public class Bread extends Food {
	public static final float size = GraphicsContext.scaledHeight(0.2f);
	public static final float[] color = new float[] { 244f / 255f, 165f / 255f, 36f / 255f, };

	public static final MeshTree ICON = MeshTree.build(R.raw.bread, false);

	public Bread() {
		super(FoodType.bread, size, color, ParticlesType.breadScatter);
		
		// Must follow super so the value is not overwritten.
		particleCount = 10;
	}
	
	@Override
	protected void emitSlice(FoodPiece piece) {
		// bread emits nothing here
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
