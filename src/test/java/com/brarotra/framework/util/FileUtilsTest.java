/*
 * Checks FileUtils' object serialisation with the masking flag. A masked write must read back
 * equal only when read masked and only while external storage is mounted. The first byte on disk
 * shows that the masking is applied to the stream bytes.
 */
package com.brarotra.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest
{
    @Test
    public void maskedObjectsRoundTripOnlyWhileStorageIsMounted() throws Exception
    {
        // The sub directory does not exist yet, and the test expects the write to succeed anyway.
        String path = Files.createTempDirectory("scores").toString() + "/sub/scores";
        ArrayList<String> value = new ArrayList<>();
        value.add("best");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileUtils.writeObject(path, value, true);
        byte[] data = Files.readAllBytes(new File(path).toPath());
        // A Java serialisation stream begins with 0xAC, so a masked file starts with 0xAC XOR 123.
        assertEquals((byte) (0xAC ^ 123), data[0]);
        assertEquals(value, FileUtils.readObject(path, true));
        // Reading the masked file without the mask gives null.
        assertNull(FileUtils.readObject(path, false));
        // A missing file is only expected to give something other than the stored list.
        assertNotEquals(value, FileUtils.readObject(path + "-missing", true));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(FileUtils.readObject(path, true));
    }
}
