package com.brarotra.fruitninja.hud;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.ui.UICallback;
import com.brarotra.framework.ui.UIContainer;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.framework.ui.buttons.ImageButton;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.sound.FoodSounds;

/**
 * Shows the pause icon while playing and the button menu while paused.
 */
public class PauseMenu extends UIContainer
{	
	ImageButton pauseIcon = new ImageButton();
	ButtonGroup pauseMenu = new ButtonGroup();
	ImageButton toggleButton;
	
	public PauseMenu()
	{
		float size = GraphicsContext.scaledHeight(0.09f);
		pauseIcon.setTexture(2131034191, size);
		pauseIcon.moveTo(pauseIcon.getWidth() * 0.7f, GraphicsContext.getScreenHeight() - size * 0.6f);
		pauseIcon.setTouchScale(2);
		pauseIcon.setCallback(new ResumeListener(this));
		
		float x = GraphicsContext.scaledWidth(0.5f);
		float y = GraphicsContext.scaledHeight(0.5f);
		size = GraphicsContext.scaledHeight(0.15f);
		// Three menu buttons stacked at the screen center, 1.5*size apart.
		float delta = size * 1.5f;
		addMenuButton(x, y - delta, size, 2131034167, new QuitListener(this));
		addMenuButton(x, y, size, 2131034164, new RestartButtonListener(this));
		addMenuButton(x, y + delta, size, 2131034165, new MainMenuButtonListener(this));
		// The sound toggle is centered on the point (screen width, screen height).
		toggleButton = addCenteredButton(GraphicsContext.getScreenWidth(), GraphicsContext.getScreenHeight(), size * 1.2f, 2131034173, new SoundButtonListener(this));
	}
	
	private ImageButton addMenuButton(float x, float y, float size, int texId, UICallback listener)
	{
		ImageButton button = new ImageButton();
		button.setTexture(texId, size);
		button.moveTo(x, y);
		button.setCallback(listener);
		pauseMenu.addButton(button);
		return button;
	}
	
	private ImageButton addCenteredButton(float x, float y, float size, int texId, UICallback listener)
	{
		ImageButton button = new ImageButton();
		button.setTexture(texId, size);
		button.moveTo(x - button.getWidth() * 0.5f, y - button.getHeight() * 0.5f);
		button.setCallback(listener);
		pauseMenu.addButton(button);
		return button;
	}
	
	@Override
	public void update(float seconds)
	{
		// Only one of the two is updated, depending on the pause state.
		if (GameManager.instance.isPaused())
			pauseMenu.update(seconds);
		else
			pauseIcon.update(seconds);
	}
	
	public void onTouch(float x, float y)
	{
		// While unpaused, only a touch inside the icon counts.
		if (GameManager.instance.isPaused())
			pauseMenu.onTouch(x, y);
		else if (pauseIcon.contains(x, y))
			pauseIcon.click();
	}
	
	/**
	 * Resets both button sets and picks the toggle texture from the current mute state.
	 */
	public void refresh()
	{
		pauseIcon.reset();
		pauseMenu.reset();
		
		if (FoodSounds.INSTANCE.isMuted())
			toggleButton.changeTexture(2131034172);
		else
			toggleButton.changeTexture(2131034173);
	}
}
