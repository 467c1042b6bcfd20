/*
 * Singleton that keeps per-mode best scores for users in a Storages object serialized to a file
 * under the app's root path. load reads it only once and creates and saves a default single-user
 * store when nothing is read; getActiveUser and every method using it need load to have run first.
 * recordScore keeps the latest score and whether it beat the active user's best; submitScore sends
 * the stored best, not the latest, to an OpenFeint leaderboard.
 */
package com.brarotra.fruitninja.score;

import android.content.Context;

import com.brarotra.framework.util.FileUtils;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.game.GameManager.GameMode;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

public class ScoreManager
{
	public static final ScoreManager instance = new ScoreManager();
	public static final String storageKey = FileUtils.getRootPath() + "stroages";
	private Storages storages;
	private boolean loaded;
	private boolean newHighScore;
	private int lastScore;

	private ScoreManager()
	{
	}

	private static void saveStorages(Storages storages)
	{
		FileUtils.writeObject(storageKey, storages, true);
	}

	private static Storages loadStorages()
	{
		return (Storages) FileUtils.readObject(storageKey, true);
	}

	public void save()
	{
		// Skipped when external storage isn't mounted, leaving changes only in memory.
		if (FileUtils.isStorageMounted())
			saveStorages(storages);
	}

	public void load(Context activity)
	{
		if (!loaded)
		{
			storages = loadStorages();
			if (storages == null)
			{
				storages = new Storages();
				storages.add(new UserStorage());
				save();
			}
			loaded = true;
		}
	}

	public void submitScore(GameMode mode)
	{
		final UserStorage activeUser = getActiveUser();
		final Leaderboard leaderboard = new Leaderboard(GameManager.INSTANCE.getLeaderboardId(mode));
		final Score score = new Score(activeUser.getScore(mode.ordinal()), null);
		score.submitTo(leaderboard, new ScoreSubmitCallback(this));
	}

	public boolean recordScore(int score, GameMode mode)
	{
		lastScore = score;
		newHighScore = getActiveUser().updateScore(score, mode.ordinal());
		return newHighScore;
	}

	public int getBestScore(GameMode gameMode)
	{
		return getActiveUser().getScore(gameMode.ordinal());
	}

	public UserStorage getActiveUser()
	{
		return storages.getActiveUser();
	}
}
