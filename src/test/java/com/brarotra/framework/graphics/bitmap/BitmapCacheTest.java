/*
 * Checks that an image file added to BitmapCache under a resource's name replaces that resource in
 * name lookups. It also checks that size and bitmap queries on the returned id reflect the file's
 * own pixels. Storage state, the activity and the game name are set before the cache is
 * initialised.
 */
package com.brarotra.framework.graphics.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.ui.AppContext;
import com.brarotra.framework.util.FileUtils;
import com.brarotra.fruitninja.MainActivity;
import com.brarotra.fruitninja.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest
{
    @Test
    public void anImageFileOverridesTheResourceOfTheSameName() throws Exception
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppContext.setActivity(Robolectric.buildActivity(MainActivity.class).get());
        FileUtils.setGameName("fruitninja");
        BitmapCache cache = BitmapCache.getInstance();
        // The cache is filled from the fields of the drawable resource class. The test then
        // expects the name play to resolve to that resource's id.
        cache.init(R.drawable.class, 1);
        assertEquals(Integer.valueOf(R.drawable.play), cache.getResourceId("play"));

        File file = new File(Files.createTempDirectory("images").toFile(), "play.png");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering the file under the same name changes what play resolves to. The test expects
        // the new id to be below 1000.
        int fileId = cache.addFile(file, "play");
        assertEquals(Integer.valueOf(fileId), cache.getResourceId("play"));
        assertTrue(fileId < 1000);

        // The size comes from the written 30 by 20 PNG, not from the play resource.
        Vector2 size = cache.getSize(fileId);
        assertEquals(30, size.x, 0);
        assertEquals(20, size.y, 0);
        assertEquals(30, BitmapCache.getBitmap(fileId).getWidth());
        Vector2 resourceSize = cache.getSize(R.drawable.play);
        // The drawable keeps its own size, whose width is three times its height.
        assertEquals(3 * resourceSize.y, resourceSize.x, 0);
    }
}
