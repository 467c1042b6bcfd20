/*
 * Main menu state: a title sprite with a path animation, a group of sliding buttons, and
 * decorative food spawned across the screen. The constructor builds buttons for play,
 * leaderboards, rate, sound toggle and close, and gives the spawner a repeating action whose step
 * spawns food from this menu's supplier. onEnter switches the game controller to Menu mode, starts
 * FoodManager with this spawner, matches the sound icon to the mute state, resets the buttons and
 * restarts the title. SingleTap events are routed to the button group; render draws the UI, then
 * particles and food.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.events.Event;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.PointEvent;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.objects.RenderableEventListener;
import com.brarotra.framework.state.StateListener;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.GroupNode;
import com.brarotra.framework.ui.SpriteWidget;
import com.brarotra.framework.ui.actions.PathMoveAction;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.framework.ui.buttons.Button;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.game.Action;
import com.brarotra.fruitninja.game.FoodSpawner;
import com.brarotra.fruitninja.game.FoodTypeSource;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.game.GameManager.GameMode;
import com.brarotra.fruitninja.game.RepeatAction;
import com.brarotra.fruitninja.hud.HudElement;
import com.brarotra.fruitninja.sound.FoodSounds;

public class MainMenu extends RenderableEventListener implements StateListener {

    /**
     * Height of the title sprite, also used as the travel of its path animation.
     */
    private static final float pulseAmount = GraphicsContext.scaledHeight(0.3f);

    /**
     * Read once at class initialization; later screen size changes are not picked up.
     */
    private static final float screenHeight = GraphicsContext.getScreenHeight();
    
    /**
     * Declared after pulseAmount and screenHeight, so both are already set when the constructor
     * runs.
     */
    public static final MainMenu instance = new MainMenu();
    
    private GroupNode root = new GroupNode();
    private SpriteWidget title = new SpriteWidget();
    private ButtonGroup buttons = new ButtonGroup();
    
    /**
     * Package-private so MenuSpawnFoodTask and the button listeners in this package can reach
     * them.
     */
    FoodTypeSource foodSupplier = new MenuFoodSupplier(this);
    Button toggleButton;
    FoodSpawner spawnArea;
    
    private final float buttonHeight;
    private final float margin;

    private MainMenu()
    {
        buttonHeight = HudElement.buttonHeight;
        margin = HudElement.buttonWidth;
        
        addEventType(EventType.SingleTap);
        
        // Main buttons start one margin past the right edge and slide in to 0.7 margin short of
        // it.
        float left = GraphicsContext.getScreenWidth() + margin;
        float y = GraphicsContext.scaledHeight(0.5f);
        float right = GraphicsContext.getScreenWidth() - margin * 0.7f;
        
        addBackButton(y);
        startTitleAnimation();
        
        addButton(left, y, right, y, R.drawable.play, new OpenPlayMenuListener(this));
        // Each following button sits 1.2 button heights lower; with buttonHeight 100, the three
        // buttons are at y, y + 120 and y + 240.
        y += buttonHeight * 1.2f;
        addButton(left, y, right, y, R.drawable.leaderboards, new OpenLeaderboardsListener(this));
        y += buttonHeight * 1.2f;
        addButton(left, y, right, y, R.drawable.rate_app, new RateAppListener(this));
        y = buttonHeight * 0.6f;
        // The sound toggle slides in from one margin left of the screen to x = 0.6 button heights,
        // at y = 0.6 button heights.
        toggleButton = addButton(-margin, y, buttonHeight * 0.6f, y, R.drawable.sound_on, new ToggleOptionListener(this));
        // When the toggle is shown, ResetOptionListener restarts its action; no hidden listener is
        // set.
        toggleButton.setShownListener(new ResetOptionListener(this));
        toggleButton.setHiddenListener(null);
        
        // Food spawns between half the spawner margin and the screen width minus this menu's
        // margin and the spawner margin.
        spawnArea = new FoodSpawner(FoodSpawner.margin * 0.5f, FoodSpawner.screenWidth - margin - FoodSpawner.margin);
        spawnArea.setActions(new Action[]{new RepeatAction(-1, new MenuSpawnFoodTask(this))});
        root.addChild(buttons);
    }
    
    /**
     * Returns the button so the caller can keep it, as the constructor does for the sound toggle.
     */
    private Button addButton(float startX, float startY, float endX, float endY, int iconId, WidgetListener listener)
    {
        Button button = new Button();
        button.initSprite(iconId, buttonHeight);
        layoutButton(startX, startY, endX, endY, listener, button);
        return button;
    }

    private void layoutButton(float startX, float startY, float endX, float endY, WidgetListener listener,
            Button button) {
        // Every button slides along a straight path from start to end in 0.3 s and joins the
        // shared group.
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
    
    private void startTitleAnimation()
    {
        float x = GraphicsContext.getScreenWidth() * 0.3f;
        title.initSprite(R.drawable.retro_title, pulseAmount);
        PathMoveAction action = new PathMoveAction();
        // Four points and three durations: from screenHeight + 0.5 pulse to screenHeight - 0.5
        // pulse in 0.2 s, held for 2.2 s, then back in 0.2 s, 2.6 s in all.
        action.setPath(new float[]{x, screenHeight + pulseAmount * 0.5f,
        		     x, screenHeight - pulseAmount * 0.5f,
        		     x, screenHeight - pulseAmount * 0.5f,
        		     x, screenHeight + pulseAmount * 0.5f}, new float[]{0.2f, 2.2f, 0.2f});
        // The listener removes the title from its parent, which is root once showTitle has added
        // it.
        action.setListener(new DismissButtonListener(this));
        title.setAction(action);
    }
    
    private void showTitle()
    {
        // Restarts the title's action and adds it to root again on each onEnter.
        title.start();
        root.addChild(title);
    }

    @Override
    public void onEnter() {
        
        // Replaces any game handler with the empty menu handler; the old one is stopped inside
        // setMode.
        GameController.instance.setMode(GameMode.Menu);
        
        FoodManager.INSTANCE.setSpawnInterval(2);
        FoodManager.INSTANCE.start(spawnArea);
        
        setRenderEnabled(true);
        subscribe();
        // The icon is refreshed on every entry, since the mute state can change while the menu
        // isn't shown.
        if (FoodSounds.INSTANCE.isMuted())
            toggleButton.changeTexture(R.drawable.sound_off);
        else
            toggleButton.changeTexture(R.drawable.sound_on);
        buttons.reset();
        
        showTitle();
    }
    
    @Override
    public void render(float deltaTime)
    {
        // Buttons and title are drawn first, then light particles, food and heavy particles, in
        // that order.
        root.render(deltaTime);
        
        GameManager.lightParticles.render(deltaTime);
        FoodManager.INSTANCE.render(deltaTime);
        GameManager.heavyParticles.render(deltaTime);
    }

    @Override
    public void onEvent(Event event)
    {
        switch (event.getType())
        {
        case SingleTap:
            PointEvent pointEvent = (PointEvent)event;
            // Taps reach the buttons only while this menu is subscribed, that is between onEnter
            // and onExit.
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
