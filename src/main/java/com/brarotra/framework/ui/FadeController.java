/*
 * Animates a sprite in three phases: fade-in, stay and fade-out. During the fade phases it scales
 * the sprite between fadeInScale and 1 and drives the first colour component with the phase ratio.
 * It draws the sprite as UI on every frame until the animation finishes. setSprite and start must
 * run before update, which is called once per frame with the frame time.
 */
package com.brarotra.framework.ui;

import com.brarotra.ndk.graphics.Sprite2D;

public class FadeController 
{
	private float elapsed;
	private Sprite2D sprite;
	private float fadeInScale = 1.2f;
	
	/**
	 * Starts as Finished, so update draws nothing until start is called.
	 */
	private FadeState state = FadeState.Finished;

	private float fadeInTime = 1f;
	private float stayTime = 2f;
	private float fadeOutTime = 1f;
	
	public void start()
	{
		elapsed = 0;
		state = FadeState.FadeIn;
	}
	
	public void setFadeInScale(float scale)
	{
		fadeInScale = scale;
	}
	
	public void setTimes(float fadeInTime, float stayTime, float fadeOutTime)
	{
		this.fadeInTime = fadeInTime;
		this.stayTime = stayTime;
		this.fadeOutTime = fadeOutTime;
	}
	
	public void setSprite(Sprite2D sprite)
	{
		this.sprite = sprite;
	}
	
	public void update(float elapsedFrame)
	{
		float ratio;
		switch (state)
		{
		case FadeIn:
			// Fade phases advance 1.6 times faster than frame time, so a fadeInTime of 1 takes
			// about 0.625 of frame time.
			elapsed += elapsedFrame * 1.6f;
			if (elapsed < fadeInTime)
			{
				ratio = elapsed / fadeInTime;
				// Scale shrinks toward 1; with fadeInScale 1.2 and ratio 0.5 it is 1.2 - 0.2 * 0.5
				// = 1.1.
				sprite.setScale(fadeInScale - (fadeInScale - 1) * ratio);
				sprite.setColor(ratio, 1f, 1f, 1f);
			}
			else
			{
				state = FadeState.Stay;
				// Time left over past the fade-in is carried into Stay instead of being dropped.
				elapsed -= fadeInTime;
				sprite.setScale(1);
				sprite.setColor(1f, 1f, 1f, 1f);
			}
			break;
		case Stay:
			elapsed += elapsedFrame;
			if (elapsed >= stayTime)
			{
				state = FadeState.FadeOut;
				elapsed -= stayTime;
			}
			break;
		case FadeOut:
			elapsed += elapsedFrame * 1.6f;
			if (elapsed < fadeOutTime)
			{
				ratio = 1 - elapsed / fadeOutTime;
				// The mirror of fade-in: as ratio falls from 1 to 0, scale grows back from 1
				// toward fadeInScale.
				sprite.setScale(1 + (fadeInScale - 1) * (1- ratio));
				sprite.setColor(ratio, 1f, 1f, 1f);
			}
			else
			{
				state = FadeState.Finished;
				elapsed = 0;
			}
			break;
		}
		
		// Drawing is skipped on the frame that completes the fade-out, as well as afterwards.
		if (!isFinished())
			sprite.renderAsUI(1f);
	}
	
	public boolean isFinished()
	{
		return state.equals(FadeState.Finished);
	}
}
