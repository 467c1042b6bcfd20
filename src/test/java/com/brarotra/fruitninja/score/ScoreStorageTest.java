/*
 * Checks Storages and UserStorage without starting the game. Storages returns the user at the
 * active index, falls back to the first user when the index is past the end, and creates one
 * default user when it is empty. UserStorage.updateScore(score, mode) keeps the best score for
 * each mode. It returns true and marks the store modified only when the new score is strictly
 * higher.
 */
package com.brarotra.fruitninja.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreStorageTest
{
    @Test
    public void anActiveIndexOutOfRangeFallsBackToTheFirstUser()
    {
        Storages storages = new Storages();
        UserStorage first = user("first");
        UserStorage second = user("second");
        storages.add(first);
        storages.add(second);
        storages.setActiveUserIndex(1);
        assertSame(second, storages.getActiveUser());
        // With two users, index 2 is one past the end; the first user is returned and no user is
        // added.
        storages.setActiveUserIndex(2);
        assertSame(first, storages.getActiveUser());
        assertEquals(2, storages.getUsers().size());
    }

    @Test
    public void anEmptyStoreGetsOneDefaultUser()
    {
        Storages storages = new Storages();
        UserStorage user = storages.getActiveUser();
        assertEquals(1, storages.getUsers().size());
        // A second call returns the same default user rather than creating another.
        assertSame(user, storages.getActiveUser());
    }

    @Test
    public void onlyAHigherScoreReplacesTheBestOfItsMode()
    {
        UserStorage user = new UserStorage();
        assertTrue(user.updateScore(40, 1));
        assertTrue(user.isModified());
        user.setModified(false);
        // An equal score is not a new best, nor is a lower one, and isModified stays false through
        // both.
        assertFalse(user.updateScore(40, 1));
        assertFalse(user.updateScore(12, 1));
        assertFalse(user.isModified());
        assertEquals(40, user.getScore(1));
        // Mode 1 was written but mode 0 never was, so mode 0 reads 0.
        assertEquals(0, user.getScore(0));
        assertTrue(user.updateScore(41, 1));
        assertEquals(41, user.getScore(1));
    }

    /**
     * Gives each user its own id; the tests compare users with assertSame, that is, by identity.
     */
    private static UserStorage user(String id)
    {
        UserStorage user = new UserStorage();
        user.setUserId(id);
        return user;
    }
}
