/*
 * Defines the red fish as a large FoodItem with blood particles. How a cut piece is handled
 * depends on the manager's current combo count.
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

public class Redfish extends FoodItem {
	public static final float size = GraphicsContext.scaledHeight(0.4f);

	public static final float[] color = new float[] { 149f / 255f, 6f / 255f, 6f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.redfish, false);

	public Redfish() {
		super(FoodType.redfish, R.raw.redfish, size, color, ParticlesType.Blood);
	}

	@Override
	protected void emitSlice(FoodPiece piece) {
		// At a combo count of 2 or more, a heavy textured particle at twice the piece's scaled
		// size replaces the piece. At a count of 0 or 1, the piece is submitted instead.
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
