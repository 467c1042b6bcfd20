/*
 * Checks that TouchManager queues keys and touches and hands them on only at a later dispatch. It
 * also checks that press and release pairs become SingleTap and DoubleTap events with the press x.
 * Each frame runs dispatch and then the event manager's processing, and Robolectric's clock is
 * moved by hand so that hold times and gaps between taps are exact.
 */
package com.brarotra.framework.touch;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.brarotra.framework.events.Event;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.PointEvent;
import com.brarotra.framework.graphics.GraphicsContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class TouchManagerTest
{
    private final List<String> taps = new ArrayList<>();
    private final List<Integer> keys = new ArrayList<>();

    @BeforeClass
    public static void loadRenderer()
    {
        // The native library is loaded once for the class, before any test runs.
        System.loadLibrary("ndk");
    }

    /**
     * One simulated frame: queued input is dispatched first, then events posted to EventManager
     * are delivered.
     */
    private void frame()
    {
        TouchManager.getInstance().dispatch();
        EventManager.getInstance().processEvents();
    }

    /**
     * A tap is a press (action 0) and a release (action 1) at the same point. Two frames run after
     * each, and the clock advances by holdMillis between them.
     */
    private void tap(int x, int y, long holdMillis)
    {
        TouchManager.getInstance().recordMotion(x, y, 0);
        frame();
        frame();
        ShadowSystemClock.advanceBy(Duration.ofMillis(holdMillis));
        TouchManager.getInstance().recordMotion(x, y, 1);
        frame();
        frame();
    }

    @Test
    public void tapsAndKeysReachTheirListenersOneDispatchLate()
    {
        GraphicsContext.getInstance().setWidth(1000);
        EventListener recorder = (Event e) -> taps.add(e.getType() + " " + (int) ((PointEvent) e).getX());
        EventManager.getInstance().register(EventType.SingleTap, recorder);
        EventManager.getInstance().register(EventType.DoubleTap, recorder);
        TouchManager.getInstance().addKeyHandler((int[] data, int count) -> {
            for (int i = 0; i < count; i++)
                keys.add(data[i]);
        });

        TouchManager.getInstance().recordKey(82);
        // Key 82 is not delivered on the first dispatch after it is recorded, only on the second.
        TouchManager.getInstance().dispatch();
        assertEquals(0, keys.size());
        TouchManager.getInstance().dispatch();
        assertEquals(List.of(82), keys);

        tap(100, 100, 50);
        assertEquals(List.of("SingleTap 100"), taps);

        // A second tap 200 ms later and 10 pixels away yields its own SingleTap and then a
        // DoubleTap at x 110.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        tap(110, 100, 50);
        assertEquals(List.of("SingleTap 100", "SingleTap 110", "DoubleTap 110"), taps);

        taps.clear();
        // After a 1000 ms gap, a 50 ms tap at 300 counts as a SingleTap. The 400 ms hold and the
        // press and release 100 pixels apart add no tap events.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        tap(300, 100, 50);
        tap(300, 100, 400);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        TouchManager.getInstance().recordMotion(300, 100, 0);
        TouchManager.getInstance().recordMotion(400, 100, 1);
        frame();
        frame();
        assertEquals(List.of("SingleTap 300"), taps);
    }
}
