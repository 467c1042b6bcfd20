/*
 * Pause button handler: sets the game paused, so PauseMenu switches to drawing and tapping its
 * menu, then resets both the menu buttons and the icon.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.fruitninja.game.GameManager;

class PauseListener implements WidgetListener
{
	final PauseMenu owner;
	
	PauseListener(PauseMenu owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onChanged(ScalableNode button)
	{
		GameManager.INSTANCE.setPaused(true);
		owner.pauseMenu.reset();
		owner.pauseIcon.reset();
	}
}
