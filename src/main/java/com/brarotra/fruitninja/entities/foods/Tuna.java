/*
 * Defines the tuna as a large FoodItem with blood particles. Its cut pieces follow the same combo
 * rule as Redfish.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodItem;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.MeshTree;
import com.brarotra.fruitninja.game.GameManager;

public class Tuna extends FoodItem {
	public static final float size = GraphicsContext.scaledHeight(0.4f);

	public static final float[] color = new float[] { 149f / 255f, 6f / 255f, 6f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.tuna, false);

	public Tuna() {
		super(FoodType.tuna, R.raw.tuna, size, color, ParticlesType.Blood);
	}

	@Override
	protected void emitSlice(FoodPiece piece) {
		// For example, a combo count of 3 spawns a heavy particle at 2 times the piece size times
		// its scale, while a count of 1 calls submit.
		if (FoodManager.INSTANCE.comboCount >= 2) {
			GameManager.heavyParticles.spawnWithTexture(piece.posX, piece.posY, piece.cutAngle,
					2.0f * piece.size * piece.scaleFactor, piece.color, 0);
		} else
			piece.submit();
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
