/*
 * Binds one event type to a SoundEffect; SoundManager forwards only events of that type here, and
 * each one plays the sound if one was given.
 */
package com.brarotra.framework.sound;

import com.brarotra.framework.events.Event;
import com.brarotra.framework.events.EventType;

public class SoundEventHandler implements TypedEventListener
{
    private final EventType eventType;
    private final SoundEffect sound;

    public SoundEventHandler(EventType eventType, SoundEffect sound)
    {
        this.eventType = eventType;
        this.sound = sound;
    }

    @Override
    public EventType getEventType()
    {
        return eventType;
    }

    @Override
    public void onEvent(Event e)
    {
        if (sound != null)
            sound.play();
    }
}
