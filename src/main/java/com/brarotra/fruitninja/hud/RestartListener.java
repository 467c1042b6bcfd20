package com.brarotra.fruitninja.hud;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.UICallback;
import com.brarotra.framework.ui.UIElement;

class RestartListener implements UICallback
{
	final GameOverPanel panel;

	RestartListener(GameOverPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(UIElement button)
	{
		// Clears the panel before posting Restart.
		panel.clearChildren();
		EventManager.getInstance().postEvent(EventType.Restart);
	}
}
