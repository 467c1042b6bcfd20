/*
 * Queues events and delivers them to listeners registered per event type, through one shared
 * instance. Events enter the queue at writeIndex through enqueue or postEvent. processEvents first
 * applies registration changes held in two PendingBatch objects, then flips writeIndex and drains
 * the other queue, so events raised during dispatch wait for the next call. cancelAll marks every
 * queued event cancelled, so dispatch calls none of its listeners.
 */
package com.brarotra.framework.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public final class EventManager
{
    private static EventManager instance = new EventManager();

    public static EventManager getInstance()
    {
        return instance;
    }

    private PendingBatch pendingAdds = new PendingBatch();
    private PendingBatch pendingRemoves = new PendingBatch();

    // Double-buffered event queue
    private final int queueCount = 2;
    private int writeIndex;
    /**
     * Maps each EventType to an ArrayList of listeners in registration order, without duplicates;
     * a list emptied by removals stays in the map.
     */
    private HashMap listeners = new HashMap();
    private LinkedList[] queues;

    private EventManager()
    {
        queues = new LinkedList[queueCount];

        for (int i = 0; i < queueCount; i++)
            queues[i] = new LinkedList();
    }

    private void dispatch(Event e)
    {
        final ArrayList listenersForCurrentEvent = (ArrayList) listeners.get(e.getType());

        // Broadcast to any listeners
        if (listenersForCurrentEvent != null)
        {
            // The cancel flag is checked before each call, so a listener that cancels the event
            // stops the later ones from seeing it; a type with no list is dropped.
            for (int i = 0; i < listenersForCurrentEvent.size() && !e.isCancelled(); i++)
                ((EventListener) listenersForCurrentEvent.get(i)).onEvent(e);
        }
    }

    private void addListenerNow(EventType type, EventListener listener)
    {
        if (listeners.containsKey(type))
        {
            if (!((ArrayList) listeners.get(type)).contains(listener))
                ((ArrayList) listeners.get(type)).add(listener);
        }
        else
        {
            listeners.put(type, new ArrayList());
            ((ArrayList) listeners.get(type)).add(listener);
        }
    }

    private void flushPending()
    {
        // Handle any changes to the lists of event listeners
        if (!pendingAdds.types.isEmpty())
        {
            // Adds run before removes, and register and unregister each drop the pair from the
            // opposite batch, so a pair is never in both.
            for (int i = 0; i < pendingAdds.types.size(); i++)
                addListenerNow((EventType) pendingAdds.types.get(i), (EventListener) pendingAdds.listeners.get(i));

            pendingAdds.clear();
        }

        if (!pendingRemoves.types.isEmpty())
        {
            for (int i = 0; i < pendingRemoves.types.size(); i++)
                removeListenerNow((EventType) pendingRemoves.types.get(i), (EventListener) pendingRemoves.listeners.get(i));

            pendingRemoves.clear();
        }
    }

    private void removeListenerNow(EventType type, EventListener listener)
    {
        if (listeners.containsKey(type))
            ((ArrayList) listeners.get(type)).remove(listener);
    }


    public void postEvent(EventType type)
    {
        enqueue(new Event(type));
    }

    public void register(EventType type, EventListener listener)
    {
        pendingAdds.add(type, listener);
        // The latest register or unregister for a pair wins, and it takes effect at the next
        // processEvents.
        pendingRemoves.remove(type, listener);
    }

    public void enqueue(Event e)
    {
        queues[writeIndex].add(e);
    }

    public void processEvents()
    {
        // flush pending changes
        flushPending();

        int readIndex = writeIndex;
        // Flipping before draining sends events enqueued by listeners to the other queue: with
        // writeIndex 0, queue 0 is drained and a new event lands in queue 1 for the next call.
        writeIndex = (writeIndex + 1) % queueCount;
        LinkedList queueContainer = queues[readIndex];

        Event e = (Event) queueContainer.poll();

        while (e != null)
        {
            dispatch(e);
            e = (Event) queueContainer.poll();
        }
    }

    public void unregister(EventType type, EventListener listener)
    {
        pendingRemoves.add(type, listener);
        pendingAdds.remove(type, listener);
    }

    public void cancelAll()
    {
        for (LinkedList events : queues)
        {
            for (Object e : events)
                ((Event) e).setCancelled(true);
        }
    }
}
