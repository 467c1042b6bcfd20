/*
 * Managed renderable that also listens for events; on destroy it first unsubscribes from every
 * type in its registry, then continues the parent teardown.
 */
package com.brarotra.framework.objects;

import com.brarotra.framework.events.EventListener;

/*
 * Managed renderable object with event listener 
 */
public abstract class ManagedEventListener extends ManagedRenderable implements EventListener
{
    protected EventRegistry eventRegistry = new EventRegistry();

    @Override
    protected void onDestroy()
    {
        eventRegistry.unsubscribe(this);
        super.onDestroy();
    }
}
