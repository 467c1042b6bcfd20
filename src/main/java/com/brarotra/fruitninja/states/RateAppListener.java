/*
 * Rate button handler: builds an ACTION_VIEW intent for the URL in the rate_url string resource
 * and starts it from the app's activity. startActivity throws ActivityNotFoundException if no
 * installed app can handle it.
 */
package com.brarotra.fruitninja.states;

import android.content.Intent;
import android.net.Uri;

import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.AppContext;
import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.fruitninja.R;

class RateAppListener implements WidgetListener
{
    final MainMenu menu;
    
    RateAppListener(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onChanged(ScalableNode object) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.getContext().getString(R.string.rate_url)));
        AppContext.getActivity().startActivity(intent);
    }
}
