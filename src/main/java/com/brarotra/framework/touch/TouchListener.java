/*
 * Receives each recorded motion sample as coordinates plus an action value during
 * TouchManager.dispatch.
 */
package com.brarotra.framework.touch;

public interface TouchListener
{
    void onTouch(int x, int y, int action);
}
