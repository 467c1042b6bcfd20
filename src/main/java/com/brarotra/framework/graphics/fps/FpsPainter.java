/*
 * Draws text and a three-digit frame counter as glyphs from a character-grid texture through one
 * SpriteTextBuilder. drawFps writes the label with drawText, then places each digit one advance
 * step further right.
 */
package com.brarotra.framework.graphics.fps;

import com.brarotra.ndk.graphics.SpriteTextBuilder;

import java.util.ArrayList;

public class FpsPainter
{
	private final SpriteTextBuilder batch;
	private static final char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	private float scale = 0.5f;
	
	private ArrayList<Object> items = new ArrayList<Object>();
	
	public FpsPainter(Integer bmpId, int numberCols, int numberRows, int texW, int texH)
	{
		batch = new SpriteTextBuilder(bmpId.intValue(), numberCols, numberRows, texW, texH);
	}
	
	public void drawFps(int fps, float x, float y, float size, float interval)
	{
		String fpsTitle = "FPS:";
		drawText(fpsTitle, x, y, size, interval);
		// Advance past the label: four characters at size * interval each.
		x+=fpsTitle.length() * size * interval;
		if (fps < 0)
			fps = 0;
		// Clamped to 0..999 and always printed as three digits with leading zeros: 1234 becomes
		// 234 and 7 becomes 007.
		fps = fps % 1000;
		int number = fps / 100;
		batch.draw(digits[number], x, y, size);
		x+=size * interval;
		number = fps / 10 % 10;
		batch.draw(digits[number], x, y, size);
		x+=size * interval;
		number = fps % 10;
		batch.draw(digits[number], x, y, size);
		x+=size * interval;
	}
	
	public void drawText(String text, float x, float y, float size, float interval)
	{
		if (text == null)
			return;
		int xCellNumber = 0;
		int yCellNumber = 0;
		// Step is truncated to whole pixels: size 10 and interval 0.55 give 5.
		int deltaX = (int)(size * interval);
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			// A newline starts a new row one size lower and resets the column.
			if (ch == '\n')
			{
				yCellNumber++;
				xCellNumber = 0;
			}
			else
			{
				float left = x + xCellNumber * deltaX;
				float top = y + yCellNumber * size;
				batch.draw(ch, left, top, size);
				xCellNumber++;
			}
		}
	}
}
