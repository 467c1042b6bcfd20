/*
 * Holds pending (event type, listener) pairs as two parallel lists, where entry i of types belongs
 * with entry i of listeners.
 */
package com.brarotra.framework.events;

import java.util.LinkedList;

class PendingBatch
{
    public LinkedList types = new LinkedList();
    public LinkedList listeners = new LinkedList();

    public PendingBatch()
    {

    }

    public void clear()
    {
        types.clear();
        listeners.clear();
    }

    public void add(EventType type, EventListener listener)
    {
        // A pair already present is skipped, so each pair is held at most once.
        for (int i = 0; i < types.size(); i++)
        {
            if (types.get(i).equals(type) && listeners.get(i).equals(listener))
                return;
        }

        types.add(type);
        listeners.add(listener);
    }


    public void remove(EventType type, EventListener listener)
    {
        for (int i = 0; i < types.size(); i++)
        {
            if (types.get(i).equals(type) && listeners.get(i).equals(listener))
            {
                // Removing at the same index in both lists keeps them aligned; add rejects
                // duplicates, so at most one entry matches.
                types.remove(i);
                listeners.remove(i);
                break;
            }
        }
    }
}
