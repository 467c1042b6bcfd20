package com.brarotra.fruitninja.hud;

import static org.junit.Assert.assertEquals;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.fruitninja.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest
{
    @Test
    public void timeOutIsPostedOnceWhenTheLastSecondRunsOut()
    {
        // The activity loads the native renderer that the timer's digits draw with.
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Float> postedAt = new ArrayList<>();
        float[] clock = { 0 };
        EventManager.getInstance().register(EventType.TimeOut, event -> postedAt.add(clock[0]));
        CountdownTimer timer = new CountdownTimer();
        timer.setTime(3.5f);
        while (clock[0] < 6)
        {
            clock[0] += 0.25f;
            timer.render(0.25f);
            EventManager.getInstance().processEvents();
        }
        // 3.5 counts from 3: after 2.25 s less than one second is left; later frames post nothing.
        assertEquals(List.of(2.25f), postedAt);

        // One long frame (a stall, a resume) that overshoots by more than a second still ends it.
        timer.setTime(3.5f);
        timer.render(5f);
        EventManager.getInstance().processEvents();
        assertEquals(2, postedAt.size());
    }
}
