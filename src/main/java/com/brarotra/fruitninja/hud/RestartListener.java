/*
 * Restart handler for the game-over panel: clears the shown banner and posts a Restart event
 * through the shared EventManager.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;

class RestartListener implements WidgetListener
{
	final GameOverPanel panel;

	RestartListener(GameOverPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onChanged(ScalableNode button)
	{
		panel.removeAllChildren();
		EventManager.getInstance().postEvent(EventType.Restart);
	}
}
