/*
 * Checks that a tap on the rate spot, after one second on the main menu, starts a VIEW intent
 * whose data is the rate_url string.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateJobTest
{
    @Test
    public void rateOpensTheStorePage()
    {
        PlayScript script = new PlayScript();
        script.start();
        // The one-second wait comes before the tap, as in the other main menu tests.
        script.step("wait 1");
        script.step("tap 640 422");
        Intent intent = shadowOf(script.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(script.activity.getString(R.string.rate_url), intent.getDataString());
    }
}
