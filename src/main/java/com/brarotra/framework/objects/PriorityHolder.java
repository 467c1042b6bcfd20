/*
 * Stores a render priority, MIDDLE by default, and adds a renderable to or removes it from the
 * GraphicsContext singleton. setRegistered does not pass the priority along.
 */
package com.brarotra.framework.objects;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.graphics.Renderable.PRIORITY;

public class PriorityHolder
{

    protected PRIORITY priority = PRIORITY.MIDDLE;

    public PRIORITY getPriority()
    {
        return priority;
    }

    public void setPriority(PRIORITY priority)
    {
        this.priority = priority;
    }

    public void setRegistered(Renderable renderable, boolean registered)
    {
        if (registered)
        {
            GraphicsContext.getInstance().addRenderable(renderable);
        } else
        {
            GraphicsContext.getInstance().removeRenderable(renderable);
        }
    }

}
