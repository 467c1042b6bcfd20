/*
 * Defines the bomb as a FoodItem that carries its own black puff emitter, which drawBlades keeps
 * at a fixed point in the bomb's local frame every frame. slice lowers the emission rate and
 * resets the emitter. Each cut piece spawns a heavy textured particle four times the piece's
 * scaled size.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodItem;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.MeshTree;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.ndk.graphics.ParticleSystem;

public class Bomb extends FoodItem {
	public static final float size = GraphicsContext.scaledHeight(0.2f);
	public static final float[] color = new float[] { 119f / 255f, 213f / 255f, 61f / 255f };

	public static final MeshTree ICON = MeshTree.build(R.raw.bomb, true);

	/**
	 * Unlike BalloonFish, this emitter is an instance field, so each bomb has its own.
	 */
	private ParticleSystem effect = new ParticleSystem(24);
	
	public Bomb() {
		super(FoodType.bomb, R.raw.bomb, size, color, ParticlesType.shrimpoScatter);
		
		effect.addTexture(R.drawable.puff_1);
		effect.addTexture(R.drawable.puff_2);
		effect.setEmissionRate(24);
		effect.setDuration(ParticleSystem.DurationInfinity);
		effect.setRotation(0f, 0f);
		effect.setSpin(0f, 0f, 0f, 0f);
		effect.setLife(0.7f, 0.1f);
		effect.setSize(size * 0.2f, 0f, size * 0.9f, size * 0.2f);
		effect.setColor(0f, 0f, 0f, 1f);
		effect.setEndColor(0f, 0f, 0f, 0f);
		
		// A narrow trail width, 0.06 of the scaled height.
		trailWidth = GraphicsContext.scaledHeight(0.06f);
	}
	
	@Override
	public void drawBlades(float dt) {
		super.drawBlades(dt);
		// The emitter position is read back from worldMatrix after setting the local point (0,
		// -0.5).
		worldMatrix.transform(0f, -0.5f);
		// getTempX and getTempY are read right after transform, so nothing may use worldMatrix in
		// between.
		effect.setPosition(worldMatrix.getTempX(), worldMatrix.getTempY(), 0f, 0f);
		effect.update(dt);
	}

	@Override
	public void slice(float x, float y, float z, float vx, float vy) {
		super.slice(x, y, z, vx, vy);
		// After a slice, the emission rate drops from 24 to 16 and the emitter restarts.
		effect.setEmissionRate(16);
		effect.reset();
	}
	
	@Override
	protected void emitSlice(FoodPiece piece) {
		// The texture argument is 1 here, while the fish classes pass 0. The spawn size is 4 times
		// the piece size times its scaleFactor.
		GameManager.heavyParticles.spawnWithTexture(piece.posX, piece.posY, piece.cutAngle, 4.0f * piece.size * piece.scaleFactor, piece.color, 1);
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
