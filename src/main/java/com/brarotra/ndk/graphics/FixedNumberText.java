/*
 * Most-derived number text wrapper; its constructor upcasts its own handle for the parent classes.
 */
package com.brarotra.ndk.graphics;

public class FixedNumberText extends LeftAlignedNumberText
{
	private int handle;
	public FixedNumberText(int handle, boolean doesOwn)
	{
		super(NDK_GraphicsJNI.FixedNumberText_SWIGUpcast(handle), doesOwn);
		this.handle = handle;
	}
	
	public FixedNumberText(int digits, int fractionDigits)
	{
		this(NDK_GraphicsJNI.new_FixedNumberText(digits, fractionDigits), true);
	}
	
	@Override
	public synchronized void release()
	{
		if (handle == 0)
			return;
		if (ownsHandle)
		{
			// Clearing the shared ownsHandle flag here makes both parent releases skip their
			// deletes and only zero their handles, so the native object is freed once.
			ownsHandle = false;
			NDK_GraphicsJNI.delete_FixedNumberText(handle);
		}		
		handle = 0;
		super.release();
	}
	
	@Override
	protected void finalize()
	{
		release();
	}
}
