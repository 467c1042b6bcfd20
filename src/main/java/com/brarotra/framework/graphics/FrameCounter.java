/*
 * Steps an integer frame between minFrame inclusive and maxFrame exclusive: tick accumulates
 * elapsed time and calls advance once an interval has passed, and advance either stops, bounces or
 * wraps at each end depending on loop and pingPong.
 */
package com.brarotra.framework.graphics;

public class FrameCounter
{
    private int frame;
    private int minFrame;
    private int maxFrame;
    private boolean loop;
    private boolean finished;
    private boolean reversed;
    private boolean pingPong;
    
    private float interval = 0.1f;
    private float elapsed;
    /**
     * Moves one frame in the current direction and restarts elapsed from zero, so leftover time
     * from tick is discarded.
     */
    public void advance()
    {
        elapsed = 0;
        if (!reversed)
        {
            frame++;
            if (frame < maxFrame)
                return;

            // Without loop the counter clamps to its last valid frame and sets finished, so tick
            // returns false from then on.
            if (!loop)
            {
                // Stop the animation.
                frame = maxFrame - 1;
                finished = true;
            }
            else if(pingPong)
            {
                // Ping-pong shows each end frame twice: with min 0 and max 3 the sequence is 0, 1,
                // 2, 2, 1, 0, 0, 1.
                frame = maxFrame - 1;
                reversed = true;
            }
            else
                frame = minFrame;
        }
        else
        {
            frame--;
            if (frame >= minFrame)
                return;
            
            if (!loop)
            {
                frame = minFrame;
                finished = true;
            }
            else if(pingPong)
            {
                frame = minFrame;
                reversed = false;
            }
            else
                frame = maxFrame - 1;
        }
    }

    public void setMaxFrame(int maxFrame)
    {
        this.maxFrame = maxFrame;
    }

    public void setLoop(boolean loop)
    {
        this.loop = loop;
    }

    public boolean tick(float deltaTime)
    {
        if (finished)
            return false;
        
        boolean changed = false;
        elapsed +=  deltaTime;
        // The test is strict, so elapsed exactly equal to interval does not yet advance; a true
        // return means the frame moved.
        if (elapsed > interval)
        {
            // Advance at most one frame, dropping any extra whole intervals
            while(elapsed > interval)
                elapsed -= interval;
            advance();
            changed = true;
        }
        return changed;
    }

    public void setInterval(float interval)
    {
        this.interval = interval;
    }

    public void setMinFrame(int minFrame)
    {
        this.minFrame = minFrame;
    }

    public void setFinished(boolean finished)
    {
        // Clearing elapsed makes a resumed counter wait a full interval before its next step;
        // frame and direction are left as they were.
        this.elapsed = 0;
        this.finished = finished;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public int getFrame()
    {
        return frame;
    }

    public void setFrame(int frame)
    {
        this.frame = frame;
    }

    public void setPingPong(boolean pingPong)
    {
        this.pingPong = pingPong;
    }
}
