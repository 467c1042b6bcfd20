/*
 * Runs rendering on its own thread. The loop blocks on the shared manager until there is a surface
 * and a positive size, the view is not paused, and the manager grants ownership. It then sets EGL
 * up lazily, calls the Renderer's created, changed and draw callbacks, and swaps buffers. The
 * UI-thread methods only set flags under the manager's lock and call notifyAll, so every shared
 * flag is read and written under that monitor. On exit, run releases EGL and reports to the
 * manager, and requestExitAndWait blocks until exited turns true.
 */
package com.brarotra.framework;

import android.opengl.EGL14;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The render thread: waits until it has a surface and is not paused, sets EGL up through the
 * config chooser and GLThreadManager, then calls the Renderer once a frame.
 */
class GLThread extends Thread
{
    /**
     * One manager serves every GLThread, and its monitor is the lock and the wait/notify object
     * for all the flags below.
     */
    static final GLThreadManager manager = new GLThreadManager();

    boolean exited;
    private boolean shouldExit;
    private boolean paused;
    private boolean hasSurface;
    /**
     * It starts true so that the first pass reports the size.
     */
    private boolean sizeChanged = true;
    private int width;
    private int height;

    private final GLSurfaceView view;
    private final Renderer renderer;
    private EGL10 egl;
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface surface;

    GLThread(GLSurfaceView view, Renderer renderer)
    {
        this.view = view;
        this.renderer = renderer;
        setName("GLThread");
    }

    @Override
    public void run()
    {
        try
        {
            // An interrupt ends the loop quietly, and the finally block still releases EGL.
            loop();
        }
        catch (InterruptedException e)
        {
        }
        finally
        {
            // This runs on every exit path, including the return on shouldExit.
            releaseEgl();
            manager.markFinished(this);
        }
    }

    private void loop() throws InterruptedException
    {
        // Tracks whether onSurfaceCreated has run for the current context; it is cleared whenever
        // a new context is made.
        boolean created = false;
        while (true)
        {
            int w, h;
            boolean changed;
            synchronized (manager)
            {
                // Waits while any precondition fails, with shouldExit overriding all of them;
                // requestOwnership comes last, so it is asked only once the other checks pass.
                while (!shouldExit && (paused || !hasSurface || width <= 0 || height <= 0 || !manager.requestOwnership(this)))
                    manager.wait();
                if (shouldExit)
                    return;
                // The size is copied under the lock so that one frame uses a single size; a resize
                // during the frame sets sizeChanged again for the next pass.
                w = width;
                h = height;
                changed = sizeChanged;
                sizeChanged = false;
            }

            // The context is null on the first pass and after a context loss, which forces a full
            // EGL setup and a fresh onSurfaceCreated.
            if (context == null)
            {
                startEgl(view.getHolder());
                created = false;
            }
            GL10 gl = (GL10) context.getGL();
            if (!created)
            {
                manager.checkGpuRenderer(gl);
                renderer.onSurfaceCreated(gl, config);
                created = true;
                // A new context also gets onSurfaceChanged, even when the size did not change.
                changed = true;
            }
            if (changed)
                renderer.onSurfaceChanged(gl, w, h);
            renderer.onDrawFrame(gl);
            // Only a lost context tears EGL down; on any other swap failure the next pass simply
            // draws again.
            if (!egl.eglSwapBuffers(display, surface) && egl.eglGetError() == EGL11.EGL_CONTEXT_LOST)
                releaseEgl();
        }
    }

    private void startEgl(SurfaceHolder holder)
    {
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        config = view.getConfigChooser().chooseConfig(egl, display);
        // An OpenGL ES 2 context.
        context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE });
        // The surface is built from the view's holder, and the loop's wait makes sure hasSurface
        // is true before this runs.
        surface = egl.eglCreateWindowSurface(display, config, holder, null);
        egl.eglMakeCurrent(display, surface, surface, context);
    }

    private void releaseEgl()
    {
        // An early return when there is no context lets the finally block call this even after a
        // context loss has already released EGL.
        if (context == null)
            return;
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        context = null;
        // Taken under the manager lock, like every other access to shared state.
        synchronized (manager)
        {
            manager.clearOwner(this);
        }
    }

    public void surfaceCreated()
    {
        synchronized (manager)
        {
            hasSurface = true;
            manager.notifyAll();
        }
    }

    public void surfaceDestroyed()
    {
        synchronized (manager)
        {
            hasSurface = false;
            manager.notifyAll();
        }
    }

    public void onWindowResize(int w, int h)
    {
        synchronized (manager)
        {
            width = w;
            height = h;
            sizeChanged = true;
            manager.notifyAll();
        }
    }

    public void onPause()
    {
        synchronized (manager)
        {
            paused = true;
            manager.notifyAll();
        }
    }

    public void onResume()
    {
        synchronized (manager)
        {
            paused = false;
            manager.notifyAll();
        }
    }

    public void requestExitAndWait()
    {
        synchronized (manager)
        {
            shouldExit = true;
            manager.notifyAll();
            // Loops because notifyAll also wakes this thread for changes to other flags.
            while (!exited)
            {
                try
                {
                    manager.wait();
                }
                catch (InterruptedException e)
                {
                    // Restores the interrupt flag and gives up waiting.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
