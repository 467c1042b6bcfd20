/*
 * Listener that each new trail's path action receives; it detaches that trail from SliceTrail so
 * addTrail can poll it and restart it later.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;

class TrailCallback implements WidgetListener
{
	final SliceTrail trail;
	
	TrailCallback(SliceTrail trail)
	{
		this.trail = trail;
	}
	
	@Override
	public void onChanged(ScalableNode node)
	{
		// Return the finished trail to the pool
		node.removeFromParent();
		trail.freeTrails.add(node);
	}
}
