package com.brarotra.fruitninja.entities.special;

import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.Widget;

/**
 * Forwards the trail's finish to the owning food.
 */
class SpecialFoodHandler implements Callback
{
	final SpecialFood food;
	SpecialFoodHandler(SpecialFood food)
	{
		this.food = food;
	}

	@Override
	public void onFinished(Widget control)
	{
		food.onTrailFinished(control);
	}
}
