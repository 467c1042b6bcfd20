package com.brarotra.framework.touch;

/**
 * TouchManager.dispatch hands each handler the key codes recorded since the last dispatch.
 */
public interface KeyHandler
{
    void onKeys(int[] keys, int count);
}
