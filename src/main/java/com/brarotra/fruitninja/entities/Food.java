/*
 * Models one throwable food as the pieces it can be cut into: the constructor asks the subclass
 * for a MeshTree and turns each node into a FoodPiece, root first, so slices[0] is the whole uncut
 * food. slice(...) prepares the object for a new throw by launching only the root, update moves
 * active pieces and clears alive once none remain, and checkSlice tests active pieces against a
 * blade trail, firing light, particles and sound on each hit. The drawn flag ties these calls
 * together: it marks that the root has been cut, so checkSlice reports true only for that first
 * cut and the manager can tell whether the food fell uncut.
 */
package com.brarotra.fruitninja.entities;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.fruitninja.entities.FoodManager.FoodType;
import com.brarotra.fruitninja.entities.FoodManager.ParticlesType;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.ndk.glow.GlowTrack;
import com.brarotra.ndk.graphics.ESMatrix;

import java.util.ArrayList;

public abstract class Food
{
    public static final int SCREEN_WIDTH = GraphicsContext.getScreenWidth();
    public static final int SCREEN_HEIGHT = GraphicsContext.getScreenHeight();
    protected static final ESMatrix worldMatrix = new ESMatrix();

    /**
     * Base particle count per cut, scaled by the piece's scaleFactor in drawParticles; 16 at a
     * scale of 0.5 emits 8.
     */
    protected int particleCount = 16;
    protected float trailWidth = GraphicsContext.scaledHeight(.11f);

    protected boolean alive, drawn;
    protected final FoodType type;
    protected ParticlesType particlesType;

    /**
     * Scratch list reused by every constructor; it is cleared first so each food receives only its
     * own pieces.
     */
    private static ArrayList sharedSlices = new ArrayList();

    protected FoodPiece[] slices;

    public Food(FoodType type, float size, float[] color, ParticlesType particlesType)
    {
        this.type = type;
        this.particlesType = particlesType;

        sharedSlices.clear();
        // Called from the base constructor, so it runs before the subclass constructor body and
        // cannot rely on subclass instance fields being set.
        MeshTree tree = createSliceShape();
        tree.createSlices(size, color, sharedSlices);
        slices = new FoodPiece[sharedSlices.size()];
        sharedSlices.toArray(slices);
    }

    private void drawSlice(GlowTrack glowTrail, FoodPiece slice)
    {
        // Random cut direction in radians, from 0 up to a full turn.
        float angle = MathUtils.randomFloatBelow(6.2831855f);
        glowTrail.setCutPosition(slice.posX, slice.posY, angle);
        slice.updateAndSubmit(angle);
        emitSlice(slice);
        drawParticles(glowTrail, slice);
    }

    protected abstract MeshTree createSliceShape();

    public FoodType getType()
    {
        return type;
    }

    public void drawBlades(float delta)
    {
        FoodManager.textureOnlyProgram.useProgram();

        for (FoodPiece slice : slices)
        {
            if (slice.active)
            {
                slice.draw(worldMatrix, FoodManager.matWorldLocation);
                slice.mesh.render();
            }
        }
    }

    protected void onFirstSlice(FoodPiece firstSlice) {}

    public void draw(GlowTrack glowTrail)
    {
        // The first call cuts only the root piece; later calls cut every piece that is still
        // active.
        if (!drawn)
        {
            drawSlice(glowTrail, slices[0]);
            slices[0].submit();

            drawn = true;
        }
        else
        {
            for (FoodPiece slice : slices)
            {
                if (slice.active)
                    drawSlice(glowTrail, slice);
            }
        }
    }

    protected void drawParticles(GlowTrack glowTrail, FoodPiece slice)
    {
        switch (particlesType)
        {
            case Purple:
            case Red:
            case Shrimp:
            case Yellow:
            case Brown:
            case Mushroom:
            case Meat:
            case Blood:
                // The ordinal selects the texture set registered under that index in
                // FoodManager.initGlowEffect, so the enum order and that list must match.
                glowTrail.doubleEject(particlesType.ordinal(), (int) (particleCount * slice.scaleFactor));
                break;
            case shrimpoScatter:
            case shellScatter:
            case breadScatter:
                glowTrail.scatterEject(particlesType.ordinal(), (int) (particleCount * slice.scaleFactor));
                break;
        }
    }

    public boolean checkSlice(GlowTrack glow, int sliceId, boolean superBlade)
    {
        boolean sliced = false;
        for (FoodPiece slice : slices)
        {
            if (slice.active)
            {
                if (slice.checkGlow(glow, sliceId, trailWidth, superBlade))
                {
                    emitSlice(slice);
                    drawParticles(glow, slice);
                    FoodSounds.INSTANCE.playFoodSlice(type, sliceId);
                    sliced = true;
                }
            }
        }

        // Only the first cut of this food returns true; later hits on its pieces still make
        // effects and sounds but return false.
        if (!drawn && sliced)
        {
            drawn = true;
            onFirstSlice(slices[0]);
            return true;
        }
        return false;
    }

    public void update(float delta)
    {
        alive = false;
        for (FoodPiece slice : slices)
        {
            if (slice.active)
            {
                // A piece is retired once it moves toward larger Y and its centre is more than
                // half its size past SCREEN_HEIGHT; with a height of 1080 and a size of 100 that
                // means beyond 1130.
                if (slice.velocityY > 0 && slice.posY > Food.SCREEN_HEIGHT + slice.currentSize * 0.5f)
                    slice.active = false;
                else
                {
                    slice.move(delta);
                    alive = true;
                }
            }
        }
    }

    protected void emitSlice(FoodPiece slice)
    {
        GameManager.lightParticles.spawn(slice.posX, slice.posY, slice.cutAngle, slice.size * slice.scaleFactor, slice.color);
    }

    public boolean isAlive()
    {
        return alive;
    }

    public float getX()
    {
        return slices[0].posX;
    }

    /**
     * Prepares a pooled food for a new throw: every piece is switched off and only the whole root
     * is launched, so pieces left from an earlier cut vanish.
     */
    public void slice(float x, float y, float z, float vx, float vy)
    {
        for (FoodPiece slice : slices)
            slice.active = false;

        slices[0].spawn(x, y, z, vx, vy);

        alive = true;
        drawn = false;
    }
}
