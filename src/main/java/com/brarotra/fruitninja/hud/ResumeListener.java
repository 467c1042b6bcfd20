/*
 * Resume handler: clears the paused flag so PauseMenu goes back to the pause icon, and resets the
 * menu buttons for the next pause.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.fruitninja.game.GameManager;

class ResumeListener implements WidgetListener
{
	final PauseMenu owner;
	
	ResumeListener(PauseMenu owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onChanged(ScalableNode button)
	{
		GameManager.INSTANCE.setPaused(false);
		owner.pauseMenu.reset();
	}
}
