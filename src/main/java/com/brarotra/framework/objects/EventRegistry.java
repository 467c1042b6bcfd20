/*
 * Keeps an ordered list of event types and registers or unregisters one listener for each of them
 * with the EventManager singleton. A type added after subscribe is not registered until subscribe
 * is called again.
 */
package com.brarotra.framework.objects;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EventRegistry
{
    /**
     * Duplicates are kept, so a type added twice is passed to register twice on subscribe.
     */
    private List eventTypes = new LinkedList();

    public void addEventType(EventType eventType)
    {
        eventTypes.add(eventType);
    }

    public void subscribe(EventListener listener)
    {
        Iterator it = eventTypes.iterator();
        while (it.hasNext())
        {
            EventType eventType = (EventType) it.next();
            EventManager.getInstance().register(eventType, listener);
        }
    }

    public void unsubscribe(EventListener listener)
    {
        Iterator it = eventTypes.iterator();
        while (it.hasNext())
        {
            EventType eventType = (EventType) it.next();
            EventManager.getInstance().unregister(eventType, listener);
        }
    }
}
