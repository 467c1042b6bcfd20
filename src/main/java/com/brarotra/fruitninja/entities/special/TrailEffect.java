/*
 * Singleton pool of three particle bursts sharing one spark sprite. nextParticle hands them out in
 * rotation, draw updates and draws only unfinished bursts with additive blending, and setEnabled
 * finishes every burst whatever the new value.
 */
package com.brarotra.fruitninja.entities.special;

import android.opengl.GLES20;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.particles.ParticleBurst;
import com.brarotra.fruitninja.R;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.Sprite2D;

public class TrailEffect
{
	public static final TrailEffect INSTANCE;
	static Sprite2D batch;
	static
	{
		batch = new Sprite2D();
		batch.setSize((int)(GraphicsContext.getScreenHeight() * 0.1f), (int)(GraphicsContext.getScreenHeight() * 0.1f));
		batch.setTexId(R.drawable.trail_spark);
		// Must follow the batch setup, since the constructor builds each burst from batch.
		INSTANCE = new TrailEffect();
	}
	
	private ParticleBurst[] particles;
	private TrailEffect()
	{
		particles = new ParticleBurst[3];
		for (int i = 0; i < particles.length; i++)
			particles[i] = new ParticleBurst(batch, 60);
	}

	private int index;
	public ParticleBurst nextParticle()
	{
		// Index starts at 0 and advances before use, so calls return slots 1, 2, 0, 1 and so on,
		// reusing the oldest burst.
		index++;
		if (index >= particles.length)
			index = 0;
		return particles[index];
	}
	
	public void draw(float dt)
	{
		if (!enabled)
			return;
		
		Sprite.flush(false);
		// A destination factor of GL_ONE adds the bursts' light on top of what is already drawn.
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		for (ParticleBurst particle : particles)
			if (!particle.isFinished())
			{
				particle.update(dt);
				particle.draw(dt);
			}
		Sprite.flush(true);
	}

	private boolean enabled;
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		for (ParticleBurst particle : particles)
			particle.finish();
	}
}
