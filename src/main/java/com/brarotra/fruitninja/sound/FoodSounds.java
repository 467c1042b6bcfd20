/*
 * Single sound manager for the game. loadSounds, an override of the SoundManager hook, loads every
 * effect from raw resources and registers a click sound for Button events. Callers then use the
 * play methods. playFoodSlice picks a per-type sound once per slice id, playFoodHit plays only
 * while the game controller is running, and playSlash shares lastSliceId with playFoodSlice to
 * decide whether to play.
 */
package com.brarotra.fruitninja.sound;

import android.content.Context;

import com.brarotra.framework.events.Event;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.sound.SoundEffect;
import com.brarotra.framework.sound.SoundEventHandler;
import com.brarotra.framework.sound.SoundManager;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;

public class FoodSounds extends SoundManager {
	
	/**
	 * Created when the class loads, and the constructor is private, so this is the only instance.
	 */
	public static final FoodSounds INSTANCE = new FoodSounds();
	
	/**
	 * Each effect is built with this manager but has no sound until loadEffects configures it.
	 */
	private SoundEffect clickSound = new SoundEffect(this);
	
	/**
	 * Both arrays hold nulls until loadEffects builds their entries, so playSlash and animal
	 * slices need loadSounds to have run first.
	 */
	private SoundEffect[] slashSounds = new SoundEffect[2];
	private SoundEffect[] animalSounds = new SoundEffect[2];
	private SoundEffect startEffect = new SoundEffect(this);
	private SoundEffect comboEndEffect = new SoundEffect(this);
	
	private SoundEffect appleHit = new SoundEffect(this);
	private SoundEffect breadHit = new SoundEffect(this);
	private SoundEffect chilliHit = new SoundEffect(this);
	private SoundEffect muscatHit = new SoundEffect(this);
	private SoundEffect orangeHit = new SoundEffect(this);
	private SoundEffect mushroomHit = new SoundEffect(this);
	private SoundEffect watermelonHit = new SoundEffect(this);
	private SoundEffect redfishHit = new SoundEffect(this);
	private SoundEffect bombSlice = new SoundEffect(this);
	private SoundEffect shellHit = new SoundEffect(this);
	private SoundEffect crabHit = new SoundEffect(this);
	private SoundEffect shrimpHit = new SoundEffect(this);
	private SoundEffect tunaHit = new SoundEffect(this);
	
	private SoundEffect balloonfishHit = new SoundEffect(this);
	private SoundEffect bombHit = new SoundEffect(this);
	private SoundEffect balloonfishBurst = new SoundEffect(this);
	
	private SoundEffect levelClearSound = new SoundEffect(this);
	private SoundEffect defaultHit = new SoundEffect(this);
	private SoundEffect comboSound = new SoundEffect(this);
	private SoundEffect missSound = new SoundEffect(this);
	private SoundEffect warningSound = new SoundEffect(this);
	private SoundEffect bonusSound = new SoundEffect(this);
	private SoundEffect gameOverSound = new SoundEffect(this);
	private SoundEffect timeOutSound = new SoundEffect(this);
	
	/**
	 * Slice id last passed to playFoodSlice. playSlash reads it but never changes it.
	 */
	private int lastSliceId;
	
	private FoodSounds()
	{
	}
		
	private void loadEffects(Context context)
	{
		int index;
		// Array slots start null, so each entry is created before configure. Every effect is
		// configured with the id that soundPool.load returns for its raw resource.
		for (index = 0; index < slashSounds.length; index ++)
			slashSounds[index] = new SoundEffect(this);
		slashSounds[0].configure(soundPool.load(context, R.raw.slash1, 1), 0, 1);
		slashSounds[1].configure(soundPool.load(context, R.raw.slash2, 1), 0, 1);
		
		for (index = 0; index < animalSounds.length; index ++)
			animalSounds[index] = new SoundEffect(this);
		animalSounds[0].configure(soundPool.load(context, R.raw.animal1, 1), 0, 1);
		animalSounds[1].configure(soundPool.load(context, R.raw.animal2, 1), 0, 1);
		
		startEffect.configure(soundPool.load(context, R.raw.game_start, 1), 0, 2);
		comboEndEffect.configure(soundPool.load(context, R.raw.combo_end, 1), 0, 2);
		
		balloonfishHit.configure(soundPool.load(context, R.raw.slice_balloonfish, 1), 0, 3);
		bombHit.configure(soundPool.load(context, R.raw.hit_bomb, 1), 0, 2);
		balloonfishBurst.configure(soundPool.load(context, R.raw.burst_balloonfish, 1), 0, 3);
		
		appleHit.configure(soundPool.load(context, R.raw.slice_apple, 1), 0, 1);
		breadHit.configure(soundPool.load(context, R.raw.slice_bread, 1), 0, 1);
		chilliHit.configure(soundPool.load(context, R.raw.slice_chilli, 1), 0, 1);
		muscatHit.configure(soundPool.load(context, R.raw.slice_muscat, 1), 0, 1);
		orangeHit.configure(soundPool.load(context, R.raw.slice_orange, 1), 0, 1);
		mushroomHit.configure(soundPool.load(context, R.raw.slice_mushroom, 1), 0, 1);
		watermelonHit.configure(soundPool.load(context, R.raw.slice_watermelon, 1), 0, 1);
		redfishHit.configure(soundPool.load(context, R.raw.slice_redfish, 1), 0, 1);
		bombSlice.configure(soundPool.load(context, R.raw.slice_bomb, 2), 0, 1);
		shellHit.configure(soundPool.load(context, R.raw.slice_shell, 1), 0, 1);
		crabHit.configure(soundPool.load(context, R.raw.slice_crab, 1), 0, 1);
		shrimpHit.configure(soundPool.load(context, R.raw.slice_shrimp, 1), 0, 1);
		tunaHit.configure(soundPool.load(context, R.raw.slice_tuna, 1), 0, 1);
		
		levelClearSound.configure(soundPool.load(context, R.raw.level_clear, 2), 0, 3);

		
		// Only defaultHit and comboSound get 200 as configure's second argument; every other
		// effect passes 0.
		defaultHit.configure(soundPool.load(context, R.raw.hit_default, 1), 200, 1);
		comboSound.configure(soundPool.load(context, R.raw.combo, 1), 200, 1);
	
		missSound.configure(soundPool.load(context, R.raw.miss, 1), 0, 1);
		bonusSound.configure(soundPool.load(context, R.raw.bonus, 1), 0, 1);
		warningSound.configure(soundPool.load(context, R.raw.warning, 1), 0, 1);
		gameOverSound.configure(soundPool.load(context, R.raw.game_over, 1), 0, 1);
		timeOutSound.configure(soundPool.load(context, R.raw.time_out, 1), 0, 3);
		
		clickSound.configure(soundPool.load(context, R.raw.button_click, 1), 0, 1);
	}
	
	/**
	 * Button events play clickSound at full volume.
	 */
	private void registerEvents()
	{
		addListener(new SoundEventHandler(EventType.Button, clickSound));
		clickSound.volume = 1f;
	}
	
	public void playSlash(int slashId)
	{
		// A random slash sound plays unless slashId equals the id last passed to playFoodSlice, so
		// a slash that already sliced food stays quiet.
		if (lastSliceId != slashId)
		{
			slashSounds[MathUtils.randomIntBelow(slashSounds.length)].play();
		}
	}
	
	public void playFoodHit(FoodType type)
	{
		// No hit sounds play while the game controller is not running.
		if (!GameController.instance.isRunning())
			return;
		
		// bomb and balloonfish have their own hit sounds and return early; every other type,
		// including unlisted ones, falls through to defaultHit. balloonfish plays balloonfishBurst
		// here, while playFoodSlice plays balloonfishHit.
		switch (type)
		{
		case bomb:
			bombHit.play();
			return;
		case balloonfish:
			balloonfishBurst.play();
			return;
		}
		defaultHit.play();
	}
	
    public void playFoodSlice(FoodType type, int sliceId)
	{
    	// Each slice id plays its sound only once
    	if (lastSliceId != sliceId)
    	{
    		// The id is recorded before the switch, so even a type with no case marks the slice as
    		// played, and later calls with that id stay silent.
    		lastSliceId = sliceId;
    		switch (type)
    		{
    		case apple:
    			appleHit.play();
				break;
    		case waterMelon:
    			watermelonHit.play();
    			break;
    		case bread:
    			breadHit.play();
    			break;
    		case chilli:
    			chilliHit.play();
    			break;
    		case muscat:
    			muscatHit.play();
    			break;
    		case shrimp:
    			shrimpHit.play();
    			break;
    		case crab:
    			crabHit.play();
    			break;
    		// mushroom and potato share one sound, and parrot and pigleg each pick one of the two
    		// animal sounds at random.
    		case mushroom:
    		case potato:
    			mushroomHit.play();
    			break;
    		case tuna:
    			tunaHit.play();
    			break;
    		case redfish:
    			redfishHit.play();
    			break;
    		case shell:
    			shellHit.play();
    			break;
    		case parrot:
    		case pigleg:
    			animalSounds[MathUtils.randomIntBelow(animalSounds.length)].play();
    			break;
    		case bomb:
    			bombSlice.play();
    			break;
    		case balloonfish:
    			balloonfishHit.play();
    			break;
    		}
    	}
	}

	@Override
	protected void loadSounds(Context context)
	{
		loadEffects(context);
		registerEvents();
	}

	@Override
	protected void handleEvent(Event event)
	{
	}
	
    /**
     * The remaining methods each play one fixed effect with no running check.
     */
    public void playStart()
	{
    	startEffect.play();
	}
    
    public void playCombo()
	{
		comboSound.play();
	}
    
    public void playMiss()
	{
    	missSound.play();
	}
    
    public void playBonus()
	{
    	bonusSound.play();
	}
    
    public void playWarning()
	{
    	warningSound.play();
	}
    
    public void playComboEnd()
	{
    	comboEndEffect.play();
	}
    
    public void playLevelClear()
	{
    	levelClearSound.play();
	}
    
    public void playGameOver()
	{
    	gameOverSound.play();
	}
    
    public void playTimeOut()
	{
    	timeOutSound.play();
	}
}
