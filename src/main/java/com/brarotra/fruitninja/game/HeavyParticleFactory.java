/*
 * Implements the ParticleFactory hook so that each create call returns a new GrowingParticle;
 * nothing is cached between calls.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.fruitninja.entities.GrowingParticle;
import com.brarotra.fruitninja.entities.Particle;
import com.brarotra.fruitninja.entities.ParticleFactory;

/**
 * Builds GrowingParticles with 1.8 for heavyParticles.
 */
final class HeavyParticleFactory implements ParticleFactory
{
	@Override
	public Particle create()
	{
		return new GrowingParticle(1.8f);
	}
}
