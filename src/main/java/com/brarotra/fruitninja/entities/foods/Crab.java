/*
 * Defines the crab as a FoodItem that scatters shrimpo particles. Instead of emitting particles,
 * each cut piece hands itself on by calling submit.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodItem;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.MeshTree;

public class Crab extends FoodItem {
	public static final float size = GraphicsContext.scaledHeight(0.32f);

	public static final float[] color = new float[] { 200f / 255f, 178f / 255f, 118f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.crab, true);

	public Crab() {
		super(FoodType.crab, R.raw.crab, size, color, ParticlesType.shrimpoScatter);
	}

	@Override
	protected void emitSlice(FoodPiece piece) {
		// Always submits, unlike Redfish and Tuna, which do so only below a combo of 2.
		piece.submit();
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
