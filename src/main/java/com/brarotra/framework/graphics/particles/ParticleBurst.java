/*
 * Runs a firework-like effect over a fixed pool of particles that share one Sprite2D. burst places
 * every particle at one point and sends them outward, evenly spaced around a circle, in one
 * randomly chosen colour. update then advances them until none is alive and marks the burst
 * Finished. In the Rising phase a center particle is tracked: dead pool particles respawn at its
 * position as a trail, and when it dies spawnRing throws the pool outward in a ring. Particles are
 * reused, never reallocated.
 */
package com.brarotra.framework.graphics.particles;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.ndk.graphics.Sprite2D;

public class ParticleBurst
{
	/**
	 * Each row is a red, green, blue triple; burst picks one row for the whole burst.
	 */
	private static float[][] colors = {
		{ 0.53333336F, 0.90588236F, 0.9843137F },
		{ 0.9843137F, 0.9411765F, 0.7294118F },
		{ 1, 0.9764706F, 0.7372549F },
		{ 0.5921569F, 1, 0.34509805F },
		{ 1, 0.22745098F, 0.21176471F },
		{ 1, 0.70980394F, 0.89411765F },
		{ 0.6313726F, 1, 0.26666668F },
		{ 0.972549F, 0.5019608F, 1 },
		{ 0.6784314F, 0.99215686F, 0.99607843F },
		{ 1, 0.8745098F, 0.7372549F },
		{ 0.7372549F, 1, 0.8039216F },
		{ 0.9647059F, 1, 0.7372549F }
	};
	private BurstState state = BurstState.Rising;
	private final Particle center;
	private final Particle[] particles;
	private final Sprite2D renderer;
	private float power;
	
	public ParticleBurst(Sprite2D renderer, int particlesNumber)
	{
		this.renderer = renderer;
		center = new Particle();
		particles = new Particle[particlesNumber];
		for (int i = 0; i < particles.length; i++)
		{
			particles[i] = new Particle();
		}
		// A new burst stays idle until burst is called, so isFinished reports true before then.
		state = BurstState.Finished;
	}
	
    private void spawnRing(float velocity, float life)
    {
    	state = BurstState.Explode;
        // A full turn in radians divided by the pool size spaces particles evenly: 8 particles sit
        // 45 degrees apart.
        final float step = 6.2831855f / particles.length;
        
        float angle = 0;
        for (Particle particle : particles)
        {
        	final float velX = velocity * (float)Math.cos(angle);
        	final float velY = velocity * (float)Math.sin(angle);
        	final float fadeRate = MathUtils.randomFloatInRange(0.2f, 0.8f);
        	// The ring starts from wherever each particle currently is, with its life reset to 1.
        	initParticle(particle, particle.posX, particle.posY, velX, velY, fadeRate);
            angle += step;
        }
    }
    
    private void spawnParticle(float posX, float posY, float velX, float velY, Particle particle)
    {
    	final float fadeRate = MathUtils.randomFloatInRange(0.1f, 0.9f);
    	// Faster-fading trail particles may be slowed more: fadeRate 0.8 scales speed by a random
    	// factor in [0.6, 1].
    	velX *= MathUtils.randomFloatInRange(1 - fadeRate / 2, 1);
    	velY *= MathUtils.randomFloatInRange(1 - fadeRate / 2, 1);
    	initParticle(particle, posX, posY, velX, velY, fadeRate);
    	// Overrides the life of 1 set by initParticle, so trail particles start part-faded.
    	particle.life = MathUtils.randomFloatInRange(0.5f, 1);
    }
    
	private void initParticle(Particle particle, float posX, float posY, float velX, float velY, float fadeRate)
    {
		particle.life = 1;
		particle.alive = true;
		particle.fadeRate = fadeRate;
		particle.posX = posX;
		particle.posY = posY;
		particle.velX = velX;
		particle.velY = velY;
        // Acceleration is cleared so reused particles carry no leftover push.
        particle.accelX = particle.accelY = 0;
	}
    
    private void initColoredParticle(Particle particle, float posX, float posY, float velX, float velY, float fadeRate, int colorId, float particleSize)
    {
    	// The fade rate is drawn at random in [0.3, 0.7] for each particle.
    	initParticle(particle, posX, posY, velX, velY, MathUtils.randomFloatInRange(0.3f, 0.7f));
        particle.red = colors[colorId][0];
        particle.green = colors[colorId][1];
        particle.blue = colors[colorId][2];
        particle.size = particleSize;
    }

    public void update(float delta)
    {
        switch (state)
        {
            case Rising:
                center.update(delta);
                for (Particle particle : particles)
                {
                    particle.update(delta);
                    if (!particle.alive)
                    	spawnParticle(center.posX, center.posY, center.velX, center.velY, particle);
                }

                // Once the center dies, the pool switches to a ring moving at half the burst
                // power.
                if (!center.alive)
                    spawnRing(power * 0.5f, center.size);
                break;

            case Explode:
                // The burst ends only when no particle survived this update; an empty pool ends at
                // once.
                boolean finished = true;
                for (Particle particle : particles)
                {
                    particle.update(delta);
                    if (particle.alive)
                        finished = false;
                }

                if (finished)
                    state = BurstState.Finished;
                break;
        }
    }

    public void burst(float posX, float posY, float velocity, float particlesSize)
    {
        state = BurstState.Explode;
        final float step = 6.2831855f / particles.length;
        float angle = 0;
        // One colour is shared by all particles of this burst.
        final int colorId = MathUtils.randomIntBelow(colors.length);
        for (Particle particle : particles)
        {
        	final float velX = velocity * (float)Math.cos(angle);
        	final float velY = velocity * (float)Math.sin(angle);
        	initColoredParticle(particle, posX, posY, velX, velY, angle, colorId, particlesSize);
            angle += step;
        }
    }

    public boolean isFinished()
    {
        return state.equals(BurstState.Finished);
    }

    public void finish()
    {
        state = BurstState.Finished;
    }

	public void draw(float percent)
    {
		// Dead particles are skipped inside Particle.draw.
		for (Particle particle : particles)
		{
			particle.draw(renderer);
		}
    }
}
