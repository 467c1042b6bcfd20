/*
 * A callback that an action calls with its target when the action completes.
 */
package com.brarotra.framework.ui;

public interface WidgetListener
{
	public void onChanged(ScalableNode node);
}
