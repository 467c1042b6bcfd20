/*
 * A particle that starts at 0.1 scale and grows at 5 per second until it reaches about full size.
 * Its maxLife of 1 lets it render brighter than a plain particle.
 */
package com.brarotra.fruitninja.entities;

import com.brarotra.framework.math.MathUtils;

public class GrowingParticle extends Particle
{
    private float growScale;

    public GrowingParticle(float decayRate)
    {
        super(decayRate);
        // Particle.reset overwrites this life with a value from 1.6 to 3.2.
        life = MathUtils.randomFloatInRange(1.5f, 2.0f);
        maxLife = 1.0f;
    }

    @Override
    public void update(float dt)
    {
        // The check runs before the add, so the scale can end up to 5 × dt above 1.
        if (growScale < 1.0f)
            growScale += 5.0f * dt;

        mesh.setScale(growScale);

        super.update(dt);
    }

    @Override
    public void reset(float x, float y, float rotation, float scale, float[] colors, int textureId)
    {
        growScale = 0.1f;
        super.reset(x, y, rotation, scale, colors, textureId);
    }
}
