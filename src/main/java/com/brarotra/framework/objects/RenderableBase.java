/*
 * Unmanaged counterpart of ManagedRenderable: it delegates priority and render-list membership to
 * a PriorityHolder and never registers with the UpdateManager.
 */
package com.brarotra.framework.objects;

import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.graphics.Renderable.PRIORITY;

public abstract class RenderableBase implements Renderable
{
    private PriorityHolder priorityHolder = new PriorityHolder();

    public void setRenderPriority(PRIORITY priority)
    {
        priorityHolder.setPriority(priority);
    }

    public void setRenderEnabled(boolean enabled)
    {
        priorityHolder.setRegistered(this, enabled);
    }

    @Override
    public PRIORITY getPriority()
    {
        return priorityHolder.getPriority();
    }
}
