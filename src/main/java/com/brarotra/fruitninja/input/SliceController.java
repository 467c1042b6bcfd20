/*
 * Turns touch input into blade strokes that slice food and trigger the slash sound. The touch
 * callbacks feed points into a shared GlowTrack, and they add to the stroke length and move the
 * last position. update advances the timers only while a finger is down: it judges stroke speed
 * for the slash sound and closes a stroke after it has been idle. render first clears the moved
 * flag and then dispatches touches, so moved reflects only this frame's accepted moves. It then
 * draws the trail and, only when slicing is active and something moved, asks FoodManager to check
 * the trail for hits.
 */
package com.brarotra.fruitninja.input;

import com.brarotra.framework.SceneObject;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.Renderable.PRIORITY;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.special.TrailEffect;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.ndk.glow.GlowTrack;

/**
 * Slice control
 */
public class SliceController extends SceneObject
{
    /**
     * Single shared controller; the constructor is private, so this is the only instance.
     */
    public static final SliceController instance = new SliceController();
    
    /**
     * Minimum accumulated stroke distance, in screen-scaled units, before update judges the
     * stroke's speed.
     */
    private static final float minSliceLength = GraphicsContext.scaledWidth(0.2f);
    /**
     * Speed threshold in scaled units per second that sliceLength / sliceTime must exceed for the
     * slash sound.
     */
    private static final float slashSpeedRatio = GraphicsContext.scaledWidth(2f);
    
    private GlowTrack glowTrail = new GlowTrack();
    
    private boolean active;
    
    private boolean touching;
    private boolean moved;
    private float lastX;
    private float lastY;
    
    private float sliceTime;
    private float sliceLength;
    private float idleTime;

    /**
     * Static initializers run in textual order, so this block runs after instance at the top has
     * been built and glowTrail created.
     */
    static
    {
        GlowTrack.initiate(R.drawable.blade_glow, GraphicsContext.scaledHeight(0.028f));
        GlowTrack.setFadeSpeed(0.3f);
    }
    
    /**
     * Configures the singleton as a persistent, rendered scene object drawn at high priority.
     */
    private SliceController()
    {
        setRenderPriority(PRIORITY.HIGH);
        setRenderEnabled(true);
        setPersistent(true);
    }
    
    @Override
    public void render(float deltaTime)
    {
        TrailEffect.INSTANCE.draw(deltaTime);
        
        // Cleared before dispatch so that onTouchMove, called from dispatch, sets it only for
        // moves in this frame.
        moved = false;
        TouchManager.getInstance().dispatch();
        
        TouchManager.getInstance().dispatch();
        glowTrail.render(deltaTime);
        
        // When inactive, touches are still processed and the trail still drawn, but no slice
        // checks run.
        if (!active)
            return;
        
        if (moved)
        {
            // A reported hit restarts the speed window, so the slash-sound measurement starts
            // fresh after each slice.
            if (FoodManager.INSTANCE.checkSlice(glowTrail, glowTrail.getId()))
            {
                sliceTime = 0;
                sliceLength = 0;
            }
        }
    }
    
    @Override
    protected void onTouchDown(int x, int y)
    {
        // Records the stroke start and makes it the reference point for the distance added in
        // onTouchMove.
        glowTrail.addPoint(x, y, false);
        lastX = x;
        lastY = y;
        touching = true;
    }
    
    @Override
    public void activate()
    {
        super.activate();
        
        // Resets all timers so a previous stroke's leftovers can't trigger a sound or close a
        // stroke, then enables slicing.
        idleTime = 0;
        sliceTime = 0;
        sliceLength = 0;
        active = true;
    }
    
    @Override
    public void update(float deltaTime)
    {
        // Nothing advances while no finger is down, so the timers only measure the current touch.
        if (touching)
        {
            idleTime += deltaTime;
            sliceTime += deltaTime;
            // a stroke that covered enough distance fast enough plays the slash sound
            if (sliceLength > minSliceLength && sliceTime > 0.1f)
            {
                // Example: 300 units over 0.12 s gives 2500 units per second, compared against
                // slashSpeedRatio; the window is reset whether or not the sound played.
                if (sliceLength / sliceTime > slashSpeedRatio)
                    FoodSounds.INSTANCE.playSlash(glowTrail.getId());
                sliceTime = 0;
                sliceLength = 0;
            }
            
            // after half a second without movement the current stroke is closed
            if (idleTime > 0.5f)
            {
                // The closed stroke is reported with the value returned by increaseId; idleTime is
                // reset so this fires at most once per half second of stillness.
                FoodManager.INSTANCE.onSliceResult(glowTrail.increaseId());
                idleTime = 0;
            }
        }
    }
    
    @Override
    protected void onTouchMove(int x, int y)
    {
        // A move counts only when addPoint returns true: only then is moved set, idleTime reset
        // and distance added.
        if (glowTrail.addPoint(x, y, false))
        {
            moved = true;
            idleTime = 0;
            // Example: from (100, 100) to (130, 140) adds length(30, 40) = 50.
            sliceLength += MathUtils.length(x - lastX, y - lastY);
            lastX = x;
            lastY = y;
        }
    }
    
    @Override
    protected void onTouchUp(int x, int y)
    {
        glowTrail.addPoint(x, y, true);
        // Touch up reports the result under the current id without increasing it, unlike the idle
        // path in update.
        FoodManager.INSTANCE.onSliceResult(glowTrail.getId());
        sliceTime = 0;
        sliceLength = 0;
        touching = false;
    }
    
    /**
     * Only gates slice checks in render; update, touch handling and trail drawing continue either
     * way.
     */
    public void setActive(boolean active)
    {
        this.active = active;
    }
    
    public GlowTrack getGlowTrail()
    {
        return glowTrail;
    }
}
