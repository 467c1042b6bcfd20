/*
 * Widget listener that removes the changed node from its parent; MainMenu attaches it to the
 * title's path animation.
 */
package com.brarotra.fruitninja.states;

import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.ScalableNode;

class DismissButtonListener implements WidgetListener {
    
    final MainMenu menu;
    
    DismissButtonListener(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode object) {
        object.removeFromParent();
    }
}
