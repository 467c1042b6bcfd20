/*
 * Holds the shared drawing state as a singleton: it owns the RenderQueue and Camera2D, keeps the
 * surface size with scale factors against a 480 by 320 reference, and prepares the quad and
 * texture-coordinate buffers. Static helpers forward to the singleton and its camera, and update
 * hands the time step to the render queue, which renders every queued renderable.
 */
package com.brarotra.framework.graphics;

import android.opengl.GLES20;

import com.brarotra.framework.util.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GraphicsContext
{
    /**
     * A unit quad centred on the origin, listed bottom-left, top-left, bottom-right, top-right so
     * each consecutive three corners form one of two triangles; QUAD_TEX_COORDS follows the same
     * corner order.
     */
    public static final float[] QUAD_VERTICES =
            { -0.5f, -0.5f, -0.5f, 0.5f, 0.5f, -0.5f, 0.5f, 0.5f };

    public static final float[] QUAD_TEX_COORDS =
            { 0.0f, 0f, 0.0f, 1f, 1f, 0f, 1f, 1f};
    /**
     * Built during class initialisation, so the constructor's Camera2D asks GameEngine for its
     * matrix the first time GraphicsContext is touched.
     */
    private static GraphicsContext INSTANCE = new GraphicsContext();
    
    public static int scaledWidth(float scale)
    {
        return (int)(getInstance().getWidth()*scale);
    }
    
    public static GraphicsContext getInstance()
    {
        return INSTANCE;
    }

    public static int getScreenWidth()
    {
        return getInstance().getWidth();
    }

    public static int scaledHeight(float scale)
    {
        return (int)(getInstance().getHeight()*scale);
    }

    public static float toWorldX(float x)
    {
        return getInstance().camera.toWorldX(x);
    }

    public static int getScreenHeight()
    {
        return getInstance().getHeight();
    }
    
    public static float toWorldY(float y)
    {
        return getInstance().camera.toWorldY(y);
    }

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;

    int width;
    int height;
    
    private int[] xOffsets;
    private int[] yOffsets;

    private float invWidth;
    private float invHeight;
    private float scaleX;
    private float scaleY;
    private boolean initialized;
    
    private RenderQueue renderQueue;
    private Camera2D camera;
    private FloatBuffer texBuffer;
    private FloatBuffer texBufferAlt;
    private float[] texCoords = null;
    private float[] texCoordsAlt = null;
    
    private float[] clearColor = new float[] { 0f, 0f, 0f, 0f };

    private int atlasSize = 512;

    private GraphicsContext()
    {
        renderQueue = new RenderQueue();
        camera = new Camera2D(this);

        vertexBuffer = Utils.toFloatBuffer(QUAD_VERTICES);
        texCoordBuffer = Utils.toFloatBuffer(QUAD_TEX_COORDS);
        
        setTextureMode(false);
    }
    
    public void setWidth(int width)
    {
        this.width = width;
        // Clamping to at least 1 keeps invWidth finite; scaleX is relative to a 480-wide
        // reference, so a 960-pixel surface gives 2.
        if (this.width < 1)
            this.width = 1;
        invWidth = 1f / this.width;
        scaleX = this.width / 480f;
    }

    public void onResize(int width, int height)
    {
        // Only the first call stores the size and centres the camera at half of it, making
        // toScreenX(0) equal 0 at zoom 1 for an even width; later calls just rebuild the camera
        // matrix and keep the first stored size, which the viewport also uses.
        if (!initialized) 
        {
            setWidth(width);
            setHeight(height);
            
            camera.setPosition(width / 2, height / 2);
            
            initialized = true;
        }
        else
        {
            camera.apply();
        }
        GLES20.glViewport(0, 0, this.width, this.height);
    }

    public void addRenderable(Renderable r)
    {
        renderQueue.add(r);
    }
    
    public void setTextureMode(boolean isLandscape)
    {
        // Each mode builds a primary set of texture coordinates and an alt set with the u and v
        // extents swapped, plus four-entry offset tables whose last entry negates the second.
        if (isLandscape)
        {
            texCoords = new float[] { 0f, 0f, 0f, 0.9375f, 0.78125f, 0f, 0.78125f, 0.9375f };
            texCoordsAlt = new float[] { 0f, 0f, 0f, 0.78125f, 0.9375f, 0f, 0.9375f, 0.78125f };
            xOffsets = new int[] {0, 480, 800, -480};
            yOffsets = new int[] {0, 800, 480, -800};
        }
        else
        {
            texCoords = new float[] { 0f, 0f, 0f, 0.666f, 1f, 0f, 1f, 0.666f };
            texCoordsAlt = new float[] { 0f, 0f, 0f, 1f, 0.666f, 0f, 0.666f, 1f };
            xOffsets = new int[] {0, 341, 512, -341};
            yOffsets = new int[] {0, 512, 341, -512};
        }
        texBuffer = Utils.toFloatBuffer(texCoords);
        texBufferAlt = Utils.toFloatBuffer(texCoordsAlt);
    }

    public void setHeight(int height)
    {
        this.height = height;
        if (this.height < 1)
            this.height = 1;
        invHeight = 1f / this.height;
        
        scaleY = this.height / 320f;
    }

    public void removeRenderable(Renderable r)
    {
        renderQueue.remove(r);
    }

    public void setupGL()
    {
        // Clockwise triangles count as front faces and back faces are culled, so a quad wound the
        // other way is not drawn; with depth testing off, draw order decides overlap.
        GLES20.glFrontFace(GL10.GL_CW);
        GLES20.glCullFace(GL10.GL_BACK);
        GLES20.glEnable(GL10.GL_CULL_FACE);

        GLES20.glDisable(GL10.GL_DEPTH_TEST);
        GLES20.glDisable(GL10.GL_DITHER);
        GLES20.glEnable(GL10.GL_TEXTURE_2D);
        GLES20.glEnable(GL10.GL_BLEND);

        GLES20.glActiveTexture(GL10.GL_TEXTURE0);
        clearScreen();
    }

    public int getWidth()
    {
        return width;
    }

    public void update(float deltaTime)
    {
        renderQueue.update(deltaTime);
    }

    public int getHeight()
    {
        return height;
    }

    public void clearScreen()
    {
        // Only sets the clear colour, transparent black by default; it does not clear any buffer.
        GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
    }

    public Camera2D getCamera()
    {
        return camera;
    }
}
