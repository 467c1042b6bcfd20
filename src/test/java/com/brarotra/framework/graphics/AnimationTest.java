/*
 * Checks two frame-stepping types. FrameCounter stops, loops or bounces at its edges, depending on
 * its flags. Animation reads its position back from its frames. Each assert pins the value that a
 * given sequence of tick or update calls must leave behind.
 */
package com.brarotra.framework.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnimationTest
{
    @Test
    public void counterStopsLoopsOrBouncesAtItsEdges()
    {
        FrameCounter counter = new FrameCounter();
        counter.setMinFrame(0);
        counter.setMaxFrame(3);
        // A 0.1 step returns false and leaves the frame alone. The following 0.35 step returns
        // true and moves to frame 1.
        assertFalse(counter.tick(0.1f));
        assertTrue(counter.tick(0.35f));
        assertEquals(1, counter.getFrame());
        counter.tick(0.2f);
        counter.tick(0.2f);
        assertEquals(2, counter.getFrame());
        assertTrue(counter.isFinished());
        assertFalse(counter.tick(1));

        // Clearing the finished flag and turning looping on lets the counter move again. The next
        // step wraps from 2 to frame 0 instead of stopping.
        counter.setFinished(false);
        counter.setLoop(true);
        counter.tick(0.2f);
        assertEquals(0, counter.getFrame());

        counter.setPingPong(true);
        // With ping-pong on, frame 2 holds for one tick and then the counter walks back to 1
        // rather than wrapping.
        counter.setFrame(2);
        counter.tick(0.2f);
        assertEquals(2, counter.getFrame());
        counter.tick(0.2f);
        assertEquals(1, counter.getFrame());
    }

    @Test
    public void animationPositionFollowsItsFrames()
    {
        Animation animation = new Animation();
        animation.setPosition(1.47f);
        // The position set and the one read back differ: 1.47 reads as 1.46. Once finished, a
        // further update leaves it at 1.48.
        assertEquals(1.46f, animation.getPosition(), 0.0001f);
        animation.update(0.2f);
        assertEquals(1.48f, animation.getPosition(), 0.0001f);
        animation.update(0.2f);
        assertTrue(animation.isFinished());
        assertEquals(1.48f, animation.getPosition(), 0.0001f);
    }
}
