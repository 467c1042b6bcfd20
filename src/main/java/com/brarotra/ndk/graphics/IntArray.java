/*
 * Native int array sized at construction, filled one slot at a time through set and handed to
 * native calls such as GlowTrack.setParticleTextures via handleOf.
 */
package com.brarotra.ndk.graphics;

public class IntArray
{
	protected boolean ownsHandle;
	private int handle;
	public IntArray(int handle, boolean doesOwn)
	{
		this.ownsHandle = doesOwn;
		this.handle = handle;
	}
	
	public IntArray(int size)
	{
		this(NDK_GraphicsJNI.new_IntArray(size), true);
	}
	
	public static int handleOf(IntArray obj)
	{
		return (obj == null) ? 0 : obj.handle;
	}
	
	public synchronized void release()
	{
		if (handle == 0)
			return;
		if (ownsHandle)
		{
			ownsHandle = false;
			NDK_GraphicsJNI.delete_IntArray(handle);
		}		
		handle = 0;
	}
	
	public void set(int index, int value)
	{
		NDK_GraphicsJNI.IntArray_set(handle, this, index, value);
	}
	
	@Override
	protected void finalize()
	{
		release();
	}
}
