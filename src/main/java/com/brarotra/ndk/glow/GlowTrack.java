/*
 * Wraps one native glow track through an int handle, forwarding each instance call to NDK_GlowJNI
 * with the handle and the wrapper itself. Three static methods pass no handle, so their settings
 * are not tied to any one track. The native object is freed only if this wrapper owns it, by an
 * explicit release or else by finalize.
 */
package com.brarotra.ndk.glow;

import com.brarotra.ndk.graphics.IntArray;

public class GlowTrack
{
	/**
	 * Native object handle; it becomes 0 after release, after which instance methods pass 0 to
	 * native code.
	 */
	private int handle;
	protected boolean ownsHandle;
	public GlowTrack(int handle, boolean doesOwn)
	{
		this.ownsHandle = doesOwn;
		this.handle = handle;
	}
	
	public GlowTrack()
	{
		this(NDK_GlowJNI.new_GlowTrack(), true);
	}
	
	public synchronized void release()
	{
		// The early return makes release idempotent, so a finalize after an explicit release does
		// nothing.
		if (handle == 0)
			return;
		if (ownsHandle)
		{
			ownsHandle = false;
			NDK_GlowJNI.delete_GlowTrack(handle);
		}		
		handle = 0;
	}
	
	
	/**
	 * This and the next two static methods reach native code with no handle, so they act the same
	 * whichever track calls them.
	 */
	public static void setFadeSpeed(float fadeSpeed)
	{
		NDK_GlowJNI.GlowTrack_setFadeSpeed(fadeSpeed);
	}
	
	public static void setTextureResId(int resId)
	{
		NDK_GlowJNI.GlowTrack_setTextureResId(resId);
	}
	
	public static void initiate(int resId, float depth)
	{
		NDK_GlowJNI.GlowTrack_initiate(resId, depth);
	}
	
	public float tryToCut(float x, float y, float width)
	{
		return NDK_GlowJNI.GlowTrack_tryToCut(handle, this, x, y ,width);
	}
	
	public void initiatePS(float x, float y, float depth, int textureId)
	{
		NDK_GlowJNI.GlowTrack_initiatePS(handle, this, x, y, depth, textureId);
	}
	

	public void doubleEject(int particleType, int count)
	{
		NDK_GlowJNI.GlowTrack_doubleEject__SWIG_1(handle, this, particleType, count);
	}
	

	public void setParticleTextures(IntArray texs, int size)
	{
		// handleOf turns a null array into handle 0; the array wrapper is passed as well, and size
		// goes through unchanged.
		NDK_GlowJNI.GlowTrack_setParticleTextures(handle, this, IntArray.handleOf(texs), texs, size);
	}
	

	public boolean addPoint(float pos_x, float pos_y, boolean isCut)
	{
		return NDK_GlowJNI.GlowTrack_addPoint(handle, this, pos_x, pos_y, isCut);
	}
	

	public int getId()
	{
		return NDK_GlowJNI.GlowTrack_getId(handle, this);
	}
	
	
	public void render(float elapseTime)
	{
		NDK_GlowJNI.GlowTrack_render(handle, this, elapseTime);
	}
	

	public void setCutPosition(float x, float y, float angle)
	{
		NDK_GlowJNI.GlowTrack_setCutPosition(handle, this, x, y, angle);
	}
	

	public void nonGravityEject(int particleType, int count)
	{
		NDK_GlowJNI.GlowTrack_nonGravityEject(handle, this, particleType, count);
	}
	
	//increase id
	public int increaseId()
	{
		return NDK_GlowJNI.GlowTrack_increaseId(handle, this);
	}
	
	public void updateParticles(float offsetTime)
	{
		NDK_GlowJNI.GlowTrack_updateParticles(handle, this, offsetTime);		
	}
	
	public void scatterEject(int particleType, int count)
	{
		NDK_GlowJNI.GlowTrack_scatterEject(handle, this, particleType, count);
	}
	
	@Override
	protected void finalize()
	{
		release();
	}
}
