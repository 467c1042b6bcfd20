/*
 * Drives a position value by stepping a FrameCounter: setLayout turns position bounds into frame
 * bounds by dividing by frameSize, update ticks the counter until it finishes, and getPosition
 * multiplies the current frame back by frameSize.
 */
package com.brarotra.framework.graphics;

public class Animation
{
    private FrameCounter timer = new FrameCounter();
    private float frameSize;
    
    public Animation()
    {
        setLayout(1.5f, 0.5f, 0.02f);
    }
    
    public void update(float deltaTime)
    {
        if (!isFinished())
            timer.tick(deltaTime);
    }
    
    public void setLayout(float maxPosition, float minPosition, float frameSize)
    {
        this.frameSize = frameSize;
        timer.setMaxFrame((int)(maxPosition / frameSize));
        timer.setMinFrame((int)(minPosition / frameSize));
    }
    
    public void setLoop(boolean loop)
    {
        timer.setLoop(loop);
    }
    
    public boolean isFinished()
    {
        return timer.isFinished();
    }
    
    public float getPosition()
    {
        return frameSize * timer.getFrame();
    }
    
    public void setFinished(boolean finished)
    {
        timer.setFinished(finished);
    }
    
    public void setPosition(float position)
    {
        // Truncates toward zero, so with frameSize 0.02 a position of 0.05 lands on frame 2 and
        // getPosition then reports 0.04.
        timer.setFrame((int)(position / frameSize));
    }
    
    public void setPingPong(boolean pingPong)
    {
        timer.setPingPong(pingPong);
    }
    
    public void setInterval(float interval)
    {
        timer.setInterval(interval);
    }
}
