/*
 * Callbacks run by StateManager.setState when a state is left and when it becomes current.
 */
package com.brarotra.framework.state;

public interface StateListener
{
    void onEnter();

    void onExit();
}
