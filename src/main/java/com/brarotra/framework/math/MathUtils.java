/*
 * Static helpers for wrapping angles, uniform random numbers drawn from Math.random, and 2D vector
 * length.
 */
package com.brarotra.framework.math;

public final class MathUtils {

    private static float[] buffer2 = new float[2];
    private static float[] buffer4a = new float[4];
    private static float[] buffer4b = new float[4];

    /**
     * Wraps into [-π, π) by adding or subtracting 2π repeatedly; for example 4 becomes about
     * -2.283.
     */
    public static float normalizeAngle(float angle) 
    {
        while (angle < -(float) Math.PI) 
        {
            angle += 2 * (float) Math.PI;
        }
        while (angle >= (float) Math.PI) 
        {
            angle -= 2 * (float) Math.PI;
        }
        return angle;
    }

    public static float randomFloatInRange(float start, float end) 
    {
        return (float) (Math.random() * (end - start)) + start;
    }

    public static int randomIntBelow(int below) 
    {
        return randomIntInRange(0, below);
    }
    
    /**
     * End is exclusive: for start 2 and end 5, Math.random()*3 lies in [0, 3), truncates to 0 to
     * 2, and gives 2 to 4.
     */
    public static int randomIntInRange(int start, int end) 
    {
        return (int) (Math.random() * (end - start)) + start;
    }

    public static float randomFloatBelow(float limit) {
        return (float) (Math.random() * limit);
    }


    public static float length(float dx, float dy)
    {
        return (float)Math.sqrt(dx * dx + dy * dy);
    }
}
