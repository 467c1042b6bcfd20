/*
 * Base of the in-game HUD. It renders its child widgets, the shared heavy particles and one of two
 * panels, and it sends single taps to that same panel. The active flag is the switch: start sets
 * it and subscribes to taps, showResult hands control to the game-over panel, and stop only
 * unsubscribes. Subclasses supply score handling and may override the time hooks.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.events.Event;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.PointEvent;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.graphics.Renderable.PRIORITY;
import com.brarotra.framework.objects.EventRegistry;
import com.brarotra.framework.objects.PriorityHolder;
import com.brarotra.framework.ui.Widget;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.ndk.graphics.SpriteTextBuilder;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;
import com.brarotra.fruitninja.R;

/**
 * Base HUD. It taps go to the pause menu while active, and to the game-over panel after
 * showResult.
 */
public abstract class HudElement extends Widget implements EventListener, Renderable {
    public static final float iconHeight = GraphicsContext.scaledHeight(0.17f);
    public static final float buttonHeight = GraphicsContext.scaledHeight(0.16f);
    public static final SpriteTextBuilder digitFont = new SpriteTextBuilder(R.drawable.food_atlas, 50, 56, 0, 453);
    public static final SpriteTextBuilder smallDigitFont = new SpriteTextBuilder(R.drawable.food_atlas, 32, 32, 0, 581);
    public static final float buttonWidth;
    static {
        // buttonHeight scaled by the texture's width-to-height ratio
        Texture texture = TextureManager.getInstance().getTexture(R.drawable.restart);
        // With buttonHeight h and an atlas 200 wide by 100 high, buttonWidth is 2h. This runs at
        // class initialization, so the texture must already be obtainable then.
        buttonWidth = buttonHeight * texture.getAtlasWidth() / texture.getAtlasHeight();
    }

    /**
     * True between start and showResult. It is also false before the first start, so the game-over
     * panel is the one drawn then.
     */
    private boolean active;
    private PauseMenu pauseMenu = new PauseMenu();
    private GameOverPanel gameOverPanel = new GameOverPanel();

    private PriorityHolder renderRegistry = new PriorityHolder();
    private EventRegistry eventRegistry = new EventRegistry();

    @Override
    public PRIORITY getPriority() {
        return renderRegistry.getPriority();
    }
    
    @Override
    public void setRenderEnabled(boolean enabled) {
        renderRegistry.setRegistered(this, enabled);
    }

    {
        // Instance initializer: it asks for highest render priority and declares SingleTap as the
        // only event type, before any subclass constructor body runs.
        renderRegistry.setPriority(PRIORITY.HIGHEST);
        eventRegistry.addEventType(EventType.SingleTap);
    }

    @Override
    public void render(float dt) {
        // Children come first, then particles, then the panel, so the panel is drawn last.
        updateChildren(dt);
        GameManager.heavyParticles.render(dt);

        // active picks which panel updates and takes taps. start sets it and showResult clears it.
        if (active) {
            pauseMenu.render(dt);
        } else {
            gameOverPanel.render(dt);
        }
    }

    public abstract void addScore(int score);
    public abstract int getScore();

    public float getScale() {
        return 1.0f;
    }
    
    /**
     * Empty defaults, so subclasses without a time budget ignore these.
     */
    public void addTime(float time) {
    }
    
    public void start() {
        active = true;
        eventRegistry.subscribe(this);
        pauseMenu.refresh();
    }
    
    public void removeTime(float time) {
    }
    
    /**
     * Only stops tap delivery; active and both panels keep their state.
     */
    public void stop() {
        eventRegistry.unsubscribe(this);
    }

    public void showResult(EventType type, boolean isHighScore) {
        // The panel is updated before active flips, so the next render already shows the result.
        gameOverPanel.showResult(type, isHighScore);
        active = false;
    }

    @Override
    public void onEvent(Event event) {
        switch (event.getType()) {
        case SingleTap:
            // Requires SingleTap events to be PointEvent instances, since otherwise the cast
            // throws ClassCastException.
            float x = ((PointEvent) event).getX();
            float y = ((PointEvent) event).getY();
            if (active) {
                pauseMenu.onTouch(x, y);
            } else {
                gameOverPanel.onTouch(x, y);
            }

            break;
        }
    }
}
