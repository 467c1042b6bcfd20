/*
 * Home button handler for the game-over panel: drops the panel's shown banner, then makes the main
 * menu the active state through StateManager.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.fruitninja.states.MainMenu;

class HomeListener implements WidgetListener
{
	final GameOverPanel panel;

	HomeListener(GameOverPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onChanged(ScalableNode button)
	{
		panel.removeAllChildren();
		StateManager.instance.setState(MainMenu.instance);
	}
}
