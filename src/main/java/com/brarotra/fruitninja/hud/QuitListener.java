package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.UICallback;
import com.brarotra.framework.ui.UIElement;
import com.brarotra.fruitninja.game.GameManager;

class QuitListener implements UICallback
{
	final PauseMenu owner;
	
	QuitListener(PauseMenu owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(UIElement button)
	{
		// Unpauses the game and resets the menu.
		GameManager.instance.setPaused(false);
		owner.pauseMenu.reset();
	}
}
