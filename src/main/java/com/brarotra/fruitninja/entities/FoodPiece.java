/*
 * Models one piece of a food item, holding its motion, spin and draw matrix. Pieces form a tree
 * through MeshTree: a piece whose pair has a left child can split into the pieces held by its two
 * children. A split deactivates the parent, activates both halves and throws them apart along the
 * cut. checkGlow tests a blade stroke against the piece, and updateAndSubmit forces a cut. move
 * integrates gravity and spin each frame, and draw builds the world matrix for rendering. A single
 * static vector is shared as scratch space by every piece.
 */
package com.brarotra.fruitninja.entities;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.ndk.glow.GlowTrack;
import com.brarotra.ndk.graphics.ESMatrix;
import com.brarotra.ndk.graphics.ESMatrixUtils;
import com.brarotra.ndk.mesh.SubMesh;

public class FoodPiece
{
    /**
     * Computed once, when the class is initialised, as 1.4 screen heights per second squared. The
     * screen height must already be known at that point.
     */
    public static final float gravity = GraphicsContext.getScreenHeight() * 1.4f;

    public float[] color;

    public final float size;
    public float currentSize;
    public float scaleFactor;

    // Position.
    public float posX, posY, posZ;

    // Velocity
    public float velocityX, velocityY;

    // Angle of the last cut.
    public float cutAngle;

    // Angular speed.
    public float spin;

    // Current rotation.
    public float rotation;

    // Rotation axis.
    public float axisX;
    public float axisY;
    public float axisZ;

    // Separation speed when split.
    public float speed;

    private ESMatrix matrix;

    /**
     * Tree node for this piece. pair.left.slice and pair.right.slice are the halves, and a null
     * left marks a piece that can no longer be split.
     */
    private final MeshTree pair;

    private float sliceAngle;

    /**
     * Holds the id of the stroke that created this piece, or -1 for a piece that was never
     * produced by a cut. checkGlow skips a piece whose id matches the current stroke, so one
     * stroke cannot re-cut the halves it just made.
     */
    private int sliceId = -1;

    public boolean active;

    public final SubMesh mesh;

    private static Vector2 tmpVector = new Vector2();

    public FoodPiece(MeshTree pair, SubMesh mesh, float size, float[] color)
    {
        this.matrix = new ESMatrix();
        this.pair = pair;
        this.mesh = mesh;
        this.size = size;
        currentSize = size;
        scaleFactor = 1.0f;
        this.color = color;
    }

    private void slice(int sliceId, float angle)
    {
        FoodPiece left, right;
        left = pair.left.slice;
        right = pair.right.slice;

        // Hidden pieces get an extra quarter turn added to the cut angle.
        float splitRotation = (pair.visible ? 0.0f : 1.5707964f) + angle;
        // Applies only to pieces from an earlier cut (scaleFactor is not 1). When the new cut
        // angle is ahead of the previous one, the halves swap and the rotation turns by π.
        // Example: sliceAngle 0 and angle 0.5 normalise to 0.5, which is above 0, so the halves
        // swap.
        if (scaleFactor != 1.0f && MathUtils.normalizeAngle(angle - sliceAngle) > 0.0f)
        {
            FoodPiece tmp = left;
            left = right;
            right = tmp;
            splitRotation -= (float) Math.PI;
        }

        left.split(this, angle, splitRotation, true);
        right.split(this, angle, splitRotation, false);

        left.sliceId = sliceId;
        right.sliceId = sliceId;

        // The parent is hidden and both halves are shown, so only the leaves of the cut subtree
        // stay drawable.
        active = false;
        left.active = true;
        right.active = true;

        left.sliceAngle = angle;
        right.sliceAngle = angle;

        // Adds one point per split, so a propagated cut scores once for each non-leaf piece it
        // reaches.
        GameController.instance.addScore(1);
    }

    /**
     * Recurses through the whole subtree and adds a quarter turn to the angle at each level (0,
     * then 1.5708, then 3.1416). It stops at pieces with no children.
     */
    private void propagateSlice(int sliceId, float angle)
    {
        if (pair.left != null)
        {
            slice(sliceId, angle);
            pair.left.slice.propagateSlice(sliceId, angle + 1.5707964f);
            pair.right.slice.propagateSlice(sliceId, angle + 1.5707964f);
        }
    }

    public void submit()
    {
        FoodManager.INSTANCE.addSliceTrail(posX, posY, cutAngle, size, color);
    }

    public void spawn(float x, float y, float z, float vX, float vY)
    {
        posX = x;
        posY = y;
        posZ = z;
        velocityX = vX;
        velocityY = vY;
        // Spin is between 0.5π and 1.2π radians per second.
        spin = MathUtils.randomFloatInRange(0.5f, 1.2f) * (float) Math.PI;
        // Adding 0.01 keeps the rotation axis nonzero even if every random draw returns 0.
        axisX = (float) Math.random() + 0.01f;
        axisY = (float) Math.random();
        axisZ = (float) Math.random();
        rotation = MathUtils.randomFloatBelow(6.2831855f);
        ESMatrixUtils.loadIdentity(matrix);
        currentSize = size;
        scaleFactor = 1.0f;
        active = true;
    }

    public void split(FoodPiece source, float angle, float rotation, boolean left)
    {
        // scaleFactor is multiplied by 0.7 at each generation (1, then 0.7, then 0.49). A value of
        // exactly 1 therefore identifies a source that has never been cut.
        scaleFactor = source.scaleFactor * 0.7f;
        currentSize = source.currentSize * 0.5f;

        velocityX = 0.0f;
        // The halves start with a kick against gravity of 0.2 gravity units. move then pulls them
        // back.
        velocityY = -gravity * 0.2f;

        // The first cut gives slower spin and separation (0.2–0.5π spin, 3–5% of gravity) than
        // later cuts.
        if (source.scaleFactor == 1.0f)
        {
            spin = MathUtils.randomFloatInRange(0.2f, 0.5f) * (float) Math.PI;
            speed = MathUtils.randomFloatInRange(0.03f, 0.05f) * gravity;
        }
        else
        {
            spin = MathUtils.randomFloatInRange(0.5f, 0.8f) * (float) Math.PI;
            speed = MathUtils.randomFloatInRange(0.05f, 0.09f) * gravity;
        }
        axisX = (float) Math.random();
        axisY = (float) Math.random();
        axisZ = (float) Math.random() + 0.1f;
        this.rotation = 0.0f;

        // The push (-sin, cos) × speed is perpendicular to the cut direction. At angle 0 it is (0,
        // speed) for the left half and (0, -speed) for the right half.
        float dx = -speed * (float) Math.sin(angle);
        float dy = speed * (float) Math.cos(angle);

        if (left)
        {
            velocityX += dx;
            velocityY += dy;
            // The halves sit currentSize in front of and behind the source in depth.
            posZ = source.posZ + currentSize;
        }
        else
        {
            velocityX -= dx;
            velocityY -= dy;
            posZ = source.posZ - currentSize;
        }

        // The local matrix rotates the sub-mesh about -z after moving its centre to the origin.
        // The same centre, rotated and scaled by size, is added to the source position.
        tmpVector.set(mesh.getCenterX(), mesh.getCenterY());

        ESMatrixUtils.loadIdentity(matrix);
        ESMatrixUtils.rotate(matrix, rotation, 0.0f, 0.0f, -1.0f);
        ESMatrixUtils.translate(matrix, -tmpVector.x, -tmpVector.y, 0.0f);

        tmpVector.rotate(rotation);
        posX = source.posX + tmpVector.x * size;
        posY = source.posY + tmpVector.y * size;
    }

    /**
     * Builds the matrix in this order: translate to the position, scale by size (not currentSize),
     * rotate about the spin axis, and combine with the local matrix. The result is uploaded to the
     * given uniform location.
     */
    public void draw(ESMatrix worldMatrix, int location)
    {
        ESMatrixUtils.loadIdentity(worldMatrix);
        ESMatrixUtils.translate(worldMatrix, posX, posY, posZ);
        ESMatrixUtils.scale(worldMatrix, size, size, size);
        ESMatrixUtils.rotate(worldMatrix, rotation, axisX, axisY, axisZ);
        ESMatrixUtils.multiply(worldMatrix, matrix, worldMatrix);
        worldMatrix.uploadUniform(location);
    }

    /**
     * Forces a cut with stroke id 0 through the whole subtree and spawns light particles along the
     * angle. It returns false for a piece that cannot split.
     */
    public boolean updateAndSubmit(float angle)
    {
        boolean sliced = false;
        if (pair.left != null)
        {
            cutAngle = angle;
            propagateSlice(0, angle);
            GameManager.lightParticles.spawn(posX, posY, angle, size * scaleFactor, color);
            sliced = true;
        }
        return sliced;
    }

    /**
     * Only pieces that can still be split and were not cut by this sliceId are tested. tryToCut
     * answers the stroke's angle for a cut and 90 or more for a miss.
     */
    public boolean checkGlow(GlowTrack glowTrack, int sliceId, float size, boolean checkOthers)
    {
        if (pair.left != null && this.sliceId != sliceId)
        {
            cutAngle = glowTrack.tryToCut(posX, posY, size);
            if (cutAngle < 90.0f)
            {
                // The slice effect is added only for the first cut of a whole piece.
                if (scaleFactor == 1.0f)
                    FoodManager.INSTANCE.addSliceEffect(posX, posY, cutAngle, 25.0f);
                // checkOthers chooses between splitting the whole subtree and splitting only this
                // level.
                if (checkOthers)
                    propagateSlice(sliceId, cutAngle);
                else
                    slice(sliceId, cutAngle);
                return true;
            }
        }

        return false;
    }

    public void move(float dt)
    {
        // Velocity is updated before position. A single 2π subtraction keeps rotation wrapped as
        // long as spin × dt stays below 2π.
        velocityY += gravity * dt;
        posX += velocityX * dt;
        posY += velocityY * dt;
        rotation += spin * dt;
        if (rotation > 6.2831855f)
            rotation -= 6.2831855f;
    }
}
