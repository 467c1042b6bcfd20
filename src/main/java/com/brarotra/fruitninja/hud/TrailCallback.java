package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.SpriteWidget;
import com.brarotra.framework.ui.WidgetListener;

/**
 * Runs when a trail's vertex action ends.
 */
class TrailCallback implements WidgetListener
{
	final SliceTrail trail;
	
	TrailCallback(SliceTrail trail)
	{
		this.trail = trail;
	}
	
	@Override
	public void onChanged(ScalableNode button)
	{
		// Return the finished trail to the pool
		button.removeFromParent();
		trail.freeTrails.add((SpriteWidget) button);
	}
}
