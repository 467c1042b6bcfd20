/*
 * Checks that RingBuffer keeps insertion order from both ends across the wrap of its backing
 * array, and removes by index. It also checks the point at which an add is refused.
 */
package com.brarotra.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RingBufferTest
{
    @Test
    public void keepsOrderAcrossTheWrap()
    {
        RingBuffer buffer = new RingBuffer(4);
        buffer.addLast("b");
        // Buffer of 4. Adding b last and then a and z first gives z, a, b.
        buffer.addFirst("a");
        buffer.addFirst("z");
        assertEquals(3, buffer.size());
        assertEquals("z", buffer.get(0));
        assertEquals("b", buffer.get(2));
        assertEquals("b", buffer.peekLast());

        // Removing index 1 drops a, and b moves down to index 1.
        buffer.removeAt(1);
        assertEquals(2, buffer.size());
        assertEquals("b", buffer.get(1));

        buffer.removeLast();
        buffer.removeLast();
        buffer.removeLast();
        assertTrue(buffer.isEmpty());
    }

    @Test(expected = IllegalStateException.class)
    public void refusesToOverfill()
    {
        // Two adds to a buffer built with 2 are expected to throw IllegalStateException.
        RingBuffer buffer = new RingBuffer(2);
        buffer.addLast("a");
        buffer.addLast("b");
    }
}
