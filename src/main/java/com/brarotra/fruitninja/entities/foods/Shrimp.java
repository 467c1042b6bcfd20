/*
 * Defines the shrimp as a FoodItem with shrimpo scatter particles and particleCount lowered to 10.
 * Each cut piece is submitted rather than emitting particles.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodItem;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.MeshTree;

public class Shrimp extends FoodItem {
	public static final float size = GraphicsContext.scaledHeight(0.32f);
	public static final float[] color = new float[] { 200f / 255f, 178f / 255f, 118f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.shrimp, false);

	public Shrimp() {
		super(FoodType.shrimp, R.raw.shrimp, size, color, ParticlesType.shrimpoScatter);
		
		// Must come after super so the base value does not replace it.
		particleCount = 10;
	}
	
	@Override
	protected void emitSlice(FoodPiece piece) {
		piece.submit();
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
