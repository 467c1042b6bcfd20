/*
 * Connects the game to the GL thread. The view registers itself as its own Renderer, so its three
 * callbacks run on the render thread, while touch and key input arrive on the UI thread and are
 * handed to TouchManager. Each size change or new context rebuilds graphics and native device
 * state and the effect's texture, then initialises the game again. Each frame advances native
 * code, updates, events, actions and graphics by the seconds since the last frame, and can draw
 * through an offscreen texture.
 */
package com.brarotra.fruitninja;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brarotra.framework.GLSurfaceView;
import com.brarotra.framework.Renderer;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.atlas.TextureAtlasManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.actions.ActionManager;
import com.brarotra.framework.updates.UpdateManager;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.ndk.JNILibrary;
import com.brarotra.ndk.graphics.NDK_GraphicsJNI;
import com.brarotra.ndk.graphics.RenderToTexture;
import com.brarotra.ndk.graphics.ShaderManager;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's view: its own Renderer, running one engine frame per drawn frame.
 */
public class GLScreenView extends GLSurfaceView implements Renderer
{
    /**
     * While enabled, a frame is drawn into a texture and then to the screen through the texture2
     * program.
     */
    public static class ScreenEffect
    {
        boolean enabled;
        private RenderToTexture target;
        private Sprite2D screen;

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        /**
         * Rebuilt on every size change so the texture matches the surface; the sprite fills the
         * screen and is centred at half size, for example (540, 960) on 1080x1920.
         */
        void resize(int width, int height)
        {
            target = new RenderToTexture();
            target.initiate(width, height);
            screen = new Sprite2D();
            screen.setTexture(target);
            screen.setSize(width, height);
            screen.setPosition(width * 0.5f, height * 0.5f);
        }

        void begin()
        {
            // target stays null until the first resize, so enabling the effect earlier draws
            // straight to the screen.
            if (enabled && target != null)
            {
                target.activate();
                target.prepareRender();
            }
        }

        void end()
        {
            if (enabled && target != null)
            {
                // The order matters: unbind to draw to the screen, switch to the texture2 program,
                // draw the full-screen sprite, then deactivate the target.
                target.unbindFramebuffer();
                ShaderManager.getInstance().getProgramObject(NDK_GraphicsJNI.texture2_vertex_get(), NDK_GraphicsJNI.texture2_frag_get()).useProgram();
                screen.renderAsUI(1f);
                target.deactivate();
            }
        }
    }

    /**
     * Static, so a single effect is shared by every view and any code can toggle it.
     */
    public static final ScreenEffect superTimeEffect = new ScreenEffect();

    private long lastFrameTime;

    public GLScreenView(Context context)
    {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Passing itself starts the GL thread, which later calls the three Renderer methods below.
        setRenderer(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        GraphicsContext.getInstance().setupGL();
        // Runs for each new EGL context, including after a context loss.
        JNILibrary.appStart();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        GraphicsContext.getInstance().onResize(width, height);
        JNILibrary.deviceReset(width, height);
        TextureAtlasManager.getInstance().syncToNative();
        superTimeEffect.resize(width, height);
        // This runs on every size change and every new context, so GameManager.init can run more
        // than once.
        GameManager.INSTANCE.init(this);
        // Restarting the clock keeps the time spent in setup out of the first frame's elapsed
        // time.
        lastFrameTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        long now = SystemClock.uptimeMillis();
        // Milliseconds to seconds: a 16 ms gap gives 0.016.
        float elapsed = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;

        superTimeEffect.begin();
        JNILibrary.step(elapsed);
        // A paused game skips only the update step; events, actions and graphics still run.
        if (!GameManager.INSTANCE.isPaused())
            UpdateManager.getInstance().update(elapsed);
        EventManager.getInstance().processEvents();
        ActionManager.INSTANCE.update(elapsed);
        GraphicsContext.getInstance().update(elapsed);
        // Called before superTimeEffect.end(), so it runs while the offscreen target, if enabled,
        // is still bound.
        Sprite.flush(true);
        superTimeEffect.end();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Coordinates are truncated to whole pixels; returning true claims the gesture, so later
        // move and up events also come here.
        TouchManager.getInstance().recordMotion((int) event.getX(), (int) event.getY(), event.getAction());
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        TouchManager.getInstance().recordKey(keyCode);
        // The key is recorded and then still passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
