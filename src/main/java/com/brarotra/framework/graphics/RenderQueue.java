/*
 * Keeps one list per Renderable.PRIORITY value, indexed by ordinal, and update renders the lists
 * from LOWEST to HIGHEST so higher-priority renderables are drawn later. Requests wait in two
 * pending lists until update applies them, and within a bucket renderables are rendered in the
 * order they were applied.
 */
package com.brarotra.framework.graphics;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Adds and removals are queued and applied at the start of update, so render may call them
 * without disturbing the bucket loops.
 */
final class RenderQueue
{
    private ArrayList[] buckets;
    private LinkedList pendingAdd = new LinkedList();
    private LinkedList pendingRemove = new LinkedList();
    
    @SuppressWarnings("unchecked")
    public RenderQueue()
    {
        buckets = new ArrayList[Renderable.PRIORITY.values().length];
        for (int i = 0; i < buckets.length; i++)
        {
            buckets[i] = new ArrayList();
        }
    }
    
    private void flushPending()
    {
        // Adds run before removes, and contains skips a renderable already in its bucket so it is
        // never listed twice. A renderable's priority must not change while queued, because both
        // steps and contains look only in the bucket of its current priority.
        if (!pendingAdd.isEmpty())
        {
            for (Renderable renderable = (Renderable) pendingAdd.poll(); renderable != null; renderable =  (Renderable) pendingAdd.poll())
            {
                if (!contains(renderable))
                    buckets[renderable.getPriority().ordinal()].add(renderable);
            }
        }
        
        if (!pendingRemove.isEmpty())
        {
            for (Renderable renderable = (Renderable) pendingRemove.poll(); renderable != null; renderable =  (Renderable) pendingRemove.poll())
            {
                buckets[renderable.getPriority().ordinal()].remove(renderable);
            }
        }
    }
    
    public void update(float deltaTime)
    {
        flushPending();
        
        for (int i = 0; i < buckets.length; i++)
        {
            ArrayList bucket = buckets[i];
            // Size is re-read each pass; render callbacks cannot shrink a bucket here because
            // their requests wait for the next flush.
            for (int j = 0; j < bucket.size(); j++)
            {
                Renderable r = (Renderable)bucket.get(j);
                r.render(deltaTime);
            }
        }
    }

    public void add(Renderable renderable)
    {
        if (renderable == null)
            return;
        
        // The later of add and remove wins, because each cancels a pending opposite request for
        // the same renderable.
        if (!pendingAdd.contains(renderable))
            pendingAdd.add(renderable);
        if (pendingRemove.contains(renderable))
            pendingRemove.remove(renderable);
    }

    public void remove(Renderable renderable)
    {
        if (renderable == null)
            return;
        
        // Mirrors add, so add then remove before the next update leaves only the removal pending.
        if (!pendingRemove.contains(renderable))
            pendingRemove.add(renderable);
        if (pendingAdd.contains(renderable))
            pendingAdd.remove(renderable);
        
    }

    public boolean contains(Renderable renderable)
    {
        // Looks only at applied buckets, not at pending requests, and a null argument throws
        // NullPointerException.
        return buckets[renderable.getPriority().ordinal()].contains(renderable);
    }
}
