/*
 * Mutable 2D vector with public components, changed in place by rotate and set.
 */
package com.brarotra.framework.math;

public final class Vector2 
{

    public float x;
    public float y;
    
    public Vector2(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
    
    public Vector2()
    {
    }
    
    /**
     * Rotates counterclockwise by angle radians with the standard rotation matrix; (1, 0) rotated
     * by π/2 gives about (0, 1).
     */
    public void rotate(float angle) 
    {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);

        float newX = x * cos - y * sin;
        float newY = x * sin + y * cos;

        x = newX;
        y = newY;
    }
    
    public void set(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
    
    public String toString()
    {
        return x + "," + y;
    }
}
