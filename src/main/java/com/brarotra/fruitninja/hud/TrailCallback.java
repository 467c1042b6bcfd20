package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.UICallback;
import com.brarotra.framework.ui.UIElement;
import com.brarotra.framework.ui.UIImage;

/**
 * Runs when a trail's vertex action ends.
 */
class TrailCallback implements UICallback
{
	final SliceTrail trail;
	
	TrailCallback(SliceTrail trail)
	{
		this.trail = trail;
	}
	
	@Override
	public void onClick(UIElement button)
	{
		// Return the finished trail to the pool
		button.removeFromParent();
		trail.freeTrails.add((UIImage) button);
	}
}
