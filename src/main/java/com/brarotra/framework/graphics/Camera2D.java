/*
 * Keeps a 2D camera position and zoom over the engine's shared projection-view matrix, rebuilding
 * that matrix with a perspective frustum on apply and converting between screen and world
 * coordinates relative to the GraphicsContext size.
 */
package com.brarotra.framework.graphics;

import com.brarotra.ndk.graphics.ESMatrix;
import com.brarotra.ndk.graphics.ESMatrixUtils;
import com.brarotra.ndk.graphics.GameEngine;

public class Camera2D
{
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;

    private ESMatrix handle;
    private float x;
    private float y;
    private float zoom;
    private boolean needsUpdate;
    final GraphicsContext graphics;
    
    public Camera2D(GraphicsContext graphics)
    {
        this.graphics = graphics;
        zoom = 1f;
        handle = GameEngine.getInstance().getProjectViewMatrix();
    }
    
    private void applyFrustum(float x, float y, float width, float height)
    {
        // The near plane sits at six times the width, the far plane at four times near, and the
        // scene is pushed back to twice near, so the z=0 plane shows twice the near-plane extent;
        // apply passes half the view size, so the visible area there equals the full view.
        // Swapping the top and bottom bounds flips y to grow downward.
        float near = width * 6f;
        ESMatrixUtils.loadIdentity(handle);
        ESMatrixUtils.frustum(handle, -width / 2f, width / 2f, height / 2f, -height / 2f, near, near * 4f);
        ESMatrixUtils.translate(handle, -x, -y, -near * 2f);
    }
    
    private void updateBounds()
    {
        minX = toScreenX(0f);
        maxX = toScreenX(graphics.getWidth());
        minY = toScreenY(0f);
        maxY = toScreenY(graphics.getHeight());
    }
    
    public float toScreenX(float x)
    {
        // With width 480, zoom 1 and camera x 240, screen x 0 maps to 0; toWorldX applies the
        // inverse.
        return (x - graphics.width * 0.5f) * zoom + this.x;
    }
    
    public void apply()
    {
        applyFrustum(x, y, getViewWidth() * 0.5f, getViewHeight() * 0.5f);
    }
    
    public void setPosition(float x, float y)
    {
        this.x = x;
        this.y = y;
        apply();
        if (needsUpdate)
            updateBounds();
    }
    
    public float getViewWidth()
    {
        return zoom * graphics.width;
    }

    public float toScreenY(float y)
    {
        return (y - graphics.height * 0.5f) * zoom + this.y;
    }

    public float getViewHeight()
    {
        return zoom * graphics.height;
    }

    public float toWorldX(float x)
    {
        return (x - this.x) / zoom + graphics.width * 0.5f; 
    }

    public float toWorldY(float y)
    {
        return (y - this.y) / zoom + graphics.height * 0.5f; 
    }

    public ESMatrix getHandle()
    {
        return handle;
    }
}
