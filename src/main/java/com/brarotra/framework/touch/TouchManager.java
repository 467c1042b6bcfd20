/*
 * Collects touch and key input and delivers it in batches through one shared instance.
 * recordMotion and recordKey append to the TouchBuffer at writeIndex. dispatch applies buffered
 * listener changes, then gives the keys and motion samples in the buffer at readIndex to key
 * handlers, touch listeners and the TapDetector, and swaps buffers. TapDetector posts its taps
 * back through postEvent, which recycles PointEvents from a fixed pool and enqueues them on
 * EventManager.
 */
package com.brarotra.framework.touch;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.PointEvent;

import java.util.ArrayList;
import java.util.LinkedList;

public final class TouchManager
{
    private static TouchManager instance = new TouchManager();

    public static TouchManager getInstance()
    {
        return instance;
    }

    private TouchBuffer[] buffers;
    private int writeIndex;
    private int readIndex;

    /**
     * Pool of PointEvents handed out in rotation by obtainFreeEvent; the constructor fills it with
     * 64.
     */
    private LinkedList freeEvents;
    private TapDetector tapDetector;

    /**
     * Additions and removals wait here until applyPendingChanges, so the listener lists never
     * change while dispatch walks them.
     */
    private LinkedList pendingAddTouchListeners;
    private LinkedList pendingRemoveTouchListeners;
    private ArrayList touchListeners;

    private LinkedList pendingAddKeyHandlers;
    private LinkedList pendingRemoveKeyHandlers;
    private ArrayList keyHandlers;

    /**
     * When true, recordKey and recordMotion discard input.
     */
    private boolean disabled;

    private TouchManager()
    {
        writeIndex = 0;
        // Writing starts in buffer 0 and reading in buffer 1, which is empty on the first
        // dispatch.
        readIndex = 1;

        pendingAddTouchListeners = new LinkedList();
        pendingRemoveTouchListeners = new LinkedList();
        touchListeners = new ArrayList();

        pendingAddKeyHandlers = new LinkedList();
        pendingRemoveKeyHandlers = new LinkedList();
        keyHandlers = new ArrayList();

        freeEvents = new LinkedList();

        tapDetector = new TapDetector(this);

        buffers = new TouchBuffer[2];
        buffers[writeIndex] = new TouchBuffer();
        buffers[readIndex] = new TouchBuffer();

        // Allocate free touch events
        initFreeEvents(64);
    }

    void postEvent(EventType type, float x, float y)
    {
        final PointEvent e = obtainFreeEvent();
        // reuse replaces the type and position, and obtainFreeEvent has already cleared the cancel
        // flag.
        e.reuse(type, x, y);

        EventManager.getInstance().enqueue(e);
    }

    private void applyPendingChanges()
    {
        // Additions run before removals, and the add and remove methods each drop the object from
        // the opposite list, so it is never in both.
        if (!pendingAddTouchListeners.isEmpty())
        {
            for (Object o : pendingAddTouchListeners)
            {
                if (!touchListeners.contains(o))
                    touchListeners.add(o);
            }

            pendingAddTouchListeners.clear();
        }

        if (!pendingRemoveTouchListeners.isEmpty())
        {
            for (Object o : pendingRemoveTouchListeners)
                touchListeners.remove(o);

            pendingRemoveTouchListeners.clear();
        }

        if (!pendingAddKeyHandlers.isEmpty())
        {
            for (Object o : pendingAddKeyHandlers)
            {
                if (!keyHandlers.contains(o))
                    keyHandlers.add(o);
            }

            pendingAddKeyHandlers.clear();
        }

        if (!pendingRemoveKeyHandlers.isEmpty())
        {
            for (Object o : pendingRemoveKeyHandlers)
                keyHandlers.remove(o);

            pendingRemoveKeyHandlers.clear();
        }
    }

    private PointEvent obtainFreeEvent()
    {
        // The head goes back on the tail, so the pool never shrinks and events are reused in
        // rotation: with 64 events, the 65th call returns the same object as the first.
        PointEvent e = (PointEvent) freeEvents.poll();
        e.setCancelled(false);

        freeEvents.add(e);
        return e;
    }

    public void recordKey(int key)
    {
        if (!disabled)
            buffers[writeIndex].addKey(key);
    }

    public void recordMotion(int x, int y, int action)
    {
        if (!disabled)
            buffers[writeIndex].addMotion(x, y, action);
    }

    public void addKeyHandler(KeyHandler kh)
    {
        if (kh != null)
        {
            if (!pendingAddKeyHandlers.contains(kh))
                pendingAddKeyHandlers.add(kh);

            // Adding cancels a pending removal, so the latest call wins.
            if (pendingRemoveKeyHandlers.contains(kh))
                pendingRemoveKeyHandlers.remove(kh);
        }
    }

    public void addTouchListener(TouchListener ml)
    {
        if (ml != null)
        {
            if (!pendingAddTouchListeners.contains(ml))
                pendingAddTouchListeners.add(ml);

            if (pendingRemoveTouchListeners.contains(ml))
                pendingRemoveTouchListeners.remove(ml);
        }
    }

    public void swapBuffers()
    {
        // Clear the read buffer (which is now the old buffer)
        buffers[readIndex].clear();

        int tempIndex = writeIndex;
        writeIndex = readIndex;
        readIndex = tempIndex;
    }

    public void initFreeEvents(int max)
    {
        // Discards the current pool, then refills it with max new events, each starting as
        // SingleTap at (0, 0) until reuse overwrites it.
        freeEvents.clear();

        for (int i = 0; i < max; i++)
            freeEvents.add(new PointEvent(EventType.SingleTap, 0, 0));
    }

    public void removeTouchListener(TouchListener ml)
    {
        if (ml != null)
        {
            if (!pendingRemoveTouchListeners.contains(ml))
                pendingRemoveTouchListeners.add(ml);

            if (pendingAddTouchListeners.contains(ml))
                pendingAddTouchListeners.remove(ml);
        }
    }

    public void dispatch()
    {
        // Handle changes and updates to our current set of input handling objects
        applyPendingChanges();

        // Handle key inputs
        if (getKeyCount() > 0)
        {
            // Each handler gets the whole key array plus the count; only the first count entries
            // hold keys from this batch.
            for (int i = 0; i < keyHandlers.size(); i++)
                ((KeyHandler) keyHandlers.get(i)).onKeys(getKeyData(), getKeyCount());
        }

        // Handle motion events
        final int[] data = getMotionData();
        final int count = getMotionCount();

        // Samples are handled in recorded order, and for each one every touch listener runs before
        // the TapDetector; the stride of 3 matches TouchBuffer.valuesPerEvent.
        for (int i = 0; i < count; i++)
        {
            for (int j = 0; j < touchListeners.size(); j++)
                ((TouchListener)touchListeners.get(j)).onTouch(
                        data[i * 3],
                        data[i * 3 + 1],
                        data[i * 3 + 2]);

            tapDetector.onTouch(data[i * 3],
                    data[i * 3 + 1],
                    data[i * 3 + 2]);
        }

        // Swapping last means input is delivered one dispatch later: samples written to buffer 0
        // before the first dispatch are skipped by it, since it reads empty buffer 1, and they
        // reach listeners on the second dispatch.
        swapBuffers();
    }

    /**
     * These getters read the buffer swapped out for reading, not the one receiving input now.
     */
    public int getKeyCount()
    {
        return buffers[readIndex].getKeyCount();
    }

    public int[] getKeyData()
    {
        return buffers[readIndex].getKeyData();
    }

    public int getMotionCount()
    {
        return buffers[readIndex].getMotionCount();
    }

    public int[] getMotionData()
    {
        return buffers[readIndex].getMotionData();
    }
}
