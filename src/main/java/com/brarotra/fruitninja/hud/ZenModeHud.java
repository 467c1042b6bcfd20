/*
 * Singleton Zen-mode HUD that pairs a score display at the left with a countdown timer at the
 * right.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.fruitninja.game.GameManager.GameMode;
import com.brarotra.fruitninja.score.ScoreManager;

public class ZenModeHud extends HudElement {
    public static final ZenModeHud instance = new ZenModeHud();

    private ScoreDisplay scoreBoard = new ScoreDisplay();
    private CountdownTimer timer = new CountdownTimer();

    private ZenModeHud() {
        scoreBoard.setOffset(ScoreDisplay.unitSize * 0.2f, 0);
        // Right-aligns the timer: its offset is the screen width minus the timer width.
        timer.setOffset(GraphicsContext.getScreenWidth() - timer.getWidth(), 0);

        addChild(scoreBoard);
        addChild(timer);
    }

    @Override
    public void addScore(int delta) {
        scoreBoard.addScore(delta);
    }

    @Override
    public int getScore() {
        return scoreBoard.getScore();
    }
    
    @Override
    public void start() {
        // The score and the 120-second timer are reset before super.start turns on tap handling.
        scoreBoard.reset(ScoreManager.instance.getBestScore(GameMode.Zen));
        timer.setTime(120);

        super.start();
    }
}
