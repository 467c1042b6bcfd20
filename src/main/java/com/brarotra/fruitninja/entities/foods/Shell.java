/*
 * Defines the shell as a FoodItem that scatters shell particles. It uses the base per-piece
 * emission, with particleCount lowered to 10.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodItem;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.MeshTree;

public class Shell extends FoodItem {
	public static final float size = GraphicsContext.scaledHeight(0.22f);
	public static final float[] color = new float[] { 200f / 255f, 178f / 255f, 118f / 255f };
	
	public static final MeshTree ICON = MeshTree.build(R.raw.shell, true);
	
	public Shell() {
		super(FoodType.shell, R.raw.shell, size, color, ParticlesType.shellScatter);
		
		// Set after super, so it replaces whatever the base constructor assigned.
		particleCount = 10;
	}
	
	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
