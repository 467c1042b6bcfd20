/*
 * The same hook as the heavy factory, but it returns a new plain Particle on each call.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.fruitninja.entities.Particle;
import com.brarotra.fruitninja.entities.ParticleFactory;

/**
 * Builds plain Particles with 0.9 for lightParticles.
 */
final class LightParticleFactory implements ParticleFactory
{
	@Override
	public Particle create()
	{
		return new Particle(0.9f);
	}
}
