/*
 * Base for power-up foods that trigger an effect when cut. checkSlice tests only the first piece
 * against the blade track, then calls the subclass's onSlice, fires a burst from TrailEffect and
 * sets drawn so the effect runs once; draw(track) also calls onSlice while drawn is false. Each
 * instance owns a PathMoveAction whose end goes through SpecialFoodHandler to onTrailFinished,
 * which removes the moved widget and resets super mode. While uncut, pieces are tinted by a
 * ping-pong glow animation, and one sparkle emitter shared by every instance follows the first
 * piece.
 */
package com.brarotra.fruitninja.entities.special;

import android.opengl.GLES20;

import com.brarotra.framework.graphics.Animation;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.Widget;
import com.brarotra.framework.ui.actions.PathMoveAction;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodPiece;
import com.brarotra.ndk.glow.GlowTrack;
import com.brarotra.ndk.graphics.ParticleSystem;

public abstract class SpecialFood extends Food
{
	private static final float baseSize = GraphicsContext.scaledHeight(0.25f);
	private static final float glowOffset = baseSize * 0.5f;
	/**
	 * Static, so all special foods share one emitter; each drawBlades call on an uncut food moves
	 * it to that food's first piece.
	 */
	private static final ParticleSystem particleSystem;
	static
	{
		particleSystem = new ParticleSystem(24);
		particleSystem.addTexture(R.drawable.sparkle_1);
		particleSystem.addTexture(R.drawable.sparkle_2);
		particleSystem.addTexture(R.drawable.sparkle_3);
		
		particleSystem.setEmissionRate(24);
		particleSystem.setDuration(ParticleSystem.DurationInfinity);
		particleSystem.setLinearSpeed(0.0f, 0.0f);
		particleSystem.setRotation(0.0f, (float)Math.PI * 2);
		particleSystem.setSpin(0.0f, (float)Math.PI * 2, 0.0f, (float)Math.PI * 2);
		particleSystem.setLife(0.7f, 0.1f);
		particleSystem.setSize(baseSize, baseSize * 0.1f, baseSize * 0.2f, 0);
		particleSystem.setColor(1.0f, 1.0f, 1.0f, 1);
	}
	
	protected PathMoveAction trail = new PathMoveAction();
	private WidgetListener callback = new SpecialFoodHandler(this);
	protected Animation glow = new Animation();
	public SpecialFood(FoodManager.FoodType type, float fruitSize, float[] color, FoodManager.ParticlesType particlesType)
	{
		super(type, fruitSize, color, particlesType);
		
		glow.setLoop(true);
		glow.setPingPong(true);
		glow.setFinished(false);
		glow.setLayout(1.6f, 0.8f, 0.03f);
		glow.setPosition(1);
		glow.setInterval(0.015f);
		setupTrail();
	}
	
	private void setupTrail()
	{
		float x = GraphicsContext.scaledWidth(0.5f) - CountdownBar.WIDTH * 0.5f;
		// The path runs from just above the screen down to y=2, holds there, and goes back up; the
		// middle segment time of 12 matches the countdown.start(12) that subclasses pair with this
		// trail.
		trail.setPath(new float[]{x, -CountdownBar.HEIGHT, x, 2, x, 2, x, -CountdownBar.HEIGHT}, new float[]{0.3f, 12, 0.3f});
		trail.setListener(callback);
	}
	
	@Override
	public void drawBlades(float dt)
	{
		FoodManager.textureOnlyProgram.useProgram();
		
		glow.update(dt);
		float p = glow.getPosition();
		GLES20.glUniform4f(FoodManager.colorLocation, p, p, p, 1.0f);
		
		for (FoodPiece slice : slices)
		{
			if (slice.active)
			{
				slice.draw(worldMatrix, FoodManager.matWorldLocation);
				slice.mesh.render();
			}
		}
		
		// Restores a white tint so meshes drawn later with this program are not darkened by the
		// glow value.
		GLES20.glUniform4f(FoodManager.colorLocation, 1.0f, 1.0f, 1.0f, 1.0f);
		
		if (!drawn)
		{
			FoodPiece slice = slices[0];
			// The emitter sits glowOffset times the piece scale behind the piece, opposite its
			// velocity: moving straight right gives atan2(1,0) - π/2 = 0, so x becomes posX -
			// offset.
			float direction = (float)Math.atan2(slice.velocityX, slice.velocityY) - 1.5707964f;
			float offset = glowOffset * slice.scaleFactor;
			particleSystem.setPosition(slice.posX - (float)Math.cos(direction) * offset, slice.posY + (float)Math.sin(direction) * offset, 0, 0);
			particleSystem.update(dt);
		}
	}
	
	@Override
	public void slice(float x, float y, float z, float vx, float vy)
	{
		super.slice(x, y, z, vx, vy);
		
		particleSystem.reset();
	}
	
	@Override
	public void draw(GlowTrack track)
	{
		if (!drawn)
		{
			super.draw(track);
			onSlice();
		}
	}
	
	@Override
	public boolean checkSlice(GlowTrack track, int sliceId, boolean superBlade)
	{
		if (!drawn)
		{
			FoodPiece slice = slices[0];
			if (slice.active)
			{
				if (slice.checkGlow(track, sliceId, trailWidth, false))
				{
					onSlice();
					TrailEffect.INSTANCE.nextParticle().burst(slice.posX, slice.posY, GraphicsContext.getScreenWidth() * 0.3f, GraphicsContext.getScreenHeight() * 0.1f);
					drawn = true;
					return true;
				}
			}
		}
		return false;
	}
	
	abstract protected void onSlice();
	
	protected void onTrailFinished(Widget control)
	{
		control.removeFromParent();
		FoodManager.INSTANCE.resetSuperMode();
	}
}
