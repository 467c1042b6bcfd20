/*
 * Pause-menu button handler that unpauses the game, hides the pause panel and switches to the main
 * menu state.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.fruitninja.states.MainMenu;
import com.brarotra.fruitninja.game.GameManager;

class MainMenuButtonListener implements WidgetListener {
    final PauseMenu menu;

    MainMenuButtonListener(PauseMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode button) {
        // Unpausing comes first, so the state change happens with the game no longer paused.
        GameManager.INSTANCE.setPaused(false);
        menu.pauseMenu.hide();
        StateManager.instance.setState(MainMenu.instance);
    }
}
