/*
 * Draws a food item as a skinned mesh while it is uncut, and hands drawing to the base Food class
 * once the item is cut.
 */
package com.brarotra.fruitninja.entities;

import com.brarotra.ndk.mesh.SkinnedController;

public abstract class FoodItem extends Food
{
    private SkinnedController mesh = new SkinnedController();

    public FoodItem(FoodManager.FoodType type, int meshId, float size, float[] color, FoodManager.ParticlesType particlesType)
    {
        super(type, size, color, particlesType);
        mesh.initiate(meshId);
    }

    @Override
    public void drawBlades(float dt)
    {
        // The skinned program is bound and the bones animated once, before the slice loop. Every
        // active slice then renders with the same bone uniforms.
        if (!drawn)
        {
            FoodManager.skinnedProgram.useProgram();
            mesh.animate(dt, FoodManager.matBonesLocation);
            for (FoodPiece slice : slices)
            {
                if (slice.active)
                {
                    slice.draw(worldMatrix, FoodManager.skinnedWorldLocation);
                    slice.mesh.render();
                }
            }
        }
        else
            super.drawBlades(dt);
    }
}
