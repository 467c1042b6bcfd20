/*
 * Tests EventManager's queueing rules on the shared singleton. Registration changes and posted
 * events are checked at processEvents; an event posted during dispatch must wait for the next
 * call; a cancelled event must not reach later listeners; cancelAll must drop queued events; and a
 * destroyed SceneObject must stop receiving events. Because every test uses the same instance,
 * most of them unregister their listeners and process once more at the end.
 */
package com.brarotra.framework.events;

import static org.junit.Assert.assertEquals;

import com.brarotra.framework.SceneObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class EventManagerTest
{
    /**
     * This is the singleton, so state carries over from one test to the next.
     */
    private final EventManager manager = EventManager.getInstance();

    /** A scene object's destroy step reaches the touch manager, which asks the renderer. */
    @BeforeClass
    public static void loadRenderer()
    {
        System.loadLibrary("ndk");
    }

    private static class Recorder implements EventListener
    {
        final List<EventType> seen = new ArrayList<>();

        @Override
        public void onEvent(Event e)
        {
            seen.add(e.getType());
        }
    }

    @Test
    public void registrationWaitsForProcessAndLastCallWins()
    {
        Recorder recorder = new Recorder();
        // Register then unregister before one process call: the later call wins and the listener
        // misses the event.
        manager.register(EventType.Restart, recorder);
        manager.unregister(EventType.Restart, recorder);
        manager.postEvent(EventType.Restart);
        manager.processEvents();
        assertEquals(0, recorder.seen.size());

        // The reverse order leaves the listener registered, so it sees exactly one event.
        manager.unregister(EventType.Restart, recorder);
        manager.register(EventType.Restart, recorder);
        manager.postEvent(EventType.Restart);
        manager.processEvents();
        assertEquals(1, recorder.seen.size());
        manager.unregister(EventType.Restart, recorder);
        // Applies the final unregister so the listener does not stay on the singleton.
        manager.processEvents();
    }

    @Test
    public void eventsPostedDuringDispatchWaitOneCall()
    {
        final Recorder recorder = new Recorder();
        // Posts TimeOut from inside the LevelFailed dispatch.
        EventListener poster = e -> manager.postEvent(EventType.TimeOut);
        manager.register(EventType.LevelFailed, poster);
        manager.register(EventType.TimeOut, recorder);
        manager.postEvent(EventType.LevelFailed);
        manager.processEvents();
        // The TimeOut posted during dispatch is not delivered in the same call, only in the next
        // one.
        assertEquals(0, recorder.seen.size());
        manager.processEvents();
        assertEquals(1, recorder.seen.size());
        manager.unregister(EventType.LevelFailed, poster);
        manager.unregister(EventType.TimeOut, recorder);
        manager.processEvents();
    }

    @Test
    public void cancelStopsDelivery()
    {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        EventListener canceller = e -> e.setCancelled(true);
        // Delivery follows registration order here: first sees the event, the canceller stops it,
        // and second never gets it.
        manager.register(EventType.Button, first);
        manager.register(EventType.Button, canceller);
        manager.register(EventType.Button, second);
        manager.postEvent(EventType.Button);
        manager.processEvents();
        assertEquals(1, first.seen.size());
        assertEquals(0, second.seen.size());

        manager.postEvent(EventType.Button);
        // cancelAll drops the queued event, so first stays at one.
        manager.cancelAll();
        manager.processEvents();
        assertEquals(1, first.seen.size());
    }

    @Test
    public void aSceneObjectsEventsEndWhenItIsDestroyed()
    {
        final Recorder recorder = new Recorder();
        SceneObject object = new SceneObject()
        {
            {
                // The initializer block subscribes through the object's own registry, as a
                // subclass would.
                eventRegistry.addEventType(EventType.Restart);
                eventRegistry.subscribe(this);
            }

            @Override
            public void onEvent(Event e)
            {
                recorder.onEvent(e);
            }
        };
        manager.postEvent(EventType.Restart);
        manager.processEvents();
        // The test treats update() as the point where the object is destroyed, so the second
        // Restart must not arrive.
        object.update();
        manager.postEvent(EventType.Restart);
        manager.processEvents();
        // A second call covers any delivery that one call defers, as the dispatch test shows.
        manager.processEvents();
        assertEquals(1, recorder.seen.size());
    }
}
