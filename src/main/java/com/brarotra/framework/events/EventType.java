package com.brarotra.framework.events;

/**
 * Kinds of events that EventManager routes to its listeners.
 */
public enum EventType
{
    SingleTap, DoubleTap, Button, Restart, LevelFinished, LevelFailed, TimeOut, SoundOn, SoundOff;
}
