/*
 * Ends the pulse: when the icon's repeat action reports, it sets the icon's scale back to 1 and
 * detaches the icon from the bar.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;

class CountdownFinishListener implements WidgetListener
{
	final CountdownBar owner;
	
	CountdownFinishListener(CountdownBar owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onChanged(ScalableNode button)
	{
		owner.pulseGroup.setScale(1);
		owner.removeChild(owner.pulseGroup);
	}
}
