/*
 * Middle link of the number text chain: it receives an upcast handle from FixedNumberText or
 * creates its own object, and passes its own upcast handle on to NumberText.
 */
package com.brarotra.ndk.graphics;

public class LeftAlignedNumberText extends NumberText
{
	private int handle;
	public LeftAlignedNumberText(int handle, boolean doesOwn)
	{
		super(NDK_GraphicsJNI.LeftAlignedNumberText_SWIGUpcast(handle), doesOwn);
		this.handle = handle;
	}
	
	public LeftAlignedNumberText(int digits)
	{
		this(NDK_GraphicsJNI.new_LeftAlignedNumberText(digits), true);
	}
	
	@Override
	public synchronized void release()
	{
		if (handle == 0)
			return;
		if (ownsHandle)
		{
			ownsHandle = false;
			NDK_GraphicsJNI.delete_LeftAlignedNumberText(handle);
		}		
		handle = 0;
		// Chaining up lets NumberText zero its handle too; ownsHandle is already false by then, so
		// no second delete happens.
		super.release();
	}
	
	public void setLeftTop(float x, float y)
	{
		NDK_GraphicsJNI.LeftAlignedNumberText_setLeftTop(handle, this, x, y);
	}
	
	@Override
	protected void finalize()
	{
		release();
	}
}
