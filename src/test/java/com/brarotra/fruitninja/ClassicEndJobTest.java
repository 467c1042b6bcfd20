package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.framework.util.RingBuffer;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.game.GameManager.GameMode;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.fruitninja.score.ScoreManager;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.states.GameController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassicEndJobTest
{
    @Test
    public void droppedFoodsAndACutBombEmptyTheBarAndEndTheGameOnce()
    {
        PlayScript script = new PlayScript();
        script.start();
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 270", "wait 3" })
            script.step(step);
        SoundPool pool = (SoundPool) PlayScript.get(FoodSounds.INSTANCE, "soundPool");
        Object trails = PlayScript.get(GameController.instance, "overlay");
        int best = ScoreManager.instance.getBestScore(GameMode.Classic);
        boolean bombCut = false;
        for (int frame = 0; frame < 9000 && (Boolean) PlayScript.get(FoodManager.INSTANCE, "active"); frame++)
        {
            float bar = HudPanel.INSTANCE.getScale();
            List<Object> bombs = PlayScript.uncut(true), uncut = new ArrayList<>();
            RingBuffer foods = (RingBuffer) PlayScript.get(FoodManager.INSTANCE, "foods");
            for (int i = 0; i < foods.size(); i++)
                if (!(Boolean) PlayScript.get(foods.get(i), "drawn") && PlayScript.invoke(foods.get(i), "getType") != FoodManager.FoodType.bomb)
                    uncut.add(foods.get(i));
            if (HudPanel.INSTANCE.getScore() == 0 && !PlayScript.uncut(false).isEmpty())
                script.cut(PlayScript.uncut(false).subList(0, 1), true);
            else if (!bombCut && !bombs.isEmpty() && noneFalls(uncut))
            {
                script.cut(bombs.subList(0, 1), true);
                bombCut = true;
                assertEquals(Math.max(0, bar - 0.5f), HudPanel.INSTANCE.getScale(), 0.02f);
            }
            else
            {
                shadowOf(pool).clearPlayed();
                script.frames(1);
                int dropped = 0;
                for (Object food : uncut)
                    dropped += (Boolean) PlayScript.get(food, "alive") ? 0 : 1;
                assertEquals(Math.max(0, bar - 0.25f * dropped), HudPanel.INSTANCE.getScale(), 0.02f);
                if (dropped > 0)
                    assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.warning) && !((List<?>) PlayScript.get(trails, "children")).isEmpty());
            }
        }
        assertTrue(bombCut);
        assertEquals(0f, HudPanel.INSTANCE.getScale(), 0f);
        assertFalse((Boolean) PlayScript.get(FoodManager.INSTANCE, "active"));
        assertTrue((Boolean) PlayScript.get(FoodManager.INSTANCE, "slowMotion"));
        script.step("wait 1");
        Object panel = PlayScript.get(HudPanel.INSTANCE, "gameInput");
        Object banner = PlayScript.get(panel, "failedBanner");
        assertTrue(((List<?>) PlayScript.get(panel, "children")).contains(banner));
        int score = HudPanel.INSTANCE.getScore();
        // The star shows on a new best, which is kept and offered to the leaderboard; else the score label.
        boolean newBest = score > best;
        assertTrue(((List<?>) PlayScript.get(banner, "children")).contains(PlayScript.get(panel, newBest ? "starIcon" : "scoreLabel")));
        assertEquals(Math.max(score, best), ScoreManager.instance.getBestScore(GameMode.Classic));
        if (newBest)
            assertEquals("Score is saved locally", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        shadowOf(pool).clearPlayed();
        script.step("wait 5");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.hit_default));
    }

    /** No uncut food is on its way down, so none can drop while a bomb is cut. */
    private static boolean noneFalls(List<Object> uncut)
    {
        for (Object food : uncut)
            if ((Float) PlayScript.get(((Object[]) PlayScript.get(food, "slices"))[0], "velocityY") > 0)
                return false;
        return true;
    }
}
