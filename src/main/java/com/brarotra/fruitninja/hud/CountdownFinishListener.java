package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.UICallback;
import com.brarotra.framework.ui.UIElement;

class CountdownFinishListener implements UICallback
{
	final CountdownBar owner;
	
	CountdownFinishListener(CountdownBar owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(UIElement button)
	{
		// Restores normal size so the next pulse starts from 1, then hides the pulse.
		owner.pulseGroup.setScale(1);
		owner.removeChild(owner.pulseGroup);
	}
}
