/*
 * obtain reuses an idle particle or asks the factory for a new one, then puts it at the front of
 * the active ring buffer. recycleDead pops from the back while the last particle is dead and
 * returns those particles to the idle list. Because the sweep stops at the first live particle
 * from the back, a dead particle stays active until every older particle behind it has died.
 * update must run for particles to age; render only draws them.
 */
package com.brarotra.fruitninja.entities;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.objects.ManagedRenderable;
import com.brarotra.framework.util.RingBuffer;

import java.util.LinkedList;

/**
 * Pools particles. update ages them and recycles dead ones, and render animates them.
 */
public class ParticleSystem extends ManagedRenderable
{
    private LinkedList idleParticles = new LinkedList();

    private RingBuffer activeParticles = new RingBuffer(256);

    private final int[] textureIds;
    private final int[] secondaryTextureIds;

    private final ParticleFactory factory;

    public ParticleSystem(int[] texIds, int[] secondaryTexIds, ParticleFactory factory)
    {
        setPersistent(true);
        textureIds = texIds;
        secondaryTextureIds = secondaryTexIds;
        this.factory = factory;
    }

    @Override
    public void render(float dt)
    {
        activeParticles.beginIteration();
        Particle particle = (Particle)activeParticles.next();

        for(;particle != null; particle = (Particle)activeParticles.next())
            particle.update(dt);
    }

    public void spawn(float x, float y, float rotation, float scale, float[] colors)
    {
        // Each spawn call uses two particles. The first sits at the hit point at 0.9 scale with a
        // primary texture.
        obtain().reset(x, y, rotation, scale * 0.9f, colors, textureIds[MathUtils.randomIntBelow(textureIds.length)]);
        Particle particle = obtain();
        // The angle is jittered by up to ±π/8 (half of a 45° range).
        float angle = rotation + MathUtils.randomFloatInRange(-0.5f, 0.5f) * 0.7853982f;
        float sin = (float)Math.sin(angle);
        float cos = (float)Math.cos(angle);
        // The second particle lands 0.3 to 1 scale from the hit point. With scale 100 and rotation
        // 0 that is 30 to 100 units along x, with a random spin and a secondary texture.
        float distance = MathUtils.randomFloatInRange(0.3f, 1.0f) * scale;
        particle.reset(x + cos * distance, y + sin * distance,
                               MathUtils.randomFloatBelow(6.2831855f), scale, colors,
                               secondaryTextureIds[MathUtils.randomIntBelow(secondaryTextureIds.length)]);
    }

    /**
     * textureIndex must be a valid index into textureIds.
     */
    public void spawnWithTexture(float x, float y, float rotation, float scale, float[] colors, int textureIndex)
    {
        obtain().reset(x, y, rotation, scale, colors, textureIds[textureIndex]);
    }

    /**
     * Active particles are dropped rather than returned to the idle pool.
     */
    public void clear()
    {
        idleParticles.clear();
        activeParticles.clear();
    }

    @Override
    public void update(float dt)
    {
        activeParticles.beginIteration();
        Particle particle = (Particle) activeParticles.next();

        for(;particle != null; particle = (Particle) activeParticles.next())
            particle.age(dt);

        recycleDead();
    }

    /**
     * Clears both collections first, so prewarming discards any particles already in use.
     */
    public void prewarm(int numParticles)
    {
        clear();
        for (int i = 0; i < numParticles; ++i)
            idleParticles.add(factory.create());
    }

    public Particle obtain()
    {
        Particle p = (Particle)idleParticles.poll();
        if (p == null)
            p = factory.create();
        // The newest particle goes to the front, which puts the oldest at the back where
        // recycleDead looks.
        activeParticles.addFirst(p);
        return p;
    }

    public void recycleDead()
    {
        Particle particle = (Particle) activeParticles.peekLast();
        while(particle != null && particle.isDead())
        {
            activeParticles.removeLast();
            idleParticles.addLast(particle);
            particle = (Particle) activeParticles.peekLast();
        }
    }
}
