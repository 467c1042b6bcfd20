/*
 * Defines the mushroom as a Food with mushroom particles. The shared static ICON mesh is built
 * once per class load, and each cut piece ejects a burst scaled by its scaleFactor.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.MeshTree;
import com.brarotra.ndk.glow.GlowTrack;

public class Mushroom extends Food {
	public static final float size = GraphicsContext.scaledHeight(0.2f);
	public static final float[] color = new float[] { 191f / 255f, 149f / 255f, 158f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.mushroom, false);
	
	public Mushroom() {
		super(FoodType.mushroom, size, color, ParticlesType.Mushroom);
	}
	
	@Override
	protected void drawParticles(GlowTrack glowTrack, FoodPiece piece) {
		// The count is truncated by the cast, so 20 at scale 0.45 gives 9.
		glowTrack.nonGravityEject(particlesType.ordinal(), (int) (particleCount * piece.scaleFactor));
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
