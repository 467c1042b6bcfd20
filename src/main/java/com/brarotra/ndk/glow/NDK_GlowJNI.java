/*
 * Native method table behind GlowTrack. The new_ and delete_ entries create and free a native
 * track by int handle; most others take that handle followed by the Java wrapper, while
 * setFadeSpeed, setTextureResId and initiate take neither.
 */
package com.brarotra.ndk.glow;

import com.brarotra.ndk.graphics.IntArray;

public class NDK_GlowJNI
{
	public final static native int new_GlowTrack();
	public final static native void delete_GlowTrack(int jarg1);
	public final static native void GlowTrack_setFadeSpeed(float jarg1);
	public final static native void GlowTrack_setTextureResId(int jarg1);
	public final static native void GlowTrack_initiate(int jarg1, float jarg2);
	/**
	 * Passing the wrapper as an argument keeps it reachable until the native call returns, so its
	 * finalizer cannot release the handle mid-call.
	 */
	public final static native float GlowTrack_tryToCut(int jarg1, GlowTrack jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native void GlowTrack_initiatePS(int jarg1, GlowTrack jarg1_, float jarg2, float jarg3, float jarg4, int jarg5);
	public final static native void GlowTrack_doubleEject__SWIG_1(int jarg1, GlowTrack jarg1_, int jarg2, int jarg3);
	/**
	 * Takes the track handle and wrapper, then the int array's handle and wrapper, then a plain
	 * count.
	 */
	public final static native void GlowTrack_setParticleTextures(int jarg1, GlowTrack jarg1_, int jarg2, IntArray jarg2_, int jarg3);
	public final static native boolean GlowTrack_addPoint(int jarg1, GlowTrack jarg1_, float jarg2, float jarg3, boolean jarg4);
	public final static native int GlowTrack_getId(int jarg1, GlowTrack jarg1_);
	public final static native void GlowTrack_render(int jarg1, GlowTrack jarg1_, float jarg2);
	public final static native void GlowTrack_setCutPosition(int jarg1, GlowTrack jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native void GlowTrack_nonGravityEject(int jarg1, GlowTrack jarg1_, int jarg2, int jarg3);
	public final static native int GlowTrack_increaseId(int jarg1, GlowTrack jarg1_);
	public final static native void GlowTrack_updateParticles(int jarg1, GlowTrack jarg1_, float jarg2);
	public final static native void GlowTrack_scatterEject(int jarg1, GlowTrack jarg1_, int jarg2, int jarg3);
}
