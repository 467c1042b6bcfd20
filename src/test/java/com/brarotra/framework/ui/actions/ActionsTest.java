/*
 * Checks timed actions on a bare Widget. MoveAction interpolates between two points and notifies
 * once. PathMoveAction walks segments with their own durations. RepeatAction, run through
 * ActionManager, replays a scale path a set number of times. The assertions read the widget's
 * centre and its private scale after each update.
 */
package com.brarotra.framework.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.ui.Widget;

import org.junit.Test;

public class ActionsTest
{
    /**
     * Counts listener calls. The test expects exactly one per completed action.
     */
    private int finished;
    private final Widget widget = new Widget() { };

    @Test
    public void timedMoveReachesItsEndThenNotifiesOnce()
    {
        MoveAction move = new MoveAction();
        move.setFrom(0, 0);
        move.setTo(100, 50);
        move.setDuration(2);
        move.bind(widget, node -> finished++);
        move.start();
        // One second of a two-second move puts x halfway: 50 of 100.
        move.update(1);
        assertEquals(50, widget.getCenterX(), 0.001f);
        // Overshooting by five seconds lands exactly on 100, 50 and fires the listener once. The
        // update after that does not fire it again.
        move.update(5);
        assertEquals(100, widget.getCenterX(), 0.001f);
        assertEquals(50, widget.getCenterY(), 0.001f);
        assertEquals(1, finished);
        assertTrue(move.isStopped());
        move.update(1);
        assertEquals(1, finished);
    }

    @Test
    public void pathMovesSegmentBySegment()
    {
        PathMoveAction path = new PathMoveAction();
        // Points (0,0), (10,0), (10,20) with segment times 1 and 2. At t=0.5, x is 5. At t=2, y is
        // halfway up the second segment, 10. At t=3 the path ends at y 20 and stops.
        path.setPath(new float[] { 0, 0, 10, 0, 10, 20 }, new float[] { 1, 2 });
        path.setTarget(widget);
        path.start();
        path.update(0.5f);
        assertEquals(5, widget.getCenterX(), 0.001f);
        path.update(0.5f);
        path.update(1);
        assertEquals(10, widget.getCenterY(), 0.001f);
        path.update(1);
        assertEquals(20, widget.getCenterY(), 0.001f);
        assertTrue(path.isStopped());
    }

    @Test
    public void repeatRunsItsInnerActionTheGivenTimesThroughTheManager()
    {
        PathScaleAction pulse = new PathScaleAction();
        // Scale goes from 1 to 2 over one second, so 0.5 seconds in it is 1.5. Three repeats take
        // three seconds.
        pulse.setValues(new float[] { 1, 2 }, new float[] { 1 });
        RepeatAction repeat = new RepeatAction();
        repeat.configure(pulse, 3);
        widget.setAction(repeat);
        repeat.setListener(node -> finished++);
        // Start is called twice, yet the repeat still stops at t=3 and notifies only once.
        widget.start();
        widget.start();

        ActionManager.INSTANCE.update(0.5f);
        assertEquals(1.5f, scaleOf(widget), 0.001f);
        ActionManager.INSTANCE.update(0.5f);
        ActionManager.INSTANCE.update(1);
        assertFalse(repeat.isStopped());
        ActionManager.INSTANCE.update(1);
        assertEquals(1, finished);
        assertTrue(repeat.isStopped());
        ActionManager.INSTANCE.update(1);
        assertEquals(1, finished);
    }

    /**
     * Reads Widget's private scale field by reflection. A missing field becomes an AssertionError,
     * so the test fails.
     */
    private static float scaleOf(Widget widget)
    {
        try
        {
            java.lang.reflect.Field field = Widget.class.getDeclaredField("scale");
            field.setAccessible(true);
            return field.getFloat(widget);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }
}
