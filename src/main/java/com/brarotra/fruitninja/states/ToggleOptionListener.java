/*
 * Sound toggle handler: flips the mute state, then sets the button icon to match the new state.
 * The changed node is cast to Button, so any other node type throws ClassCastException.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.buttons.Button;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.sound.FoodSounds;

class ToggleOptionListener implements WidgetListener {
    
    final MainMenu menu;
    
    ToggleOptionListener(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode object) {
        FoodSounds.INSTANCE.toggle();
        Button button = (Button)object;
        if (FoodSounds.INSTANCE.isMuted())
            button.changeTexture(R.drawable.sound_off);
        else
            button.changeTexture(R.drawable.sound_on);
    }
}
