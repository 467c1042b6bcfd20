/*
 * A pooled sprite particle. reset sets its texture, size, position, color and a random life. age
 * lowers life by decayRate each second, and update renders it with brightness and alpha taken from
 * life capped at maxLife. It counts as dead once life is at or below 0.01.
 */
package com.brarotra.fruitninja.entities;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.ndk.graphics.Sprite2D;

public class Particle
{
    protected float life = 1.5f;
    protected float maxLife = 0.5f;
    protected Sprite2D mesh = new Sprite2D();
    private final float decayRate;

    private float drift;
    private float[] color;

    public Particle(float decayRate)
    {
        this.decayRate = decayRate;
    }

    public void update(float dt)
    {
        // Drift begins once life falls below 0.5 / decayRate. With decayRate 2 that happens below
        // 0.25.
        if (life < 0.5f / decayRate)
            mesh.move(0.0f, drift * dt * 0.08f);
        float lifeLeft = life;
        // The cap holds full color until life drops under maxLife, then fades linearly. With
        // maxLife 0.5, a life of 2.0 renders at 0.5.
        if (life > maxLife)
            lifeLeft = maxLife;

        mesh.setColor(color[0] * lifeLeft, color[1] * lifeLeft, color[2] * lifeLeft, lifeLeft);
        mesh.render(1f);
    }

    public void reset(float x, float y, float rotation, float scale, float[] colors, int textureId)
    {
        mesh.setTexId(textureId);
        mesh.setHeightConstrainProportion(scale);
        mesh.setPosition(x, y, rotation);
        this.color = colors;
        mesh.setColor(colors[0], colors[1], colors[2], 1.0f);
        life = MathUtils.randomFloatInRange(1.6f, 3.2f);
        // The drift speed equals the scale, so larger particles move faster.
        drift = scale;
    }

    public boolean isDead()
    {
        return life <= 0.01f;
    }

    public void age(float dt)
    {
        life -= decayRate * dt;
    }
}
