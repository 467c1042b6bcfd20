/*
 * Shows the running score beside an icon panel and the best score beside a label underneath it.
 * addScore updates the digits and pulses the panel, while reset zeroes the score and loads the
 * best value. setPosition lays out the panel, label and both digit rows relative to each other and
 * must run before rendering.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.ui.SpriteWidget;
import com.brarotra.framework.ui.Widget;
import com.brarotra.framework.ui.actions.PathScaleAction;
import com.brarotra.framework.ui.actions.RepeatAction;
import com.brarotra.fruitninja.R;
import com.brarotra.ndk.graphics.LeftAlignedNumberText;
import com.brarotra.ndk.graphics.Sprite2D;

public class ScoreDisplay extends Widget {
    public static final float unitSize = GraphicsContext.scaledHeight(0.1f);
    public static final float digitWidth = unitSize * HudElement.digitFont.getHeightWidthRate();
    /**
     * Sizes derive from unitSize u: score digits advance 0.8u, while best digits and the label are
     * 0.4u tall and best digits advance 0.28u.
     */
    public static final float labelOffset = unitSize * 0.8f;
    public static final float halfOffset = unitSize * 0.4f;
    public static final float digitHeight = halfOffset;
    public static final float labelHeight = halfOffset * 0.7f;

    private int score;
    private SpriteWidget panel = new SpriteWidget();
    private Sprite2D label = new Sprite2D();
    private LeftAlignedNumberText scoreDigits = new LeftAlignedNumberText(8);
    private LeftAlignedNumberText bestDigits = new LeftAlignedNumberText(8);

    public ScoreDisplay() {
        panel.initSprite(R.drawable.score_icon, HudElement.iconHeight);

        label.setTexId(R.drawable.best_label);
        label.setHeightConstrainProportion(digitHeight);

        scoreDigits.initiate(HudElement.digitFont, unitSize, digitWidth, labelOffset);
        bestDigits.initiate(HudElement.smallDigitFont, halfOffset, digitHeight, labelHeight);

        PathScaleAction animation = new PathScaleAction();
        animation.setValues(new float[] { 1f, 1.2f, 1f }, new float[] { 0.2f, 0.2f });
        RepeatAction group = new RepeatAction();
        // The 1 to 1.2 to 1 pulse runs twice per panel.start.
        group.configure(animation, 2);
        panel.setAction(group);
    }

    @Override
    public void render(float dt) {
        panel.render(dt);

        label.renderAsUI(1f);
        scoreDigits.renderAsUI();
        bestDigits.renderAsUI();
    }

    /**
     * Zeroes the score without playing the pulse; bestScore is only displayed, never added to the
     * score.
     */
    public void reset(int bestScore) {
        score = 0;
        scoreDigits.setNumber(score);
        bestDigits.setNumber(bestScore);
    }

    public int getScore() {
        return score;
    }

    /**
     * Negative deltas are applied as given, and the pulse plays on every call, including a zero
     * delta.
     */
    public void addScore(int delta) {
        score += delta;
        scoreDigits.setNumber(score);
        panel.start();
    }

    @Override
    public void setPosition(float positionX, float positionY) {
        super.setPosition(positionX, positionY);
        panel.setTopLeft(centerX, centerY);

        // The label sits iconHeight below the panel's top edge.
        label.setLeftTop(centerX, centerY + HudElement.iconHeight);
        // Score digits start at the panel's right edge and are centered against the panel height,
        // as in CountdownTimer.
        scoreDigits.setLeftTop(panel.getLeft() + panel.getWidth(), panel.getBottom() + (panel.getHeight() - digitWidth) * 0.5f);
        // Best digits follow the label's right edge, centered on its height.
        bestDigits.setLeftTop(label.getRight(), label.getTop() + (label.getHeight() - digitHeight) * 0.5f);
    }
}
