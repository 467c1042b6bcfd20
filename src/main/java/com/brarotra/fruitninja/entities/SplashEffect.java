/*
 * Shows a laser-textured strip along a cut that widens over time, for 0.12 s after each reset.
 */
package com.brarotra.fruitninja.entities;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.R;
import com.brarotra.ndk.graphics.Sprite2D;

class SplashEffect
{
    public Sprite2D mesh = new Sprite2D();
    /**
     * reset overwrites this starting value with 0.01.
     */
    public float progress = FoodManager.SLICE_WIDTH * 2.0f;
    public float timeLeft;

    private float swayScale;

    public SplashEffect()
    {
        mesh.setTexId(R.drawable.laser);
        mesh.setWidthConstrainProportion(GraphicsContext.scaledWidth(0.2f));
    }

    public void update(float dt)
    {
        // progress grows by 10 per second from 0.01 and reaches about 1.21 at expiry. The width is
        // progress × SLICE_WIDTH × length.
        progress = progress + dt * 10.0f;
        mesh.setSize(progress * swayScale, FoodManager.SLICE_WIDTH);

        timeLeft -= dt;

        // Sizing and the countdown keep running after expiry, but the strip renders only while
        // time remains.
        if (timeLeft > 0.0f)
            mesh.render(1f);
    }

    public void reset(float x, float y, float angle, float length)
    {
        mesh.setPosition(x, y, angle);
        progress = 0.01f;
        timeLeft = 0.12f;
        swayScale = FoodManager.SLICE_WIDTH * length;
    }
}
