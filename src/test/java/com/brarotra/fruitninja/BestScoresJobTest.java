/*
 * Plays a scripted game against a score file that a previous run wrote with two users. It checks
 * that the active user's bests per mode are loaded at the start. After a game that beats the Zen
 * best, only that user's Zen entry changes in the saved file.
 */
package com.brarotra.fruitninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.brarotra.framework.util.FileUtils;
import com.brarotra.fruitninja.game.GameManager.GameMode;
import com.brarotra.fruitninja.score.ScoreManager;
import com.brarotra.fruitninja.score.Storages;
import com.brarotra.fruitninja.score.UserStorage;
import com.brarotra.fruitninja.states.GameController;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Bests per mode for the active user: read from the masked file at the start, a higher one saved. */
@RunWith(RobolectricTestRunner.class)
public class BestScoresJobTest
{
    @Test
    public void activeUsersBestsAreReadAtStartAndAHigherZenScoreIsSaved()
    {
        // A previous run left two users, the second one active.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileUtils.setGameName("fruitninja");
        Storages stored = new Storages();
        // User a has 500 in both modes. User b has Classic 1000 and Zen 1, so any score of 2 or
        // more beats b's Zen best.
        stored.add(user("a", 500, 500));
        stored.add(user("b", 1000, 1));
        stored.setActiveUserIndex(1);
        FileUtils.writeObject(ScoreManager.storageKey, stored, true);
        // The masked write lands in a directory named after the game under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".acmestudio/.fruitninja/stroages").exists());

        PlayScript script = new PlayScript();
        script.start();
        // These menu taps lead into a game whose score, as the checks below show, is saved as a
        // Zen score.
        for (String step : new String[] { "wait 1", "tap 640 240", "wait 1", "tap 640 377" })
            script.step(step);
        // The bests come from active user b, not from user a.
        assertEquals(1, ScoreManager.instance.getBestScore(GameMode.Zen));
        assertEquals(1000, ScoreManager.instance.getBestScore(GameMode.Classic));

        Object hud = PlayScript.get(GameController.instance, "hud");
        // Scoring 2 beats b's Zen best of 1.
        script.cutUntilScore(hud, 2);
        // Waits, one second per step and at most 130 seconds, for the HUD to go inactive, which
        // marks the end of the game.
        for (int i = 0; i < 130 && (Boolean) PlayScript.get(hud, "active"); i++)
            script.step("wait 1");

        int score = (Integer) PlayScript.invoke(hud, "getScore");
        assertTrue(score >= 2);
        Storages saved = (Storages) FileUtils.readObject(ScoreManager.storageKey, true);
        UserStorage active = saved.getActiveUser();
        assertEquals("b", active.getUserId());
        assertEquals(score, active.getScore(GameMode.Zen.ordinal()));
        // b's Classic best and a's Zen best stay as they were.
        assertEquals(1000, active.getScore(GameMode.Classic.ordinal()));
        assertEquals(500, saved.getUserById("a").getScore(GameMode.Zen.ordinal()));
    }

    private static UserStorage user(String id, int classic, int zen)
    {
        UserStorage user = new UserStorage();
        user.setUserId(id);
        user.updateScore(classic, GameMode.Classic.ordinal());
        user.updateScore(zen, GameMode.Zen.ordinal());
        return user;
    }
}
