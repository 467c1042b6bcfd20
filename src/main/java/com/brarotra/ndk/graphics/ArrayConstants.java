/*
 * Holds native array slot ids read once when the interface initializes, so the native library must
 * be loaded before any of these constants is first touched.
 */
package com.brarotra.ndk.graphics;

public interface ArrayConstants
{
	final static int vertexArrayId = NDK_GraphicsJNI.VERTEX_ARRAY_get();
	final static int texCoordArrayId = NDK_GraphicsJNI.TEXCOORD_ARRAY_get();
	final static int colorArrayId = NDK_GraphicsJNI.COLOR_ARRAY_get();
	final static int blendIndicesArrayId = NDK_GraphicsJNI.BLEND_INDICES_ARRAY_get();
	final static int blendWeightsArrayId = NDK_GraphicsJNI.BLEND_WEIGHTS_ARRAY_get();
	final static int texCoordArray2Id = NDK_GraphicsJNI.TEXCOORD_ARRAY2_get();	
}
