/*
 * Wraps a native matrix by int handle; it owns the handle only when built with the no-argument
 * constructor or with doesOwn true, and release or finalize frees an owned handle once.
 */
package com.brarotra.ndk.graphics;

public class ESMatrix
{
	private int handle;
	protected boolean ownsHandle;
	public ESMatrix(int handle, boolean doesOwn)
	{
		this.ownsHandle = doesOwn;
		this.handle = handle;
	}
	
	public ESMatrix()
	{
		this(NDK_GraphicsJNI.new_ESMatrix(), true);
	}
	
	public static int handleOf(ESMatrix obj)
	{
		// Lets static helpers accept a null matrix, which becomes handle 0.
		return (obj == null) ? 0 : obj.handle;
	}
	
	public synchronized void release()
	{
		if (handle == 0)
			return;
		if (ownsHandle)
		{
			ownsHandle = false;
			NDK_GraphicsJNI.delete_ESMatrix(handle);
		}		
		handle = 0;
	}
	
	public void transform(float x, float y)
	{
		NDK_GraphicsJNI.ESMatrix_transform__SWIG_0(handle, this, x, y);
	}
	
	public void uploadUniform(int uniformid)
	{
		// Forwards the uniform id together with this matrix's handle to the native upload.
		NDK_GraphicsJNI.ESMatrix_glUniformMatrix(handle, this, uniformid);
	}
	
	public float getTempX()
	{
		return NDK_GraphicsJNI.ESMatrix_getTempX(handle, this);
	}
	
	public float getTempY()
	{
		return NDK_GraphicsJNI.ESMatrix_getTempY(handle, this);
	}
	
	
	@Override
	protected void finalize()
	{
		release();
	}
}
