/*
 * Checks the three ways out of the licence dialog shown at start, each from its own fresh game:
 * the positive answer, which must also open the store's details page for this package, the
 * negative answer, and the BACK key.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the licence dialog at start; each of its answers finishes the game. */
@RunWith(RobolectricTestRunner.class)
public class LicenceJobTest
{
    /**
     * Starts a new game on each call, since after any answer the activity is finishing and
     * frames() draws no more.
     */
    private PlayScript answer(String step)
    {
        PlayScript script = new PlayScript();
        script.start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        script.step(step);
        assertTrue(step, script.activity.isFinishing());
        return script;
    }

    @Test
    public void answersFinish()
    {
        Intent store = shadowOf(answer("dialog positive").activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.brarotra.fruitninja", String.valueOf(store.getData()));
        answer("dialog negative");
        answer("key BACK");
    }
}
