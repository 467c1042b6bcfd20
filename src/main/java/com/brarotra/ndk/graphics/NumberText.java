/*
 * Base wrapper for a native number display: initiate ties it to a sprite text builder and a
 * position, setNumber changes the value and renderAsUI draws it; subclasses reach it through
 * upcast handles.
 */
package com.brarotra.ndk.graphics;

public class NumberText
{
	private int handle;
	protected boolean ownsHandle;
	public NumberText(int handle, boolean doesOwn)
	{
		this.ownsHandle = doesOwn;
		this.handle = handle;
	}
	
	public NumberText(int digits)
	{
		this(NDK_GraphicsJNI.new_NumberText(digits), true);
	}
	
	public synchronized void release()
	{
		if (handle == 0)
			return;
		if (ownsHandle)
		{
			ownsHandle = false;
			NDK_GraphicsJNI.delete_NumberText(handle);
		}		
		handle = 0;
	}
	
	public void setNumber(float number)
	{
		NDK_GraphicsJNI.NumberText_setNumber(handle, this, number);
	}
	
	public void initiate(SpriteTextBuilder textbuilder, float x, float y, float z)
	{
		// The builder goes over as its handle plus the wrapper itself.
		NDK_GraphicsJNI.NumberText_initiate(handle, this, SpriteTextBuilder.getHandle(textbuilder), textbuilder, x, y, z);
	}
	
	public void renderAsUI()
	{
		NDK_GraphicsJNI.NumberText_renderAsUI(handle, this);
	}
	

	@Override
	protected void finalize()
	{
		release();
	}
}
