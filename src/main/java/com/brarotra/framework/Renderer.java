/*
 * Callbacks that take the GL object: surface creation with its chosen EGL config, surface size
 * changes, and drawing a frame.
 */
package com.brarotra.framework;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface Renderer
{   
    void onDrawFrame(final GL10 gl);
    void onSurfaceChanged(final GL10 gl, int width, int height);
    void onSurfaceCreated(final GL10 gl, EGLConfig config);
}
