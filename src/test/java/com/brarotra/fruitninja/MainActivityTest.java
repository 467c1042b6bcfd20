/*
 * Starts MainActivity without PlayScript and calls the view's renderer methods itself, as a
 * display would. After five drawn frames the state manager must be in the main menu while the
 * licence dialog still shows.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;

import com.brarotra.framework.state.StateManager;
import com.brarotra.fruitninja.states.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void startsIntoTheMainMenuBehindTheLicenceDialog()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup left queued on the main looper before the view is driven.
        shadowOf(Looper.getMainLooper()).idle();
        GLScreenView view = (GLScreenView) shadowOf(activity).getContentView();
        // The GL arguments are null: only the calls and the 800x480 size matter here.
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 800, 480);
        for (int i = 0; i < 5; i++)
            view.onDrawFrame(null);

        assertEquals(MainMenu.instance, StateManager.instance.getState());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
