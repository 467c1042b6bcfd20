/*
 * Counts a time budget down each frame and draws it as M:SS beside an icon panel. render subtracts
 * dt and refreshes the digits, plays warning cues and pulses the panel only when the whole-second
 * value changes. Reaching zero posts TimeOut once. setTime must load the budget, and setPosition
 * must place the panel, digits and colon, before drawing.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.ui.SpriteWidget;
import com.brarotra.framework.ui.Widget;
import com.brarotra.framework.ui.actions.PathScaleAction;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.ndk.graphics.FixedNumberText;

public class CountdownTimer extends Widget {
    /**
     * Digit box height; digitWidth scales it by the font's ratio, and spacing is the step between
     * digit positions.
     */
    public static final float unitSize = GraphicsContext.scaledHeight(0.07f);
    public static final float digitWidth = unitSize * HudElement.digitFont.getHeightWidthRate();
    public static final float spacing = unitSize * 0.9f;

    /**
     * Fractional time left. seconds holds its truncated value and gates all counting, so at 0 the
     * timer only redraws.
     */
    private float remainingTime;
    private int seconds;
    private float pulseScale = 1;
    /**
     * pulseScale is the current gap between final-second ticks, and pulseTimer counts down to the
     * next tick.
     */
    private float pulseTimer = 1;

    private SpriteWidget panel = new SpriteWidget();
    private FixedNumberText minuteDigits = new FixedNumberText(1, 1);
    private FixedNumberText secondDigits = new FixedNumberText(2, 2);
    private float colonX;
    private float colonY;

    public CountdownTimer() {
        panel.initSprite(R.drawable.timer_icon, HudElement.iconHeight);

        minuteDigits.initiate(HudElement.digitFont, unitSize, digitWidth, spacing);
        secondDigits.initiate(HudElement.digitFont, unitSize, digitWidth, spacing);

        PathScaleAction animation = new PathScaleAction();
        // The scale goes from 1 to 1.2 and back in two 0.2 steps, and panel.start runs it.
        animation.setValues(new float[] { 1f, 1.2f, 1f }, new float[] { 0.2f, 0.2f });
        panel.setAction(animation);
    }

    @Override
    public void render(float dt) {
        if (seconds > 0) {
            remainingTime -= dt;
            // Truncation means 9.7 left shows 9, and 0 is reached only when less than one second
            // remains. A long frame that overshoots still lands on 0.
            int newSeconds = Math.max(0, (int) remainingTime);
            if (newSeconds != seconds) {
                seconds = newSeconds;
                if (seconds >= 6 && seconds < 10) {
                    FoodSounds.INSTANCE.playWarning();
                }

                // For 119 this gives minutes 1 and secondsPart 59, shown as 1:59.
                int minutes = seconds / 60;
                int secondsPart = seconds - minutes * 60;
                if (newSeconds < 10) {
                    panel.start();
                }

                minuteDigits.setNumber(minutes);
                secondDigits.setNumber(secondsPart);

                if (seconds == 0) {
                    EventManager.getInstance().postEvent(EventType.TimeOut);
                    FoodSounds.INSTANCE.playTimeOut();
                }
            }

            // During the last seconds the tick repeats at a shrinking interval
            if (seconds <= 6) {
                pulseTimer -= dt;
                if (pulseTimer <= 0f) {
                    FoodSounds.INSTANCE.playWarning();
                    // Starting from setTime's 0.9, the gaps run 0.9, 0.792 and about 0.697, each
                    // 0.88 of the one before.
                    pulseScale *= 0.88f;
                    pulseTimer = pulseScale;
                }
            }
        }

        minuteDigits.renderAsUI();
        HudElement.digitFont.draw(':', colonX, colonY, unitSize);
        secondDigits.renderAsUI();

        panel.render(dt);
    }

    public float getWidth() {
        // Panel width plus three spacing steps plus one unitSize, covering the minute digit, the
        // colon and the seconds digits.
        return panel.getWidth() + spacing * 3 + unitSize;
    }

    public void setTime(float duration) {
        // Both fields take the truncated duration, so 120.7 starts at 120, and the digits first
        // refresh on the frame that drops below it.
        remainingTime = seconds = (int) duration;
        pulseTimer = pulseScale = 0.9f;
    }

    @Override
    public void setPosition(float positionX, float positionY) {
        super.setPosition(positionX, positionY);
        panel.setTopLeft(centerX, centerY);

        float minuteLeftX = panel.getRight();

        // Offsets the digits by half the gap between panel height and digitWidth, which centers
        // them against the icon.
        float top = panel.getBottom() + 0.5f * (panel.getHeight() - digitWidth);
        minuteDigits.setLeftTop(minuteLeftX, top);
        // The minute digit sits at the panel's right edge, the colon one spacing later and the
        // seconds two spacings later.
        secondDigits.setLeftTop(minuteLeftX + 2 * spacing, top);

        colonX = minuteLeftX + spacing;
        colonY = top;
    }
}
