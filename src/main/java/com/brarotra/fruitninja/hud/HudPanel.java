/*
 * Single shared in-game HUD that places a score display at the left and a countdown bar flush with
 * the right edge. It forwards score and time calls to them and discards the scales the bar
 * returns.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.game.GameManager.GameMode;
import com.brarotra.fruitninja.score.ScoreManager;

public class HudPanel extends HudElement
{	
	public static final HudPanel INSTANCE = new HudPanel();
	private ScoreDisplay scoreBoard = new ScoreDisplay();
	private CountdownBar timerBar = new CountdownBar();
	
	private HudPanel()
	{
		scoreBoard.setOffset(ScoreDisplay.unitSize * 0.2f, 0);
		// The offset is screen width minus bar width, so the bar's right edge meets the screen's
		// edge.
		timerBar.setOffset(GraphicsContext.getScreenWidth() - timerBar.getWidth(), 0);
		addChild(scoreBoard);
		addChild(timerBar);
	}
	
	@Override
	public void addScore(int inc)
	{
		scoreBoard.addScore(inc);
	}
	
	@Override
	public int getScore()
	{
		return scoreBoard.getScore();
	}
	
	@Override
	public void addTime(float seconds)
	{
		timerBar.growScale(seconds);
	}
	
	@Override
	public void start()
	{
		// The stored Classic best is shown beside the zeroed score before the base start runs.
		scoreBoard.reset(ScoreManager.instance.getBestScore(GameMode.Classic));
		timerBar.reset();
		super.start();
	}
	
	@Override
	public void removeTime(float seconds)
	{
		timerBar.shrinkScale(seconds);
	}
	
	@Override
	public float getScale()
	{
		return timerBar.getScale();
	}
}
