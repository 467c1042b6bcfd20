/*
 * Fills a fixed pool of 32 trajectories under an action script: update zeroes the spawn and read
 * counters and steps the script, whose actions call spawn to fill slots from 0 upward, and the
 * game then takes them with acquire until isDepleted. Two column-occupancy arrays keep the two x
 * positions of items in the same row apart.
 */
package com.brarotra.fruitninja.game;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.math.MathUtils;

public class FoodSpawner
{
	/**
	 * Read once at class load, so the screen size must be known before FoodSpawner is first used;
	 * margin is 8% of width.
	 */
	public static final float screenWidth = GraphicsContext.getScreenWidth();
	public static final float screenHeight = GraphicsContext.getScreenHeight();
	public static final float margin = GraphicsContext.getScreenWidth() * 0.08f;
	private static final float slowSpeed = 0.8f;
	private static final float mediumSpeed = 1.8f;
	private static final float fastSpeed = 2.4f;
	private final float minX;
	private final float maxX;
	private final float columnWidth;
	private final float maxHeight = 1.1f * GraphicsContext.getScreenHeight();
	private final int columnCount = 25;
	private final int[] leftOccupancy = new int[columnCount];
	private final int[] rightOccupancy = new int[columnCount];

	private int nextIndex;
	private int spawnedCount;
	private Trajectory[] pool = new Trajectory[32];
	private ActionSequence actions = new ActionSequence();
	public float difficulty = 1.0f;

	public FoodSpawner()
	{
		this(margin, screenWidth - margin);
	}

	public FoodSpawner(float minX, float maxX)
	{
		this.minX = minX;
		this.maxX = maxX;
		columnWidth = (maxX - minX) / columnCount;
		for (int i = 0; i < pool.length; i++)
			pool[i] = new Trajectory();
	}

	/**
	 * Moves x right by whole columns until no column within ±length of it is occupied, wrapping to
	 * column 0 past the end. When a second wrap finds none clear, x keeps its own column. The
	 * chosen column records length as its weight.
	 */
	private float allocatePosition(int[] occupancy, float x, int length)
	{
		final int col = Math.min(occupancy.length - 1, (int) ((x - minX) / columnWidth));
		int skipped = col;

		int foundEmpty = 0;
		int wraps = 0;
		while (foundEmpty == 0 && wraps < 2)
		{
			foundEmpty = 1;
			for (int i = -length; i <= length; i++)
			{
				int checking = skipped + i;
				if (checking < 0 || checking >= occupancy.length)
					continue;

				if (occupancy[checking] > 0)
				{
					foundEmpty = 0;
					// Jumps past the blocker: with length 2, col 10 and column 9 holding 2,
					// skipped becomes max(2, 0)+9+1 = 12; if columns 10 to 14 are free, 12 is
					// taken and x moves two widths right.
					skipped = Math.max(length, occupancy[skipped]) + checking + 1;
					if (skipped >= occupancy.length)
					{
						skipped = 0;
						wraps++;
					}

					break;
				}
			}
		}

		if (foundEmpty == 0)
			skipped = col;
		occupancy[skipped] = length;
		return x + (skipped - col) * columnWidth;
	}

	private void clearOccupancy()
	{
		for (int i = 0; i < leftOccupancy.length; i++)
			leftOccupancy[i] = 0;
		for (int i = 0; i < rightOccupancy.length; i++)
			rightOccupancy[i] = 0;
	}

	public int spawn(int count, int waveCount, FoodTypeSource foodTypes)
	{
		// With difficulty 0.5, one-item rows get 0.4 and three-item rows 2.4*0.65 = 1.56; five or
		// more per row always get 2.4.
		float speed = fastSpeed;
		switch (waveCount)
		{
		case 1:
			speed = slowSpeed * difficulty;
			break;

		case 2:
			speed = mediumSpeed * difficulty;
			break;

		case 3:
			speed = fastSpeed * (0.3f + 0.7f * difficulty);
			break;

		case 4:
			speed = fastSpeed * (0.7f + 0.3f * difficulty);
			break;
		}

		// Items that don't fill a whole row are dropped: count 7 with waveCount 3 spawns six.
		int rows = count / waveCount;
		for (int i = 0; i < rows; i++)
		{
			clearOccupancy();
			for (int j = 0; j < waveCount; j++)
			{
				int index = spawnedCount + i * waveCount + j;
				pool[index].type = foodTypes.nextType();
				// Only a row's last item carries the row speed as its time.
				pool[index].time = (j == waveCount - 1) ? speed : 0;
				int occupancyWeight = 2;
				switch (pool[index].type)
				{
				case balloonfish:
					// From offscreen
					if (Math.random() < 0.5)
						pool[index].launch(-margin, screenWidth - margin, maxHeight, screenHeight * 0.1f);
					else
						pool[index].launch(screenWidth + margin, margin, maxHeight, screenHeight * 0.1f);
					break;

				case bomb:
					// Bombs reserve three columns each side, then fall through to the shared
					// placement.
					occupancyWeight = 3;
				default:
					// Any other food, bombs included
					float seedX = MathUtils.randomFloatInRange(minX + margin, maxX - margin);
					float x1 = allocatePosition(leftOccupancy, seedX, occupancyWeight);
					float seedX2;

					// The second x lands at least margin from x1 on a random side unless clamping
					// to [minX, maxX] cuts that short.
					if (Math.random() < 0.5)
						seedX2 = MathUtils.randomFloatInRange(minX, Math.max(minX, x1 - margin));
					else
						seedX2 = MathUtils.randomFloatInRange(Math.min(maxX, margin + x1), maxX);

					float x2 = allocatePosition(rightOccupancy, seedX2, occupancyWeight + 1);
					pool[index].launch(x1, x2, maxHeight);
					break;
				}
			}
		}

		spawnedCount += rows * waveCount;
		return rows * waveCount;
	}

	public Trajectory acquire()
	{
		// Check isDepleted first; past the 32nd slot this throws.
		return pool[nextIndex++];
	}

	public void setActions(Action[] actions)
	{
		this.actions.clearActions();
		this.actions.addActions(actions);
	}

	public boolean isDepleted()
	{
		return nextIndex >= spawnedCount;
	}

	public void reset()
	{
		actions.reset();
		spawnedCount = nextIndex = 0;
		difficulty = 1.0f;
	}

	public void update()
	{
		// Each update overwrites the pool from slot 0; the last spawned item's time is then
		// cleared.
		spawnedCount = nextIndex = 0;
		actions.step();
		if (spawnedCount > 0)
			pool[spawnedCount - 1].time = 0.0f;
	}
}
