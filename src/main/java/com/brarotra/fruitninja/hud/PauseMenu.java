/*
 * In-game pause control with two modes chosen by GameManager's paused flag. While running, only
 * the pause icon is drawn and tested for taps; while paused, the group of four menu buttons takes
 * over. refresh resets all buttons and matches the sound button's texture to the mute state.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.ui.GroupNode;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.buttons.Button;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.sound.FoodSounds;

public class PauseMenu extends GroupNode
{	
	Button pauseIcon = new Button();
	ButtonGroup pauseMenu = new ButtonGroup();
	Button toggleButton;
	
	public PauseMenu()
	{
		float size = GraphicsContext.scaledHeight(0.09f);
		pauseIcon.initSprite(R.drawable.pause, size);
		// The icon sits 0.7 of its width in from x 0 and 0.6 of its size short of screenHeight.
		pauseIcon.setOffset(pauseIcon.getWidth() * 0.7f, GraphicsContext.getScreenHeight() - size * 0.6f);
		pauseIcon.setTouchScale(2);
		pauseIcon.setClickListener(new PauseListener(this));
		
		float x = GraphicsContext.scaledWidth(0.5f);
		float y = GraphicsContext.scaledHeight(0.5f);
		size = GraphicsContext.scaledHeight(0.15f);
		// Three buttons stack at mid-screen, 1.5 sizes apart. If size comes out as 150, delta is
		// 225 and the buttons sit at y-225, y and y+225.
		float delta = size * 1.5f;
		addMenuButton(x, y - delta, size, R.drawable.quit, new ResumeListener(this));
		addMenuButton(x, y, size, R.drawable.restart, new RestartButtonListener(this));
		addMenuButton(x, y + delta, size, R.drawable.home, new MainMenuButtonListener(this));
		// The sound toggle sits in the corner at (screen width, screen height).
		toggleButton = addCenteredButton(GraphicsContext.getScreenWidth(), GraphicsContext.getScreenHeight(), size * 1.2f, R.drawable.sound_on, new SoundButtonListener(this));
	}
	
	private Button addMenuButton(float x, float y, float size, int texId, WidgetListener listener)
	{
		Button button = new Button();
		button.initSprite(texId, size);
		button.setOffset(x, y);
		button.setClickListener(listener);
		pauseMenu.add(button);
		return button;
	}
	
	private Button addCenteredButton(float x, float y, float size, int texId, WidgetListener listener)
	{
		Button button = new Button();
		button.initSprite(texId, size);
		// Shifts by half the button's size so (x, y) becomes its center, unlike addMenuButton,
		// which uses (x, y) as the offset directly.
		button.setOffset(x - button.getWidth() * 0.5f, y - button.getHeight() * 0.5f);
		button.setClickListener(listener);
		pauseMenu.add(button);
		return button;
	}
	
	@Override
	public void render(float seconds)
	{
		if (GameManager.INSTANCE.isPaused())
			pauseMenu.render(seconds);
		else
			pauseIcon.render(seconds);
	}
	
	public void onTouch(float x, float y)
	{
		if (GameManager.INSTANCE.isPaused())
			pauseMenu.onTap(x, y);
		else if (pauseIcon.contains(x, y))
			pauseIcon.click();
	}
	
	public void refresh()
	{
		pauseIcon.reset();
		pauseMenu.reset();
		
		if (FoodSounds.INSTANCE.isMuted())
			toggleButton.changeTexture(R.drawable.sound_off);
		else
			toggleButton.changeTexture(R.drawable.sound_on);
	}
}
