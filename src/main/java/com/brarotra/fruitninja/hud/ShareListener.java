package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.UICallback;
import com.brarotra.framework.ui.UIElement;

class ShareListener implements UICallback
{
	final GameOverPanel panel;

	ShareListener(GameOverPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(UIElement button)
	{
		// Resets the button group once a banner has finished dropping.
		panel.buttons.reset();
	}
}
