/*
 * Shows the end-of-round panel. showResult picks the failed or time-out banner, attaches a star
 * for a high score or else a score label, and moves that banner from above to mid-screen. When the
 * move ends, ShowButtonsListener resets the restart and home buttons, which slide along their own
 * paths and are rendered and tapped through the separate ButtonGroup. Restart posts a Restart
 * event, and home switches to the main menu.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.ui.GroupNode;
import com.brarotra.framework.ui.SpriteWidget;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.actions.MoveAction;
import com.brarotra.framework.ui.buttons.Button;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.fruitninja.R;

public class GameOverPanel extends GroupNode
{
	private final float screenWidth = GraphicsContext.getScreenWidth();
	private final float screenHeight = GraphicsContext.getScreenHeight();
	private final float bannerHeight = GraphicsContext.scaledHeight(0.5f);
	
	private SpriteWidget failedBanner = new SpriteWidget();
	private SpriteWidget scoreLabel = new SpriteWidget();
	private SpriteWidget starIcon = new SpriteWidget();
	private SpriteWidget timeOutBanner = new SpriteWidget();
	
	/**
	 * The buttons live in a ButtonGroup rather than the child list, so removeAllChildren leaves them
	 * alone; update and onTouch drive them separately.
	 */
	ButtonGroup buttons = new ButtonGroup();
	private final float buttonSize = HudElement.buttonHeight;
	private final float buttonSpacing = HudElement.buttonWidth;
	
	public GameOverPanel()
	{
		// The two buttons sit 0.6 of a spacing left and right of center: with screen width 800 and
		// spacing 100, x is 340 and 460. Both start one button size past screenHeight and end 0.6
		// of a size inside it.
		float distance = buttonSpacing * 0.6f;
		float x = screenWidth * 0.5f - distance;
		float startY = buttonSize + screenHeight;
		float endY = screenHeight - buttonSize * 0.6f;
		addButton(x, startY, x, endY, R.drawable.restart, new RestartListener(this));
		
		x += distance * 2f;
		addButton(x, startY, x, endY, R.drawable.home, new HomeListener(this));
		
		ShowButtonsListener showButtonsListener = new ShowButtonsListener(this);
		failedBanner.initSprite(R.drawable.banner_failed, bannerHeight);
		scoreLabel.initSprite(R.drawable.score_label, bannerHeight);
		// The star is 260/193 times the banner height, so it is taller than the banner. The
		// negative y offset at the end of the constructor centers it vertically on the banner.
		starIcon.initSprite(R.drawable.star, bannerHeight * 260f / 193f);

		float bannerWidth = failedBanner.getWidth();
		float labelWidth = scoreLabel.getWidth();
		float labelOffset = bannerWidth * 0.6f;
		// Centers banner and label together. Example: bannerWidth 100, labelWidth 50, labelOffset 60
		// gives bannerX = W/2 + (100-60-50)/2 = W/2 - 5.
		float bannerX = screenWidth * 0.5f + (bannerWidth - labelOffset - labelWidth) * 0.5f;
		MoveAction mover = new MoveAction();
		// Starts half a banner height beyond y 0 and ends at the vertical middle of the screen.
		mover.setFrom(bannerX, failedBanner.getHeight() * -0.5f);
		mover.setTo(bannerX, screenHeight * 0.5f);
		mover.setDuration(0.3f);
		// Both banners share one ShowButtonsListener, which resets the buttons when the 0.3 s drop
		// ends.
		mover.setListener(showButtonsListener);
		failedBanner.setAction(mover);
		
		timeOutBanner.initSprite(R.drawable.banner_timeout, bannerHeight);
		mover = new MoveAction();
		mover.setFrom(bannerX, timeOutBanner.getHeight() * -0.5f);
		mover.setTo(bannerX, screenHeight * 0.5f);
		mover.setDuration(0.3f);
		mover.setListener(showButtonsListener);
		timeOutBanner.setAction(mover);
		
		scoreLabel.setOffset(labelOffset, 0);
		starIcon.setOffset(labelOffset - starIcon.getWidth() * 0.1f, (bannerHeight - starIcon.getHeight()) * 0.5f);
	}

	private void addButton(float startX, float startY, float endX, float endY, int texId, WidgetListener callback)
	{
		Button button = new Button();
		button.initSprite(texId, buttonSize);
		button.setSlidePath(startX, startY, endX, endY);
		button.setDuration(0.3f);
		button.setClickListener(callback);
		this.buttons.add(button);
	}
	
	private void showPanel(SpriteWidget panel)
	{
		panel.start();
		addChild(panel);
	}
	
	@Override
	public void render(float seconds)
	{
		updateChildren(seconds);
		buttons.render(seconds);
	}
	
	public void onTouch(float x, float y)
	{
		buttons.onTap(x, y);
	}

	public void showResult(EventType gameResult, boolean isHighScore)
	{
		// Clears the previous result first: the panel's shown banner and whatever star or label
		// each banner held, so neither is attached twice. For event types other than the two
		// cases, nothing is shown.
		removeAllChildren();
		failedBanner.removeAllChildren();
		timeOutBanner.removeAllChildren();
		switch (gameResult)
		{
		case LevelFailed:
			if (isHighScore)
				failedBanner.addChild(starIcon);
			else
				failedBanner.addChild(scoreLabel);
			showPanel(failedBanner);
			break;
		case TimeOut:
			if (isHighScore)
				timeOutBanner.addChild(starIcon);
			else
				timeOutBanner.addChild(scoreLabel);
			showPanel(timeOutBanner);
			break;
		}
	}
}
