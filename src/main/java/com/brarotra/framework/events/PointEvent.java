/*
 * Event carrying an x, y position; reuse retypes and repositions an existing instance so that
 * pooled events can be recycled without allocating.
 */
package com.brarotra.framework.events;

public class PointEvent extends Event
{
    private float x;
    private float y;

    public PointEvent(EventType type, float x, float y)
    {
        super(type);

        this.x = x;
        this.y = y;
    }

    public void reuse(EventType eventType, float x, float y)
    {
        setType(eventType);

        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }
}
