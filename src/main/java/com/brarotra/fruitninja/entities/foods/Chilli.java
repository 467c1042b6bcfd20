/*
 * Defines the chilli as a small Food with red particles and a shared static ICON mesh. Each cut
 * piece ejects a burst, through the glow track, whose size scales with that piece's scaleFactor.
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

public class Chilli extends Food {
	public static final float size = GraphicsContext.scaledHeight(0.10f);
	public static final float[] color = new float[] { 248f / 255f, 49f / 255f, 55f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.chilli, false);

	public Chilli() {
		super(FoodType.chilli, size, color, ParticlesType.Red);
	}
	
	@Override
	protected void drawParticles(GlowTrack glowTrack, FoodPiece piece) {
		// The particle type is passed by its ordinal. The count is truncated, so 20 at scale 0.3
		// gives 6.
		glowTrack.nonGravityEject(particlesType.ordinal(), (int) (particleCount * piece.scaleFactor));
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
