package com.brarotra.framework.graphics;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RenderQueueTest
{
    private final List<String> drawn = new ArrayList<>();

    private Renderable renderable(String name, Renderable.PRIORITY priority, Runnable onDraw)
    {
        return new Renderable()
        {
            @Override
            public void update2(float deltaTime)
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
            queue.add2(late);
            queue.remove2(top);
        });
        queue.add2(top);
        queue.add2(self[0]);
        queue.add2(self[0]);

        queue.update(0f);
        assertEquals(List.of("low", "top"), drawn);

        drawn.clear();
        queue.update(0f);
        assertEquals(List.of("late", "low"), drawn);

        drawn.clear();
        queue.add2(top);
        queue.remove2(top);
        queue.remove2(self[0]);
        queue.update(0f);
        assertEquals(List.of("late"), drawn);
    }
}
