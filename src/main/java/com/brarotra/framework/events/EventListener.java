/*
 * Callback interface through which EventManager hands each dispatched event to a listener.
 */
package com.brarotra.framework.events;

public interface EventListener
{
    void onEvent(Event e);
}
