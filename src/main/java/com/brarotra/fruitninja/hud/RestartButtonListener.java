/*
 * Pause-menu button handler that unpauses, hides the pause panel and posts a Restart event for
 * listeners elsewhere to act on.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.fruitninja.game.GameManager;

class RestartButtonListener implements WidgetListener {
    final PauseMenu menu;

    RestartButtonListener(PauseMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode button) {
        GameManager.INSTANCE.setPaused(false);
        menu.pauseMenu.hide();
        // Posted last, after the pause flag and panel are cleared.
        EventManager.getInstance().postEvent(EventType.Restart);
    }
}
