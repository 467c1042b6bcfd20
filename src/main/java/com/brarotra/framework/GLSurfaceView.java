package com.brarotra.framework;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that hands its surface to a GLThread, which calls the Renderer.
 */
public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
    private GLThread glThread;
    private ComponentSizeChooser configChooser;

    public GLSurfaceView(Context context)
    {
        super(context);
        getHolder().addCallback(this);
    }

    /**
     * Starts the render thread; without a chooser set before, configs are picked as RGB565 with
     * a 16-bit depth buffer.
     */
    public void setRenderer(Renderer renderer)
    {
        if (configChooser == null)
            configChooser = new RGB565ConfigChooser(this, true);
        glThread = new GLThread(this, renderer);
        glThread.start();
    }

    ComponentSizeChooser getConfigChooser()
    {
        return configChooser;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        glThread.surfaceCreated();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
        glThread.onWindowResize(w, h);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        glThread.surfaceDestroyed();
    }

    public void onPause()
    {
        glThread.onPause();
    }

    public void onResume()
    {
        glThread.onResume();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        glThread.requestExitAndWait();
    }
}
