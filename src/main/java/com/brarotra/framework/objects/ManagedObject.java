/*
 * Lifecycle base that registers itself with the UpdateManager when constructed and destroys itself
 * at most once through the no-argument update. That update sets destroyed, after which isDone
 * reports true, and runs onDestroy, which unregisters. Subclasses extend onDestroy and call super.
 * finalize runs the same update, so an object collected without being destroyed is torn down.
 */
package com.brarotra.framework.objects;

import com.brarotra.framework.updates.UpdateManager;
import com.brarotra.framework.updates.Updatable;

public abstract class ManagedObject implements Updatable
{
    private int id = -1;
    private boolean destroyed = false;
    private boolean persistent = false;

    protected void onDestroy()
    {
        unregister();
    }

    @Override
    public void setId(int id)
    {
        this.id = id;
    }

    public void setPersistent(boolean persistent) 
    {
        this.persistent = persistent;
    }
    
    @Override
    public void update() 
    {
        if (!destroyed)
        {
            destroyed = true;
            onDestroy();
        }
    }

    @Override
    public boolean isDone() 
    {
        return destroyed;
    }
    
    @Override
    public int getId() 
    {
        return id;
    }
    
    @Override
    public boolean isPersistent() 
    {
        return persistent;
    }

    public ManagedObject()
    {
        register();
    }
 
    @Override
    protected void finalize()
    {
        update();
    }
    
    public void unregister()
    {
        UpdateManager.getInstance().unregister(this);
    }
    
    public void register()
    {
        UpdateManager.getInstance().register(this);
    }
}
