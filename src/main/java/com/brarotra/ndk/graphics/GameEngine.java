/*
 * Wraps a native engine handle; getInstance builds wrappers with doesOwn false, so their release
 * and finalize only zero the handle and never delete the engine.
 */
package com.brarotra.ndk.graphics;

public class GameEngine
{
	private int handle;
	protected boolean ownsHandle;
	public GameEngine(int handle, boolean doesOwn)
	{
		this.ownsHandle = doesOwn;
		this.handle = handle;
	}
	
	public static GameEngine getInstance()
	{
		int ref = NDK_GraphicsJNI.GameEngine_getInstance();
		// Each call creates a new wrapper; a zero handle from native code yields null.
		return ref == 0 ? null : new GameEngine(ref, false);
	}
	
	public synchronized void release()
	{
		if (handle == 0)
			return;
		if (ownsHandle)
		{
			ownsHandle = false;
			NDK_GraphicsJNI.delete_GameEngine(handle);
		}		
		handle = 0;
	}
	
	
	public ESMatrix getProjectViewMatrix()
	{
		int ref = NDK_GraphicsJNI.GameEngine_getPojectViewMat(handle, this);
		return ref == 0 ? null : new ESMatrix(ref, false);
	}
	
	
	@Override
	protected void finalize()
	{
		release();
	}
}
