/*
 * Draws a brief blade streak from two textured sprites that start at a cut point and move apart in
 * opposite directions, fading out as they go. reset places both sprites and sets the origin,
 * angle, colors and length, and gives the streak a 0.15 s life. Each update call then lengthens
 * the sprites, moves them, recolors them and renders them, until life reaches zero.
 */
package com.brarotra.fruitninja.entities;

import com.brarotra.fruitninja.R;
import com.brarotra.ndk.graphics.Sprite2D;

class BladeTrail
{
    private Sprite2D leftMesh = new Sprite2D();
    private Sprite2D rightMesh = new Sprite2D();

    public float originX;
    public float originY;

    public float length, maxLength;
    public float angle;

    public float life;

    public float[] colors;

    public BladeTrail()
    {
        leftMesh.setTexId(R.drawable.blade_trail_right);
        rightMesh.setTexId(R.drawable.blade_trail_left);
    }

    public void update(float dt)
    {
        if (life > 0.0f)
        {
            // Length grows by 15 maxLengths per second. At dt 0.016 each frame adds about 0.24 ×
            // maxLength.
            length += maxLength * dt * 15.0f;

            // The offset runs along the perpendicular to angle and is 0.6 of the current length.
            // The two sprites take opposite signs of it.
            float xOffset = (float)Math.cos(angle + 1.5707964f) * length * 0.6f;
            float yOffset = (float)Math.sin(angle + 1.5707964f) * length * 0.6f;

            xOffset = -xOffset;
            yOffset = -yOffset;

            leftMesh.setPosition(originX + xOffset, originY + yOffset);
            rightMesh.setPosition(originX - xOffset, originY - yOffset);

            leftMesh.setSize(maxLength, length);
            rightMesh.setSize(maxLength, length);

            life -= dt;

            // The factor is 20 × life, so it starts near 3 and goes above 1 for most of the life.
            // It reaches 1 at life 0.05 and 0 at expiry. Color and alpha both scale with it.
            float reverseLife = life * 20.0f;

            float r = colors[0] * reverseLife;
            float g = colors[1] * reverseLife;
            float b = colors[2] * reverseLife;

            leftMesh.setColor(r, g, b, reverseLife);
            rightMesh.setColor(r, g, b, reverseLife);

            leftMesh.render(1f);
            rightMesh.render(1f);
        }
    }

    /**
     * length sets both the sprite width and the starting height.
     */
    public void reset(float x, float y, float angle, float length, float[] colors)
    {
        leftMesh.setPosition(x, y, angle);
        rightMesh.setPosition(x, y, angle);
        originX = x;
        originY = y;
        this.angle = angle;
        this.colors = colors;
        maxLength = length;
        this.length = length;
        life = 0.15f;
    }
}
