package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.Button;
import com.brarotra.framework.ui.ClickListener;
import com.brarotra.fruitninja.sound.FoodSounds;

class SoundButtonListener implements ClickListener {
    final PauseMenu menu;

    SoundButtonListener(PauseMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(Button button) {
        // Toggle first: the icon below is picked from the state after toggling, then the menu
        // closes.
        FoodSounds.INSTANCE.toggleSound();
        // Show the icon matching the new sound state
        if (FoodSounds.INSTANCE.isSoundOn()) {
            menu.toggleButton.setImage(2131034172);
        } else {
            menu.toggleButton.setImage(2131034173);
        }
        menu.pauseMenu.hide();
    }
}
