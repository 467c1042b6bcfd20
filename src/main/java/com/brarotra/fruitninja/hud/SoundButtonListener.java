package com.brarotra.fruitninja.hud;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.sound.FoodSounds;

class SoundButtonListener implements WidgetListener {
    final PauseMenu menu;

    SoundButtonListener(PauseMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode button) {
        // Toggle first: the icon below is picked from the state after toggling; the menu stays
        // open, since the game stays paused.
        FoodSounds.INSTANCE.toggle();
        // Show the icon matching the new sound state
        if (FoodSounds.INSTANCE.isMuted()) {
            menu.toggleButton.changeTexture(R.drawable.sound_off);
        } else {
            menu.toggleButton.changeTexture(R.drawable.sound_on);
        }
    }
}
