package com.brarotra.framework.lifecycle;

/**
 * Implementations are advanced through update and report completion through isDone.
 */
public interface Task
{
    void update();

    boolean isDone();
}
