/*
 * Defines the parrot as a FoodItem with Shrimp particles, sized by screen width. Each cut piece
 * ejects a burst, scaled by its scaleFactor, through the glow track.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodItem;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.MeshTree;
import com.brarotra.ndk.glow.GlowTrack;

public class Parrot extends FoodItem {
	public static final float size = GraphicsContext.scaledWidth(0.2f);
	public static final float[] color = new float[] { 228f / 255f, 148f / 255f, 42f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.parrot, false);

	public Parrot() {
		super(FoodType.parrot, R.raw.parrot, size, color, ParticlesType.Shrimp);
	}
	
	@Override
	protected void drawParticles(GlowTrack glowTrack, FoodPiece piece) {
		// Any scale below 1/particleCount truncates to zero particles for that piece.
		glowTrack.nonGravityEject(particlesType.ordinal(), (int) (particleCount * piece.scaleFactor));
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
