package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.UICallback;
import com.brarotra.framework.ui.UIElement;
import com.brarotra.fruitninja.game.GameManager;

class ResumeListener implements UICallback
{
	final PauseMenu owner;
	
	ResumeListener(PauseMenu owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(UIElement button)
	{
		// Pauses the game and resets the menu and the icon.
		GameManager.instance.setPaused(true);
		owner.pauseMenu.reset();
		owner.pauseIcon.reset();
	}
}
