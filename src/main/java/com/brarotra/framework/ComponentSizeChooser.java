/*
 * Selects an EGL config in two stages: EGL filters by minimum depth and stencil and by OpenGL ES 2
 * renderability, then this code scores each returned config by how far its colour sizes are from
 * the asked ones. The six sizes are stored at construction and read on every chooseConfig call,
 * which GLThread makes while it sets EGL up.
 */
package com.brarotra.framework;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the OpenGL ES 2 config with at least the asked depth and stencil sizes whose colour sizes
 * are nearest the asked ones.
 */
class ComponentSizeChooser
{
    /**
     * The four colour sizes are targets scored by distance; depth and stencil are minimums.
     */
    protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;
    protected int depthSize;
    protected int stencilSize;

    public ComponentSizeChooser(GLSurfaceView view, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize)
    {
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
    {
        // Only depth, stencil and renderable type go to EGL, so the colour sizes never narrow the
        // list and are only scored below.
        int[] spec = { EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };
        int[] count = new int[1];
        // This first call passes no array and only asks for the number of matches, which sizes the
        // array for the second call.
        egl.eglChooseConfig(display, spec, null, 0, count);
        if (count[0] <= 0)
            throw new IllegalArgumentException("No EGL config matches");
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, spec, configs, configs.length, count);

        EGLConfig best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (EGLConfig config : configs)
        {
            // Each returned config is checked against the minimums again; a failed attribute query
            // reads as 0, so it fails whenever a size above 0 was asked.
            if (attribute(egl, display, config, EGL10.EGL_DEPTH_SIZE) < depthSize
                    || attribute(egl, display, config, EGL10.EGL_STENCIL_SIZE) < stencilSize)
                continue;
            // Sum of absolute differences: asking 5/6/5/0 against an 8/8/8/8 config gives 3+2+3+8
            // = 16.
            int distance = Math.abs(attribute(egl, display, config, EGL10.EGL_RED_SIZE) - redSize)
                    + Math.abs(attribute(egl, display, config, EGL10.EGL_GREEN_SIZE) - greenSize)
                    + Math.abs(attribute(egl, display, config, EGL10.EGL_BLUE_SIZE) - blueSize)
                    + Math.abs(attribute(egl, display, config, EGL10.EGL_ALPHA_SIZE) - alphaSize);
            // The strict comparison keeps the earliest of equally close configs; null comes back
            // if no config passed the check.
            if (distance < bestDistance)
            {
                bestDistance = distance;
                best = config;
            }
        }
        return best;
    }

    private static int attribute(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute)
    {
        int[] value = new int[1];
        // eglGetConfigAttrib writes into the one-slot array and returns false on failure, and then
        // 0 stands for the size.
        return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
    }
}
