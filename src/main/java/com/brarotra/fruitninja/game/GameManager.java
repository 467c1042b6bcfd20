package com.brarotra.fruitninja.game;

import android.view.KeyEvent;

import com.brarotra.framework.events.Event;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.objects.EventRegistry;
import com.brarotra.framework.state.StateListener;
import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.touch.KeyHandler;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.fruitninja.GLScreenView;
import com.brarotra.fruitninja.input.SliceController;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.states.MainMenu;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.entities.ParticleSystem;
import com.brarotra.ndk.graphics.TextureManager;
import com.openfeint.api.R;

/**
 * Singleton that restarts the game on Restart events and toggles pause on the menu key.
 */
public class GameManager implements EventListener, KeyHandler
{
	public static final GameManager INSTANCE = new GameManager();
	
	public static final ParticleSystem lightParticles = new ParticleSystem(
			new int[]{R.string.of_offline_notification, 2131034147, 2131034145, 2131034144, 2131034125}, 
			new int[]{2131034135, 2131034153, 2131034134, 2131034133, 2131034154},
			new LightFoodFactory());
	
	/**
	 * The second id list here is empty. Particles come from GrowingParticle, unlike the plain
	 * Particle used for the light emitter.
	 */
	public static final ParticleSystem heavyParticles = new ParticleSystem(
			new int[]{2131034184, 2131034193}, 
			new int[]{},
			new HeavyFoodFactory());

	private boolean started;
	private GLScreenView glView;
	private boolean paused;
	private EventRegistry eventRegistry = new EventRegistry();
	
	private GameManager()
	{
	}
	
	/**
	 * getLeaderboardId returns null for Menu.
	 */
	public enum GameMode
	{
		Classic,
		Zen,
		Menu
	}
	
	private void prepare()
	{
	}
	
	private void subscribeEvents()
	{
		eventRegistry.addEventType(EventType.Restart);
		eventRegistry.subscribe(this);
	}

	/**
	 * Menu, and any other mode, yields null, so callers must handle null.
	 */
	public String getLeaderboardId(GameMode mode)
	{
		switch (mode)
		{
		case Classic:
			return "497103";
		case Zen:
			return "513074";
		default:
			return null;
		}
	}

	@Override
	public void onEvent(Event e)
	{
		switch (e.getType())
		{
		case Restart:
			StateManager.instance.setState(GameController.instance);
			break;
			
		default:
			break;
		}
	}

	/**
	 * May be called more than once. The started flag keeps the subscription, key handler, slice
	 * reset and start sound to the first call.
	 */
	public void init(GLScreenView glScreenView)
	{
		this.glView = glScreenView;
		prepare();
		if (!started)
		{
			subscribeEvents();
			TouchManager.getInstance().addKeyHandler(this);
			SliceController.instance.activate();
			FoodSounds.INSTANCE.playStart();
			started = true;
		}
		
		// These loads run on every call, outside the guard.
		TextureManager.getInstance().getTexture(R.drawable.of_achievement_icon_frame).load();
		TextureManager.getInstance().getTexture(R.drawable.of_achievement_icon_locked).load();
		TextureManager.getInstance().getTexture(R.drawable.of_achievement_icon_unlocked).load();
		TextureManager.getInstance().getTexture(R.drawable.of_achievement_notification_bkg).load();
		
		// With no state yet, go to the main menu. If the main menu is already current, its onEnter
		// runs again. Any other state is left as is.
		StateListener gameState = StateManager.instance.getState();
		if (gameState == null)
		{
			StateManager.instance.setState(MainMenu.instance);
		}
		else if (gameState == MainMenu.instance)
		{
			gameState.onEnter();
		}
	}
	
	public void setPaused(boolean paused)
	{
		this.paused = paused;
		// Pausing also stops slice input.
		SliceController.instance.setActive(!paused);
	}

	@Override
	public void onKeys(int[] buttons, int count)
	{
		// Only the first count entries of buttons are read.
		for (int i = 0; i < count; ++i)
		{
			switch (buttons[i])
			{
				case KeyEvent.KEYCODE_MENU:
				{
					// The menu key toggles pause only while the game runs. Other keys are ignored.
					if (GameController.instance.isRunning())
						setPaused(!this.paused);
				}
				break;
			}
		}
	}

	public boolean isPaused()
	{
		return paused;
	}
}
