/*
 * Phases a ParticleBurst's update passes through, ending in Finished.
 */
package com.brarotra.framework.graphics.particles;

enum BurstState
{
    Rising,
    Explode,
    Finished;
    
	public static BurstState[] copyValues()
	{
		return values().clone();
	}
}
