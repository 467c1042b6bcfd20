package com.brarotra.fruitninja.hud;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.UICallback;
import com.brarotra.framework.ui.UIElement;
import com.brarotra.fruitninja.states.MainMenu;

class HomeListener implements UICallback
{
	final GameOverPanel panel;

	HomeListener(GameOverPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(UIElement button)
	{
		// Clears the panel before leaving for the main menu.
		panel.clearChildren();
		StateManager.INSTANCE.setState(MainMenu.INSTANCE);
	}
}
