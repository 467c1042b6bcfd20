/*
 * Managed object that can be drawn. A PriorityHolder stores its render priority and adds it to or
 * removes it from the GraphicsContext. Destruction removes it from rendering before unregistering
 * it from updates.
 */
package com.brarotra.framework.objects;

import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.graphics.Renderable.PRIORITY;
import com.brarotra.framework.math.Vector2;

/*
 * Managed renderable object 
 */
public abstract class ManagedRenderable extends ManagedObject implements Renderable
{
    /**
     * Position starts at (0, 0).
     */
    protected Vector2 position = new Vector2();
    private PriorityHolder priorityHolder = new PriorityHolder();

    @Override
    protected void onDestroy()
    {
        setRenderEnabled(false);
        super.onDestroy();
    }

    public void setRenderPriority(PRIORITY priority)
    {
        priorityHolder.setPriority(priority);
    }

    @Override
    public PRIORITY getPriority()
    {
        return priorityHolder.getPriority();
    }

    public void setRenderEnabled(boolean enabled)
    {
        priorityHolder.setRegistered(this, enabled);
    }
}
