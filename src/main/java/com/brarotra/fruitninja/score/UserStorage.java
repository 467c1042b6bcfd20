/*
 * Serializable record of one user: an id, best scores for up to 16 modes indexed by mode ordinal,
 * unlocked achievement ids, and a modified flag set whenever a score or achievement changes.
 */
package com.brarotra.fruitninja.score;

import java.io.Serializable;
import java.util.HashSet;

public class UserStorage implements Serializable
{
	private String userId;
	private int[] scores = new int[16];
	private HashSet unlockedAchievements = new HashSet();
	private boolean isModified;

	public int getScore(int gameModeIndex)
	{
		return scores[gameModeIndex];
	}

	public int[] getScores()
	{
		return scores;
	}

	public String getUserId()
	{
		return userId;
	}

	public boolean isModified()
	{
		return isModified;
	}

	public void setModified(boolean isModified)
	{
		this.isModified = isModified;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void unlockAchievement(String achievementId)
	{
		if (achievementId != null && !achievementId.equals("") && !unlockedAchievements.contains(achievementId))
		{
			unlockedAchievements.add(achievementId);
			isModified = true;
		}
	}

	public boolean updateScore(int score, int gameModeIndex)
	{
		boolean isNewHighScore;
		// Only a strictly higher score replaces the best; a tie returns false and leaves the flag
		// alone.
		if (score > scores[gameModeIndex])
		{
			scores[gameModeIndex] = score;
			isModified = true;
			isNewHighScore = true;
		}
		else
		{
			isNewHighScore = false;
		}
		return isNewHighScore;
	}
}
