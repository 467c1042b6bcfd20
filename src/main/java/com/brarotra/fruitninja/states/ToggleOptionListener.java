package com.brarotra.fruitninja.states;

import com.brarotra.framework.ui.ActionListener;
import com.brarotra.framework.ui.UIComponent;
import com.brarotra.framework.ui.buttons.MenuButton;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.sound.FoodSounds;

class ToggleOptionListener implements ActionListener {
    
    final MainMenu menu;
    
    ToggleOptionListener(MainMenu basicMenu)
    {
        menu = basicMenu;
    }

    @Override
    public void onAction(UIComponent object) {
        // Toggles first, then reads the resulting mute state. The icon then always matches
        // FoodSounds rather than assuming the toggle flipped it.
        FoodSounds.INSTANCE.toggle();
        MenuButton button = (MenuButton)object;
        if (FoodSounds.INSTANCE.isMuted())
            button.changeTexture(R.drawable.sound_off);
        else
            button.changeTexture(R.drawable.sound_on);
    }
}
