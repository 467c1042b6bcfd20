/*
 * Checks that RenderQueue draws in ascending priority order and skips duplicate adds. Adds and
 * removes made while a frame is being drawn take effect only from the next update. The recorded
 * names in drawn show both the order and the timing.
 */
package com.brarotra.framework.graphics;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RenderQueueTest
{
    private final List<String> drawn = new ArrayList<>();

    /**
     * Each test renderable appends its name to drawn and then runs onDraw. This lets a render call
     * change the queue in the middle of a frame.
     */
    private Renderable renderable(String name, Renderable.PRIORITY priority, Runnable onDraw)
    {
        return new Renderable()
        {
            @Override
            public void render(float deltaTime)
            {
                drawn.add(name);
                onDraw.run();
            }

            @Override
            public PRIORITY getPriority()
            {
                return priority;
            }
        };
    }

    @Test
    public void drawsLowestPriorityFirstAndAppliesChangesNextFrame()
    {
        RenderQueue queue = new RenderQueue();
        Renderable late = renderable("late", Renderable.PRIORITY.LOWEST, () -> { });
        Renderable top = renderable("top", Renderable.PRIORITY.HIGHEST, () -> { });
        Renderable[] self = new Renderable[1];
        self[0] = renderable("low", Renderable.PRIORITY.LOW, () -> {
            queue.add(late);
            queue.remove(top);
        });
        queue.add(top);
        queue.add(self[0]);
        // The renderable is added twice but is drawn only once per frame.
        queue.add(self[0]);

        // LOW draws before HIGHEST. The add of late and removal of top made inside low's render
        // don't show until the next frame.
        queue.update(0f);
        assertEquals(List.of("low", "top"), drawn);

        drawn.clear();
        queue.update(0f);
        assertEquals(List.of("late", "low"), drawn);

        drawn.clear();
        // Adding and then removing top before the next update leaves it out. Removing low leaves
        // only late.
        queue.add(top);
        queue.remove(top);
        queue.remove(self[0]);
        queue.update(0f);
        assertEquals(List.of("late"), drawn);
    }
}
