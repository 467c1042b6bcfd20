/*
 * Base for interactive scene objects with update-managed lifetime, high-priority rendering, event
 * listening and touch input. activate adds the object to the update manager, the render list and
 * the touch listeners. onDestroy removes the touch listener, then the parent chain unsubscribes
 * events, disables rendering and unregisters. onTouch routes MotionEvent actions to hooks for
 * subclasses; every hook, along with render, update and onEvent, is empty here.
 */
package com.brarotra.framework;

import android.view.MotionEvent;

import com.brarotra.framework.events.Event;
import com.brarotra.framework.graphics.Renderable.PRIORITY;
import com.brarotra.framework.objects.ManagedEventListener;
import com.brarotra.framework.touch.TouchListener;
import com.brarotra.framework.touch.TouchManager;

public class SceneObject extends ManagedEventListener implements TouchListener {

    public SceneObject() {
        setRenderPriority(PRIORITY.HIGH);
    }

    @Override
    public void render(float gameTime) {
    }
    
    @Override
    protected void onDestroy() {
        TouchManager.getInstance().removeTouchListener(this);

        super.onDestroy();
    }

    @Override
    public void update(float gameTime) {
    }

    protected void onTouchDown(int x, int y) {
    }

    protected void onTouchUp(int x, int y) {
    }

    protected void onTouchMove(int x, int y) {
    }

    @Override
    public void onEvent(Event event) {
    }

    @Override
    public void onTouch(int x, int y, int touchEvent) {
        // Actions other than down, move and up, such as cancel, are ignored.
        switch (touchEvent) {
        case MotionEvent.ACTION_DOWN:
            onTouchDown(x, y);
            break;
        case MotionEvent.ACTION_MOVE:
            onTouchMove(x, y);
            break;
        case MotionEvent.ACTION_UP:
            onTouchUp(x, y);
            break;
        }
    }

    public void activate() {
        register();
        setRenderEnabled(true);
        TouchManager.getInstance().addTouchListener(this);
    }
}
