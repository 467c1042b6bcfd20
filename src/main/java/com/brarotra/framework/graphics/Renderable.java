package com.brarotra.framework.graphics;

public interface Renderable
{
    /**
     * Ordinals index the render queue buckets, which are updated in declaration order, LOWEST
     * first.
     */
    public enum PRIORITY
    {
        /**
         * Lowest priority 
         */
        LOWEST,
        /**
         * Low renderable priority.
         */
        LOW,
        /**
         * Middle renderable priority.
         */
        MIDDLE,
        /**
         * High renderable priority.
         */
        HIGH,
        /**
         * Highest renderable priority.
         */
        HIGHEST,
    }
    
    void render(float deltaTime);
    /**
     * Get render priority.
     * @return render priority
     */
    PRIORITY getPriority();
}
