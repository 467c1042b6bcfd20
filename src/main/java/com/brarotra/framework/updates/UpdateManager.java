/*
 * Singleton that assigns ids to Updatables and drives them with the game time. register and
 * unregister queue work that flush applies at the start of each update, so an object registered
 * during a pass is first updated on the next one. Destroyed objects are removed and receive the
 * no-argument update that ends them. Their ids go to a pool that allocateId reuses, smallest
 * first.
 */
package com.brarotra.framework.updates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

/**
 * Objects are registered with and destroyed through an instance of this class.
 * Clients can call the update() method to cause all registered agents to be
 * updated. (The update will occur on whatever thread has called the method).
 *
 */
public final class UpdateManager 
{
    private static UpdateManager instance = new UpdateManager();
    public static UpdateManager getInstance()
    {
        return instance;
    }

    private int nextId = 1;
    private boolean started;
    private LinkedList pendingAdd = new LinkedList();
    private LinkedList pendingDestroy = new LinkedList();
    private LinkedList pendingRemoval = new LinkedList();
    private TreeSet<Integer> freeIds = new TreeSet<Integer>();
    /**
     * Maps id to object for every added object; objects holds the same entries in update order.
     */
    private HashMap idToObject = new HashMap();
    private ArrayList<Updatable> objects = new ArrayList<Updatable>();

    private UpdateManager()
    {
        
    }
    
    private void releaseId(int id) 
    {
        if (id != -1)
        {
            freeIds.add(id);
        }
    }

    private Updatable removeById(int id) 
    {
        Updatable obj = (Updatable) idToObject.remove(id);
        if (obj != null)
            objects.remove(obj);

        return obj;
    }

    private boolean isRegistered(Updatable obj) 
    {
        return idToObject.containsKey(obj.getId());
    }

    private void addObject(final Updatable obj) 
    {
        if (obj == null || idToObject.containsKey(obj.getId()))
            return;

        objects.add(obj);
        idToObject.put(obj.getId(), obj);
    }

    /**
     * Applies the queues in order: additions, then removals, which only drop the object and free
     * its id, then destructions, which also call the no-argument update.
     */
    private void flush()
    {
        if (!pendingAdd.isEmpty()) {
            Iterator iterator = pendingAdd.iterator();
            while (iterator.hasNext()) 
            {
                Updatable obj = (Updatable) iterator.next();
                addObject(obj);
            }
            pendingAdd.clear();
        }

        if (!pendingRemoval.isEmpty()) 
        {
            Iterator iterator = pendingRemoval.iterator();
            while (iterator.hasNext())
            {
                Updatable obj = (Updatable) iterator.next();
                if (obj != null)
                {
                    int id = obj.getId();
                    removeById(id);
                    obj.setId(-1);
                    releaseId(id);
                }
            }

            pendingRemoval.clear();
        }

        // Polls until empty, so an object queued for destruction while another is being destroyed
        // is handled in this same pass.
        while (pendingDestroy.size() > 0) 
        {
            Updatable obj = (Updatable) pendingDestroy.poll();
            if (obj != null)
            {
                int id = obj.getId();
                removeById(id);
                obj.update();
                obj.setId(-1);
                releaseId(id);
            }
        }
    }

    public void update(final float gameTime) 
    {
        flush();
        for (int i = 0; i < objects.size(); i++)
        {
            Updatable obj = objects.get(i);
            obj.update(gameTime);
        }
    }

    /**
     * Ignores null, finished objects, objects already holding an id, and objects already added or
     * queued; otherwise it assigns the id now and adds the object at the next flush.
     */
    public void register(Updatable obj) 
    {
        if (obj == null || obj.isDone() || obj.getId() != -1)
            return;

        if (isRegistered(obj) || pendingAdd.contains(obj))
            return;

        obj.setId(allocateId());
        pendingAdd.add(obj);
    }

    public void start()
    {
        if (!started)
        {
            started = true;
        }
    }

    /**
     * A registered object is queued for destruction once. An object not yet added is ended
     * immediately: its id is freed, it receives the no-argument update, its id is reset to -1, and
     * it leaves the pending queues.
     */
    public void unregister(Updatable obj) 
    {
        if (obj == null)
            return;

        if (idToObject.containsKey(obj.getId())) 
        {
            if (!pendingDestroy.contains(obj))
                pendingDestroy.add(obj);
        } else 
        {
            releaseId(obj.getId());
            obj.update();
            obj.setId(-1);
            pendingAdd.remove(obj);
            pendingRemoval.remove(obj);
        }
    }

    
    /**
     * Destroys every non-persistent object, then empties all queues; persistent objects stay
     * registered.
     */
    public void shutdown()
    {
        flush();
        for (int i = 0; i < objects.size(); i++)
        {
            if (!objects.get(i).isPersistent())
                unregister(objects.get(i));
        }
        flush();
        pendingAdd.clear();
        pendingRemoval.clear();
        pendingDestroy.clear();
    }
    
    /**
     * With freeIds {3, 7} and nextId 9 this returns 3; with no freed ids it returns 9 and advances
     * nextId to 10.
     */
    public int allocateId() 
    {
        int result;
        if (freeIds.size() > 0) 
        {
            result = freeIds.first();
            freeIds.remove(result);
        } else 
        {
            result = nextId;
            nextId++;
        }
        return result;
    }
}
