/*
 * Renderable with its own EventRegistry whose subscriptions are explicit: add event types first,
 * then subscribe or unsubscribe this listener for each type.
 */
package com.brarotra.framework.objects;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;

public abstract class RenderableEventListener extends RenderableBase implements EventListener
{

    private EventRegistry eventRegistry = new EventRegistry();

    public void addEventType(EventType eventType)
    {
        eventRegistry.addEventType(eventType);
    }

    public void subscribe()
    {
        eventRegistry.subscribe(this);
    }

    public void unsubscribe()
    {
        eventRegistry.unsubscribe(this);
    }

}
