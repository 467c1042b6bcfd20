/*
 * Drives a Classic game by hand, using PlayScript.launch for each food. Each uncut food that falls
 * shrinks the HUD bar by a quarter. A cut bomb takes half. The game ends once, with a game over
 * panel, a best score, one save toast and slow motion.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.game.GameManager.GameMode;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.fruitninja.score.ScoreManager;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.states.GameController;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassicEndJobTest
{
    private final PlayScript script = new PlayScript();

    @Test
    public void droppedFoodsAndACutBombEmptyTheBarAndEndTheGameOnce()
    {
        script.start();
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 270", "wait 3" })
            script.step(step);
        PlayScript.onlyLaunched();
        SoundPool pool = (SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool");
        // Played sounds are cleared so that the warning check below sees only the drop's sounds.
        shadowOf(pool).clearPlayed();

        // One dropped apple takes the bar from 1 to 0.75, plays the warning sound and adds a child
        // to the overlay.
        drop(PlayScript.launch(FoodType.apple, 300));
        assertEquals(0.75f, HudPanel.INSTANCE.getScale(), 0f);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.warning));
        assertFalse(((List<?>) PlayScript.get(PlayScript.get(GameController.instance, "overlay"), "children")).isEmpty());

        Food bomb = PlayScript.launch(FoodType.bomb, 400);
        // Frames run until the bomb has risen to y 300 or above, so that the stroke meets it.
        while (PlayScript.at(bomb)[1] > 300)
            script.frames(1);
        script.cut(List.of(bomb), true);
        // The bomb takes the bar from 0.75 to 0.25, a loss of 0.5.
        assertEquals(0.25f, HudPanel.INSTANCE.getScale(), 0f);

        drop(PlayScript.launch(FoodType.apple, 500));
        // The last drop takes the bar to 0. Food handling stops and slow motion starts.
        assertEquals(0f, HudPanel.INSTANCE.getScale(), 0f);
        assertFalse((Boolean) PlayScript.get(FoodManager.INSTANCE, "active"));
        assertTrue((Boolean) PlayScript.get(FoodManager.INSTANCE, "slowMotion"));
        script.step("wait 1");
        Object panel = PlayScript.get(HudPanel.INSTANCE, "gameOverPanel");
        Object banner = PlayScript.get(panel, "failedBanner");
        assertTrue(((List<?>) PlayScript.get(panel, "children")).contains(banner));
        int toasts;
        // The cut bomb scored 1, a new best: the star shows, the best is kept and offered to the leaderboard.
        assertTrue(((List<?>) PlayScript.get(banner, "children")).contains(PlayScript.get(panel, "starIcon")));
        assertEquals(1, ScoreManager.instance.getBestScore(GameMode.Classic));
        assertEquals("Score is saved locally", ShadowToast.getTextOfLatestToast());
        // The toast count must not change over five more seconds, so the end of the game is
        // handled only once.
        toasts = ShadowToast.shownToastCount();
        script.step("wait 5");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(0f, HudPanel.INSTANCE.getScale(), 0f);
    }

    /**
     * Runs frames until the food's alive flag clears.
     */
    private void drop(Food food)
    {
        while ((Boolean) PlayScript.get(food, "alive"))
            script.frames(1);
    }
}
