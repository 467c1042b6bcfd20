package com.brarotra.fruitninja.hud;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.Button;
import com.brarotra.framework.ui.ClickListener;
import com.brarotra.fruitninja.game.GameManager;

class RestartButtonListener implements ClickListener {
    final PauseMenu menu;

    RestartButtonListener(PauseMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(Button button) {
        GameManager.instance.setPaused(false);
        menu.pauseMenu.hide();
        EventManager.getInstance().postEvent(EventType.Restart);
    }
}
