/*
 * Decides which GLThread owns the shared GL context and whether other threads may run contexts at
 * the same time. Two checks feed that decision: an EGL config probe and a renderer-string check.
 * Each runs at most once, guarded by its own flag, and either may set concurrencyBlocked.
 * currentOwner holds the owner. markFinished and clearOwner release it, and several methods call
 * notifyAll so threads waiting on this object re-check ownership or the decision.
 */
package com.brarotra.framework;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

class GLThreadManager
{

    private static String TAG = "GLThreadManager";
    /**
     * configChecked and glChecked make each probe run at most once for the lifetime of this
     * manager.
     */
    private boolean configChecked;
    private boolean glChecked;
    private boolean concurrencyBlocked;
    /**
     * Null when no thread holds the context.
     */
    private GLThread currentOwner;

    private void checkEglConfig()
    {
        if (configChecked)
            return;
        
        boolean limited = canChooseConfig();
        if (limited)
            concurrencyBlocked = true;
        configChecked = true;
    }
    
    /**
     * Initializes the default display and asks for up to 10 configs with at least 4 bits per
     * colour channel that can render OpenGL ES 2. It then terminates the display and reports
     * whether at least one config matched.
     */
    private boolean canChooseConfig()
    {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
       
        int[] configSpec = {
                EGL10.EGL_RED_SIZE, 4,
                EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE };
        EGLConfig[] configs = new EGLConfig[10];
        int[] num_config = new int[1];

        egl.eglChooseConfig(display, configSpec, configs, 10, num_config);       
        egl.eglTerminate(display);
        return num_config[0] > 0;
    }
    
    public synchronized void markFinished(GLThread thread)
    {
        thread.exited = true;
        if (currentOwner == thread)
            currentOwner = null;
        
        notifyAll();
    }
     
    public synchronized void checkGpuRenderer(GL10 gl)
    {
        if (glChecked)
            return;
        boolean limited = canChooseConfig();
        if (limited)
        {
            String renderer = gl.glGetString(GL10.GL_RENDERER);
            // When the probe matched, concurrency stays allowed only for a renderer whose name
            // starts with this exact prefix, trailing space included.
            concurrencyBlocked = !renderer.startsWith("Q3Dimension MSM7500 ");
            notifyAll();   
        }
        glChecked = true;
    }
    
    public synchronized boolean isEnabled()
    {
        return true;
    }
    
    public synchronized boolean allowsConcurrency()
    {
        checkEglConfig();
        return !concurrencyBlocked;
    }
    
    /**
     * Granted when nobody owns the context or the caller already does. Otherwise granted only when
     * concurrent contexts are not blocked.
     */
    public boolean requestOwnership(GLThread thread)
    {
        boolean granted = false;
        if (currentOwner == thread || currentOwner == null)
        {
            currentOwner = thread;
            granted = true;
            notifyAll();
        } else
        {
            checkEglConfig();
            granted = !concurrencyBlocked;
        }
        return granted;
        
    }
    
    public void clearOwner(GLThread thread)
    {
        if (currentOwner == thread)
            currentOwner = null;
        
        notifyAll();
    }
    
    
    
}
