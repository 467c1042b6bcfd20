/*
 * The contract for a per-frame animation: start it, feed it frame time, stop it, and report
 * whether it has stopped so its manager can drop it.
 */
package com.brarotra.framework.ui.actions;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;

public interface Action
{
	void start();
	void update(float elapsedFrame);
	void setListener(WidgetListener widgetListener);
	void setTarget(ScalableNode target);
	void bind(ScalableNode target, WidgetListener listener);
	void stop();
	boolean isStopped();
}
