/*
 * Wraps a native texture by an int handle the caller supplies, since no allocating constructor
 * exists; handleOf maps null to 0 for native calls that take a texture.
 */
package com.brarotra.ndk.graphics;

public class ITexture
{
	protected boolean ownsHandle;
	private int handle;
	public ITexture(int handle, boolean doesOwn)
	{
		this.ownsHandle = doesOwn;
		this.handle = handle;
	}
	
	public static int handleOf(ITexture obj)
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
			NDK_GraphicsJNI.delete_ITexture(handle);
		}		
		handle = 0;
	}
	
	
	public void bindTexture()
	{
		// Binding and the atlas sizes all go through the native object; nothing is cached on the
		// Java side.
		NDK_GraphicsJNI.ITexture_bindTexture(handle, this);
	}
	
	public int getAtlasWidth()
	{
		return NDK_GraphicsJNI.ITexture_getAltasWidth(handle, this);
	}
	
	public int getAtlasHeight()
	{
		return NDK_GraphicsJNI.ITexture_getAltasHeight(handle, this);
	}
	
	
	@Override
	protected void finalize()
	{
		release();
	}
}
