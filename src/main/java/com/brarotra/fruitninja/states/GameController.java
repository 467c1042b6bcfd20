/*
 * Runs a play session as a state: onEnter subscribes to the end-of-level events, prewarms
 * particles, starts the active mode handler and rebuilds food pools from its spawner. setMode
 * builds the handler for a GameMode and caches its hud, slice-trail overlay and spawner. Score,
 * time, overlay, sliced-food and dropped-food calls from gameplay are forwarded to these. onEvent
 * ends a level on any of three events by stopping food, recording the score and showing the
 * result. onExit undoes onEnter.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.events.Event;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.objects.EventRegistry;
import com.brarotra.framework.state.StateListener;
import com.brarotra.framework.ui.Widget;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.special.TrailEffect;
import com.brarotra.fruitninja.game.ZenMode;
import com.brarotra.fruitninja.game.ClassicMode;
import com.brarotra.fruitninja.game.EmptyGameMode;
import com.brarotra.fruitninja.game.FoodSpawner;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.game.GameManager.GameMode;
import com.brarotra.fruitninja.hud.HudElement;
import com.brarotra.fruitninja.hud.SliceTrail;
import com.brarotra.fruitninja.score.ScoreManager;
import com.brarotra.fruitninja.sound.FoodSounds;

/**
 * Runs a play session. Mode-specific rules go to the active game.GameMode.
 */
public class GameController implements StateListener, EventListener {
    
    /**
     * Single shared controller; the private constructor already sets the Classic mode.
     */
    public static final GameController instance = new GameController();
    
    /**
     * mode is the enum last passed to setMode; activeGame is the handler built for it, and hud,
     * overlay and spawner are always taken from it.
     */
    private GameMode mode;
    private com.brarotra.fruitninja.game.GameMode activeGame;
    
    private SliceTrail overlay;
    private HudElement hud;
    private FoodSpawner spawner;
    
    /**
     * Dispatcher for the three end-of-level events; this controller subscribes in onEnter and
     * unsubscribes in onExit.
     */
    private EventRegistry eventDispatcher = new EventRegistry();
    
    /**
     * True from onEnter until onExit.
     */
    private boolean running;
    
    private GameController()
    {
        // Setting a mode here means activeGame, hud, overlay and spawner are set before the
        // first onEnter.
        setMode(GameMode.Classic);
        
        eventDispatcher.addEventType(EventType.LevelFinished);
        eventDispatcher.addEventType(EventType.LevelFailed);
        eventDispatcher.addEventType(EventType.TimeOut);
    }
    
    @Override
    public void onEnter() {
        
        eventDispatcher.subscribe(this);
        // Creates 32 light and 4 heavy particles up front for the session.
        GameManager.lightParticles.prewarm(32);
        GameManager.heavyParticles.prewarm(4);
        
        // The handler starts before the pools are reset with its spawner.
        activeGame.start();
        
        // The game spawns at interval 4, while both menus use 2.
        FoodManager.INSTANCE.setSpawnInterval(4);
        // Pools are rebuilt from spawner, which was last replaced in setMode.
        FoodManager.INSTANCE.resetPools(4, spawner);
        
        TrailEffect.INSTANCE.setEnabled(true);
        running = true;
    }
    
    public void addTime(float seconds)
    {
        hud.addTime(seconds);
    }
    
    public void onFoodDropped(float positionX, FoodType foodType)
    {
        activeGame.onFoodDropped(positionX, foodType);
    }
    
    public void addScore(int points)
    {
        hud.addScore(points);
    }
    
    @Override
    public void onEvent(Event event)
    {
        // All three end events share one path: stop spawning, slow the remaining food, then record
        // and show the result.
        switch(event.getType())
        {
        case LevelFinished:
        case LevelFailed:
        case TimeOut:
            FoodManager.INSTANCE.stop();
            FoodManager.INSTANCE.enableSlowMotion();
            // The save and clear sound happen only when recordScore returns true. The result is
            // passed on to hud as a flag.
            if (ScoreManager.instance.recordScore(hud.getScore(), mode))
            {
                ScoreManager.instance.save();
                FoodSounds.INSTANCE.playLevelClear();
                hud.showResult(event.getType(), true);
            }
            else
            {
                hud.showResult(event.getType(), false);
            }
            
            // When the active user is modified, both modes' scores are submitted, whichever mode
            // was just played.
            if (ScoreManager.instance.getActiveUser().isModified())
            {
                ScoreManager.instance.submitScore(GameMode.Classic);
                ScoreManager.instance.submitScore(GameMode.Zen);
            }
            break;            
        default:
            break;
        }
    }
    
    public void addOverlay(Widget view)
    {
        overlay.addChild(view);
    }
    
    public void onFoodSliced(FoodType foodType)
    {
        activeGame.onFoodSliced(foodType);
    }

    /**
     * Passing the current mode does nothing, so the handler and its hud keep their state;
     * otherwise the old handler is stopped before it is replaced.
     */
    public void setMode(GameMode newMode) {
        if (mode != newMode)
        {
            if (activeGame != null)
            {
                activeGame.stop();
            }
            mode = newMode;
            switch (newMode)
            {
            case Classic:
                activeGame = new ClassicMode();
                break;
            case Zen:
                activeGame = new ZenMode();
                break;
            case Menu:
                activeGame = new EmptyGameMode();
                break;
            default:
                break;
            }
            hud = activeGame.getHud();
            overlay = activeGame.getSliceTrail();
            spawner = activeGame.getSpawner();
        }
    }

    @Override
    public void onExit() {
        eventDispatcher.unsubscribe(this);
        FoodManager.INSTANCE.clearAll();
        // The handler is stopped but kept, so a following onEnter restarts the same handler unless
        // setMode replaced it.
        activeGame.stop();
        running = false;
    }

    public boolean isRunning()
    {
        return running;
    }

    public float getLevelTime() {
        return hud.getScale();
    }
}
