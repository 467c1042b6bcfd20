/*
 * Game-wide singleton that wires input, events and start-up state. init does one-time setup on its
 * first call (Restart subscription, key handler, slice input, start sound), then on every call
 * loads the preload and atlas textures and either enters the main menu when no state is set or
 * re-enters it when it is already current. A Restart event switches to the game controller, and
 * the menu key toggles pause while a game runs.
 */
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
import com.brarotra.fruitninja.R;

public class GameManager implements EventListener, KeyHandler
{
	public static final GameManager INSTANCE = new GameManager();
	
	/**
	 * Shared particle systems built from splash and drop textures; the heavy one gets burst and
	 * explosion textures and an empty second list.
	 */
	public static final ParticleSystem lightParticles = new ParticleSystem(
			new int[]{R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3, R.drawable.splash_4, R.drawable.splash_5}, 
			new int[]{R.drawable.drop_1, R.drawable.drop_2, R.drawable.drop_3, R.drawable.drop_4, R.drawable.drop_5},
			new LightParticleFactory());
	
	public static final ParticleSystem heavyParticles = new ParticleSystem(
			new int[]{R.drawable.burst, R.drawable.explosion}, 
			new int[]{},
			new HeavyParticleFactory());

	private boolean started;
	private GLScreenView glView;
	private boolean paused;
	private EventRegistry eventRegistry = new EventRegistry();
	
	private GameManager()
	{
	}
	
	/**
	 * Inside this class GameMode names this enum, not the abstract GameMode class in the same
	 * package.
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
	 * Returns a fixed leaderboard id string for Classic and Zen, and null for Menu.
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
		
		TextureManager.getInstance().getTexture(R.drawable.preload_1).load();
		TextureManager.getInstance().getTexture(R.drawable.preload_2).load();
		TextureManager.getInstance().getTexture(R.drawable.preload_3).load();
		TextureManager.getInstance().getTexture(R.drawable.food_atlas).load();
		
		// Any other current state is left as it is.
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
		// Slice input is deactivated while paused and reactivated on resume.
		SliceController.instance.setActive(!paused);
	}

	@Override
	public void onKeys(int[] keys, int count)
	{
		// Only the first count entries of keys are read.
		for (int i = 0; i < count; ++i)
		{
			switch (keys[i])
			{
				case KeyEvent.KEYCODE_MENU:
				{
					// Pause toggles only while the game controller reports running; otherwise the
					// key is ignored.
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
