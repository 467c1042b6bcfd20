/*
 * Checks how a Food splits when a glow stroke crosses it. An apple placed at (400, 300) is cut by
 * a horizontal stroke from x 300 to 500. This gives exactly two active pieces that move apart
 * vertically and adds one point. A second, vertical stroke under a new id through the left half
 * cuts that half again, giving three active pieces and one more point.
 */
package com.brarotra.fruitninja.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarotra.fruitninja.GLScreenView;
import com.brarotra.fruitninja.MainActivity;
import com.brarotra.fruitninja.hud.HudPanel;
import com.brarotra.ndk.glow.GlowTrack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoodPieceTest
{
    /**
     * Keeps only the active entries of food.slices, in array order, so index 0 of the result is
     * the first active piece.
     */
    private static List<FoodPiece> active(Food food)
    {
        List<FoodPiece> out = new ArrayList<>();
        for (FoodPiece piece : food.slices)
            if (piece.active)
                out.add(piece);
        return out;
    }

    @Test
    public void aCutSplitsAPieceInTwoThatPartAcrossTheCut()
    {
        GLScreenView view = (GLScreenView) shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getContentView();
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 800, 480);
        Food food = FoodManager.INSTANCE.obtainFood(FoodManager.FoodType.apple);
        food.slice(400, 300, 0, 0, 0);
        GlowTrack glow = new GlowTrack();
        glow.addPoint(300, 300, false);
        glow.addPoint(500, 300, false);
        int score = HudPanel.INSTANCE.getScore();

        // True on the first cut of this stroke id; the same id again returns false, so a stroke
        // cuts a food only once.
        assertTrue(food.checkSlice(glow, glow.getId(), false));
        assertFalse(food.checkSlice(glow, glow.getId(), false));
        assertEquals(score + 1, HudPanel.INSTANCE.getScore());
        List<FoodPiece> halves = active(food);
        assertEquals(2, halves.size());
        FoodPiece left = halves.get(0), right = halves.get(1);
        // After one cut a half has scaleFactor 0.7 and a currentSize of half of slices[0].size.
        assertEquals(0.7f, left.scaleFactor, 1e-6f);
        assertEquals(food.slices[0].size * 0.5f, right.currentSize, 1e-3f);
        // A cut along x pushes the halves apart along y, from a rise of a fifth of gravity.
        assertEquals(0, left.velocityX, 1e-3f);
        assertEquals(0, right.velocityX, 1e-3f);
        // Offsetting each velocityY by a fifth of gravity, the product must be negative and below
        // -0.0009·g², so the two halves move in opposite vertical directions, not just slightly
        // apart.
        assertTrue((left.velocityY + 0.2f * FoodPiece.gravity) * (right.velocityY + 0.2f * FoodPiece.gravity) < -0.0009f * FoodPiece.gravity * FoodPiece.gravity);

        // A later stroke across one half cuts it again, into smaller pieces, without recounting the food.
        right.posX += 300;
        // The right half was moved 300 units away, so the new vertical stroke, 200 long through
        // the left half, touches only that half.
        glow.increaseId();
        glow.addPoint(left.posX, left.posY - 100, false);
        glow.addPoint(left.posX, left.posY + 100, false);
        // This re-cut returns false, yet the score still rises by one.
        assertFalse(food.checkSlice(glow, glow.getId(), false));
        assertEquals(score + 2, HudPanel.INSTANCE.getScore());
        assertEquals(3, active(food).size());
        // 0.49 is 0.7 × 0.7, the scale of a piece cut twice.
        assertEquals(0.49f, active(food).get(0).scaleFactor, 1e-6f);
    }
}
