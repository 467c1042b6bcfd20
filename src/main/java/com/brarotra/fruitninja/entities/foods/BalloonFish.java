/*
 * Defines the balloon fish, a FoodItem whose puff and drop emitters trail behind its moving
 * pieces. Before the first cut, checkSlice tests only slices[0]. A hit plays the effects, calls
 * drawFoods, fans the active pieces out at random-based angles and sets drawn. From then on,
 * drawBlades moves one of four drop emitters behind each active piece instead of the single puff
 * emitter. All emitters are static, so every BalloonFish instance shares them, and slice resets
 * them all.
 */
package com.brarotra.fruitninja.entities.foods;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.entities.FoodItem;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.fruitninja.entities.MeshTree;
import com.brarotra.ndk.glow.GlowTrack;
import com.brarotra.ndk.graphics.ParticleSystem;

public class BalloonFish extends FoodItem {
	public static final float size = GraphicsContext.scaledHeight(0.35f);
	private static final float halfSize = size * 0.5f;
	public static final float[] color = new float[] { 149f / 255f, 6f / 255f, 6f / 255f };

	/**
	 * Static and so shared by every instance, this puff emitter follows slices[0] only while drawn
	 * is false.
	 */
	private static final ParticleSystem glowMesh = new ParticleSystem(24);
	/**
	 * All four are reset on slice; in drawBlades the k-th active piece positions and updates the
	 * k-th.
	 */
	private static final ParticleSystem[] glowMeshes = new ParticleSystem[4]; 

	static {
		glowMesh.addTexture(R.drawable.puff_1);
		glowMesh.addTexture(R.drawable.puff_2);
		glowMesh.setEmissionRate(24);
		glowMesh.setDuration(ParticleSystem.DurationInfinity);
		glowMesh.setRotation(0f, 0f);
		glowMesh.setSpin(0f, (float) Math.PI * 2f, 0f, (float) Math.PI * 2f);
		glowMesh.setLife(0.7f, 0.1f);
		glowMesh.setSize(size * 0.6f, size * 0.1f, size * 0.2f, 0f);
		glowMesh.setColor(1f, 1f, 1f, 1f);
		
		
		// particle texture resource ids
		int[] textures = new int[] { R.drawable.drop_1, R.drawable.drop_2, R.drawable.drop_3, R.drawable.drop_4 };
		// Every drop emitter gets the same setup and starts in the fish's own colour, fading to
		// fully transparent black.
		for (int i = 0; i < glowMeshes.length; i++) {
			glowMeshes[i] = new ParticleSystem(24);
			for (int t : textures)
				glowMeshes[i].addTexture(t);
			glowMeshes[i].setEmissionRate(24);
			glowMeshes[i].setDuration(ParticleSystem.DurationInfinity);
			glowMeshes[i].setRotation(0f, 0f);
			glowMeshes[i].setSpin(0f, (float) Math.PI * 2f, 0f, (float) Math.PI * 2f);

			glowMeshes[i].setLife(0.7f, 0.1f);
			glowMeshes[i].setSize(halfSize, size * 0.1f, ParticleSystem.StartSizeEqualToEndSize, 0f);
			glowMeshes[i].setStartColor(color[0], color[1], color[2], 1.0f);
			glowMeshes[i].setEndColor(0f, 0f, 0f, 0f);
		} 

	}

	public static final MeshTree ICON = MeshTree.build(R.raw.balloonfish, true);
	
	public BalloonFish() {
		super(FoodType.balloonfish, R.raw.balloonfish, size, color, ParticlesType.Blood);

		// Set after super so that this width, not the base one, is what checkGlow uses in
		// checkSlice.
		trailWidth = GraphicsContext.scaledHeight(0.13f);
	}

	@Override
	public void drawBlades(float dt) {
		super.drawBlades(dt);
		if (!drawn) {
			FoodPiece piece = slices[0];
			// The atan2 arguments are swapped and pi/2 is subtracted, so cos(angle) is vx/|v| and
			// sin(angle) is -vy/|v|. The emitter therefore sits dis behind the piece's motion. For
			// example, vx=0 and vy=1 give angle -pi/2 and a position of (posX, posY - dis).
			float angle = (float) Math.atan2(piece.velocityX, piece.velocityY) - (float) Math.PI * 0.5f;
			float dis = halfSize * piece.scaleFactor;
			glowMesh.setPosition(piece.posX - (float) Math.cos(angle) * dis, piece.posY
					+ (float) Math.sin(angle) * dis, 0f, 0f);
			glowMesh.update(dt);
		}
		else {
			// k counts only active pieces and indexes the four-element array, so no more than four
			// pieces may be active at once.
			int k = 0;
			for (FoodPiece piece : slices) {
				if (piece.active) {
					ParticleSystem glowMesh = glowMeshes[k++];
					float angle = (float) Math.atan2(piece.velocityX, piece.velocityY) - (float) Math.PI * 0.5f;
					float dis = halfSize * piece.scaleFactor;
					glowMesh.setPosition(piece.posX - (float) Math.cos(angle) * dis, piece.posY
							+ (float) Math.sin(angle) * dis, 0f, 0f);
					glowMesh.update(dt);
				}
			}
		}
	}

	@Override
	public void slice(float x, float y, float z, float vx, float vy) {
		super.slice(x, y, z, vx, vy);
		
		glowMesh.reset();
		// The loop variable hides the static glowMesh that was reset just above.
		for (ParticleSystem glowMesh : glowMeshes)
			glowMesh.reset();
	}

	@Override
	protected void drawParticles(GlowTrack glowTrack, FoodPiece piece) {
		glowTrack.nonGravityEject(particlesType.ordinal(), (int) (particleCount * piece.scaleFactor));
	}

	@Override
	public boolean checkSlice(GlowTrack glowTrack, int sliceId, boolean superBlade) {

		boolean sliced = false;
		// Only the first hit before drawn is set counts, so every later call returns false.
		if (!drawn && slices[0].checkGlow(glowTrack, sliceId, trailWidth, true)) {
			sliced = true;
			drawParticles(glowTrack, slices[0]);
			FoodSounds.INSTANCE.playFoodSlice(type, sliceId);
			FoodManager.INSTANCE.drawFoods(glowTrack);

			// Cumulative steps of k*pi/4 give offsets of 0, pi/4, 3pi/4 and 3pi/2 from a random
			// start in [0, pi/2). Each speed is 0.7 to 0.9 times FoodPiece.gravity.
			float angle = (float) Math.random() * (float) Math.PI * 0.5f;
			int k = 0;
			for (FoodPiece piece : slices) {
				if (!piece.active)
					continue;
				angle += k++ * (float) Math.PI * 0.25f;
				float speed = MathUtils.randomFloatInRange(0.7f, 0.9f) * FoodPiece.gravity;
				piece.velocityX = (float) Math.cos(angle) * speed;
				piece.velocityY = (float) Math.sin(angle) * speed;
			}
			drawn = true;
		}
		return sliced;
	}

	@Override
	protected MeshTree createSliceShape() {
		return new MeshTree(ICON);
	}
}
