/*
 * Task that the UpdateManager tracks by id and advances with game time.
 */
package com.brarotra.framework.updates;

import com.brarotra.framework.lifecycle.Task;

public interface Updatable extends Task
{
    void setId(final int id);
    void update(final float gameTime);
    int getId();
    boolean isPersistent();
}
