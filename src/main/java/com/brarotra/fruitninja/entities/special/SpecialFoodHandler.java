/*
 * Forwards a trail action's end to its food's onTrailFinished; the control passed in must be a
 * Widget or the cast throws.
 */
package com.brarotra.fruitninja.entities.special;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.Widget;

class SpecialFoodHandler implements WidgetListener
{
	final SpecialFood food;
	SpecialFoodHandler(SpecialFood food)
	{
		this.food = food;
	}

	@Override
	public void onChanged(ScalableNode control)
	{
		food.onTrailFinished((Widget) control);
	}
}
