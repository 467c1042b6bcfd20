/*
 * Checks UpdateManager through a ManagedObject subclass that logs its update and destroy calls
 * into a shared list. Ids are handed out from 1, and freed ids are reused smallest first.
 * Unregistering destroys the object only at the next update. Shutdown spares persistent objects.
 */
package com.brarotra.framework.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.objects.ManagedObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The manager is a singleton, so test order matters. Name order runs the id test first, while ids
 * still start at 1, and that test shuts down afterwards to leave the manager empty.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UpdateManagerTest
{
    private static final List<String> log = new ArrayList<>();

    private static class Counted extends ManagedObject
    {
        final String name;

        Counted(String name)
        {
            this.name = name;
        }

        @Override
        public void update(float gameTime)
        {
            log.add(name);
        }

        @Override
        protected void onDestroy()
        {
            // The destroy is logged before the base class runs its own onDestroy.
            log.add(name + " destroyed");
            super.onDestroy();
        }
    }

    @Test
    public void idsAreReusedSmallestFirstAndDestroysWaitForFlush()
    {
        UpdateManager manager = UpdateManager.getInstance();
        Counted a = new Counted("a");
        Counted b = new Counted("b");
        Counted c = new Counted("c");
        assertEquals(1, a.getId());
        assertEquals(3, c.getId());

        manager.update(0.1f);
        assertEquals(List.of("a", "b", "c"), log);

        log.clear();
        // Unregistering only marks the objects. The next update destroys them in unregister order,
        // c then a, before the survivor b updates. Only then is a done, with id -1.
        c.unregister();
        a.unregister();
        assertFalse(a.isDone());
        manager.update(0.1f);
        assertEquals(List.of("c destroyed", "a destroyed", "b"), log);
        assertTrue(a.isDone());
        assertEquals(-1, a.getId());

        // The freed ids 1 and 3 are reused smallest first. The next new object after them gets 4.
        assertEquals(1, new Counted("d").getId());
        assertEquals(3, new Counted("e").getId());
        assertEquals(4, new Counted("f").getId());
        b.unregister();
        manager.shutdown();
    }

    @Test
    public void shutdownKeepsPersistentObjects()
    {
        UpdateManager manager = UpdateManager.getInstance();
        manager.shutdown();
        Counted kept = new Counted("kept");
        kept.setPersistent(true);
        Counted dropped = new Counted("dropped");
        manager.update(0.1f);
        log.clear();

        // Shutdown marks dropped done at once, but its onDestroy is logged only at the next
        // update. The persistent object keeps updating.
        manager.shutdown();
        assertTrue(dropped.isDone());
        assertFalse(kept.isDone());
        manager.update(0.1f);
        assertEquals(List.of("dropped destroyed", "kept"), log);
    }
}
