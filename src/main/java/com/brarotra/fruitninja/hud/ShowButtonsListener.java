/*
 * Runs when a game-over banner's move action reports, and resets the panel's ButtonGroup.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;

class ShowButtonsListener implements WidgetListener
{
	final GameOverPanel panel;

	ShowButtonsListener(GameOverPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onChanged(ScalableNode button)
	{
		panel.buttons.reset();
	}
}
