/*
 * Holds one particle's state, moves it each tick and draws it as a tinted square that fades with
 * its remaining life.
 */
package com.brarotra.framework.graphics.particles;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.ndk.graphics.Sprite2D;

public class Particle
{
    public boolean alive;
    public float life;
    public float fadeRate;

    public float red;
    public float green;
    public float blue;

    // position
    public float posX;
    public float posY;

    // velocity
    public float velX;
    public float velY;

    // acceleration
    public float accelX;
    public float accelY;
    
    public float size;
    
	public void update(float delta)
    {
		if (!alive)
			return;
        posX += velX * delta;
        posY += velY * delta;
        // Acceleration is added once per call, not scaled by delta.
        velX += accelX;
        velY += accelY;
        // fadeRate 0.5 with delta 0.1 removes 0.05 per call, so a fresh particle at life 1 dies
        // after 20 calls.
        life -= fadeRate * delta;
        if (life <= 0)
        	alive = false;
    }
	
	public void draw(Sprite2D renderer)
    {
		if (!alive)
			return;
		
		renderer.setPosition((int)GraphicsContext.toWorldX(posX), (int)GraphicsContext.toWorldY(posY));
		renderer.setSize((int)size, (int)size);
		// Colour and alpha both scale by life, so the particle darkens and turns transparent as it
		// fades.
		renderer.setColor(life * red, life * green, life * blue, life);
        renderer.render(1f);
    }
}
