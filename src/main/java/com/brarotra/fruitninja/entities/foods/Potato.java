/*
 * Defines the potato as a Food that shares the parrot's tint and Shrimp particle type. Each cut
 * piece ejects a burst sized by its scaleFactor, and the shape comes from the static ICON mesh.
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

public class Potato extends Food {
	public static final float size = GraphicsContext.scaledHeight(0.16f);
	public static final float[] color = new float[] { 228f / 255f, 148f / 255f, 42f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.potato, false);

	public Potato() {
		super(FoodType.potato, size, color, ParticlesType.Shrimp);
	}
	
	@Override
	protected void drawParticles(GlowTrack glowTrack, FoodPiece piece) {
		// The cast truncates the count, so 20 at scale 0.55 gives 11.
		glowTrack.nonGravityEject(particlesType.ordinal(), (int) (particleCount * piece.scaleFactor));
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
