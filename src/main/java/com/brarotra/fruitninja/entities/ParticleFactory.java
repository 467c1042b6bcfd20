/*
 * Supplies new particles when a ParticleSystem finds its idle pool empty or is prewarmed.
 */
package com.brarotra.fruitninja.entities;

public interface ParticleFactory
{
    public Particle create();
}
