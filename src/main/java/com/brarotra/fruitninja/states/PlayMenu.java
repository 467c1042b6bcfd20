/*
 * Mode-selection state shown between the main menu and a game: sliding buttons for Classic, Zen
 * and back, plus decorative food from its own spawner. The mode listeners set modeSelected, stop
 * FoodManager and select the mode on the game controller. render then switches to the game state
 * only once no food is left on screen. onEnter clears the flag, restarts spawning at interval 2,
 * subscribes to taps and resets the buttons; onExit stops rendering and unsubscribes.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.events.Event;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.PointEvent;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.Renderable.PRIORITY;
import com.brarotra.framework.objects.RenderableEventListener;
import com.brarotra.framework.state.StateListener;
import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.GroupNode;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.framework.ui.buttons.Button;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.game.Action;
import com.brarotra.fruitninja.game.FoodSpawner;
import com.brarotra.fruitninja.game.FoodTypeSource;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.game.RepeatAction;
import com.brarotra.fruitninja.hud.HudElement;

public class PlayMenu extends RenderableEventListener implements StateListener {
    
    /**
     * Single shared menu; OpenPlayMenuListener switches to it.
     */
    public static final PlayMenu instance = new PlayMenu();
    
    private GroupNode root = new GroupNode();
    private ButtonGroup buttons = new ButtonGroup();
    
    /**
     * Set by the mode listeners and polled in render. onEnter clears it.
     */
    boolean modeSelected;
    
    FoodTypeSource foodSupplier = new PlayFoodSupplier(this);
    FoodSpawner spawnArea;
    
    private final float buttonHeight;
    private final float margin;
    
    private PlayMenu()
    {
        buttonHeight = HudElement.buttonHeight;
        margin = HudElement.buttonWidth;
        
        // Buttons get the highest render priority, above the default of this menu's other content.
        buttons.setRenderPriority(PRIORITY.HIGHEST);
        addEventType(EventType.SingleTap);
        
        // Mode buttons start one margin past the right edge and slide in to 0.7 margin short of
        // it.
        float left = GraphicsContext.getScreenWidth() + margin;
        float y = GraphicsContext.scaledHeight(0.5f);
        float right = GraphicsContext.getScreenWidth() - margin * 0.7f;
        
        addBackButton(y);
        // With buttonHeight 100 and start y, Classic sits at y + 40 and Zen at y + 180, 1.4
        // heights below it.
        y += buttonHeight * 0.4f;
        addButton(left, y, right, y, R.drawable.classic, new PlayClassicListener(this));
        y += buttonHeight * 1.4f;
        addButton(left, y, right, y, R.drawable.zen_mode, new PlayZenListener(this));
        // The back button sits 0.6 button heights above the bottom edge and slides in from the
        // left to x = 0.6 button heights.
        y = GraphicsContext.getScreenHeight() - buttonHeight * 0.6f;
        addButton(-margin, y, buttonHeight * 0.6f, y, R.drawable.back, new OpenMainMenuListener(this));
        
        // Same spawn range as the main menu: from half the spawner margin to the screen width
        // minus this margin and the spawner margin.
        spawnArea = new FoodSpawner(FoodSpawner.margin * 0.5f, FoodSpawner.screenWidth - margin - FoodSpawner.margin);
        spawnArea.setActions(new Action[]{new RepeatAction(-1, new PlaySpawnFoodTask(this))});
        root.addChild(buttons);
    }
    
    private Button addButton(float startX, float startY, float endX, float endY, int iconId, WidgetListener listener)
    {
        Button button = new Button();
        button.initSprite(iconId, buttonHeight);
        layoutButton(startX, startY, endX, endY, listener, button);
        return button;
    }

    private void layoutButton(float startX, float startY, float endX, float endY, WidgetListener listener,
            Button button) {
        button.setSlidePath(startX, startY, endX, endY);
        button.setDuration(0.3f);
        button.setClickListener(listener);
        buttons.add(button);
    }
    
    /**
     * The y argument is overwritten: the button is pinned to the top-right corner and slides down
     * from half its height above the top to its own centre, with no click listener.
     */
    private void addBackButton(float y)
    {
        Button button = new Button();
        button.initSprite(R.drawable.close, buttonHeight * 0.7f);
        button.setPosition(GraphicsContext.getScreenWidth() - button.getWidth(), 0);
        float x = button.getCenterX();
        y = button.getCenterY();        
        layoutButton(x, -button.getHeight() * 0.5f, x, y, null, button);
    }

    @Override
    public void onEnter()
    {
        // Cleared on every entry so a selection from an earlier visit can't start a game right
        // away.
        modeSelected = false;
        FoodManager.INSTANCE.setSpawnInterval(2);
        FoodManager.INSTANCE.start(spawnArea);
        
        setRenderEnabled(true);
        subscribe();
        buttons.reset();
    }
    
    @Override
    public void render(float deltaTime)
    {
        root.render(deltaTime);
        
        GameManager.lightParticles.render(deltaTime);
        FoodManager.INSTANCE.render(deltaTime);
        GameManager.heavyParticles.render(deltaTime);
        
        // the game starts once the chosen mode's fruit has left the screen
        if (modeSelected)
        {
            // FoodManager was stopped by the mode listener, so this waits for the food already on
            // screen to leave before the game state takes over.
            if (FoodManager.INSTANCE.isNoFood())
            {
                StateManager.instance.setState(GameController.instance);
                // Returns right after the state change, so nothing else in this frame runs against
                // the exited menu.
                return;
            }
        }
    }

    @Override
    public void onEvent(Event event)
    {
        switch (event.getType())
        {
        case SingleTap:
            PointEvent pointEvent = (PointEvent)event;
            buttons.onTap(pointEvent.getX(), pointEvent.getY());
            break;
        default:
            break;
        }
    }

    @Override
    public void onExit() {
        setRenderEnabled(false);
        unsubscribe();
    }
}
