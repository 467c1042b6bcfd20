/*
 * Event listener that also reports the one event type it handles, which SoundManager uses for
 * routing.
 */
package com.brarotra.framework.sound;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;

public interface TypedEventListener extends EventListener
{
    EventType getEventType();
}
