/*
 * Turns raw motion samples into tap events posted through TouchManager, keeping the last
 * ACTION_DOWN and the last tap as x, y, time triples.
 */
package com.brarotra.framework.touch;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.math.MathUtils;

/**
 * Derives SingleTap and DoubleTap from an ACTION_UP that follows an ACTION_DOWN.
 */
class TapDetector
{
    final TouchManager manager;
    private double[] lastDown;
    private double[] lastTap;

    private final int tapSlop;
    private final float tapTimeout;

    TapDetector(TouchManager manager)
    {
        this.manager = manager;
        this.tapTimeout = 300;
        // The slop is 4% of screen width: for example, 0.04 * 1080 = 43.2, truncated to 43 pixels.
        this.tapSlop = (int) (0.04f * GraphicsContext.getScreenWidth());

        lastDown = new double[3];
        lastTap = new double[3];
    }

    public void onTouch(int x, int y, int action)
    {
        final long now = SystemClock.elapsedRealtime();

        if (action == MotionEvent.ACTION_UP)
        {
            // A tap needs the finger to lift within tapSlop of where it went down and less than
            // 300 ms later.
            if (MathUtils.length((float) (x - lastDown[0]), (float) (y - lastDown[1])) < tapSlop &&
                    now - lastDown[2] < tapTimeout)
            {
                manager.postEvent(EventType.SingleTap, x, y);

                // A double tap lands within twice the slop of the previous tap and less than 600
                // ms after it. The SingleTap is posted first, and lastTap updates on every tap, so
                // a third quick tap posts another DoubleTap.
                if (MathUtils.length((float) (x - lastTap[0]), (float) (y - lastTap[1])) < (tapSlop * 2) &&
                        now - lastTap[2] < tapTimeout * 2)
                    manager.postEvent(EventType.DoubleTap, x, y);

                lastTap[0] = x;
                lastTap[1] = y;
                lastTap[2] = now;
            }
        }
        else if (action == MotionEvent.ACTION_DOWN)
        {
            lastDown[0] = x;
            lastDown[1] = y;
            lastDown[2] = now;
        }
    }
}
