/*
 * Defines the apple as a Food with a scaled size, a 0-to-1 RGB tint and yellow particles. The
 * static ICON mesh is built once when the class loads, and every slice shape is made from it.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.MeshTree;
import com.brarotra.ndk.glow.GlowTrack;
import com.brarotra.fruitninja.R;

public class Apple extends Food {
	public static final float size = GraphicsContext.scaledHeight(0.18f);
	public static final float[] color = new float[] { 232f / 255f, 230f / 255f, 144f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.apple, true);

	public Apple() {
		super(FoodType.apple, size, color, ParticlesType.Yellow);
	}

	@Override
	protected void drawParticles(GlowTrack glowTrack, FoodPiece piece) {
		// The int cast truncates the scaled count, so 20 particles at scale 0.55 gives 11, and a
		// scale below 1/particleCount gives none.
		glowTrack.nonGravityEject(particlesType.ordinal(), (int) (particleCount * piece.scaleFactor));
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
