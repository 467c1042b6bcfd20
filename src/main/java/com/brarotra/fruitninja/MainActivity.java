/*
 * Sets up shared state before the view exists: window flags, the app context, file and bitmap
 * registries, the texture atlas, the native library and a descriptor for each raw resource, then
 * scores and sounds. Only after that is the GL view created, because its render thread calls into
 * that state. Pause and resume are forwarded to the view, and the licence check runs last.
 */
package com.brarotra.fruitninja;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.android.vending.licensing.LicenseChecker;
import com.brarotra.framework.graphics.atlas.TextureAtlasManager;
import com.brarotra.framework.graphics.bitmap.BitmapCache;
import com.brarotra.framework.ui.AppContext;
import com.brarotra.framework.util.FileUtils;
import com.brarotra.framework.util.Utils;
import com.brarotra.fruitninja.game.ExitDialogFactory;
import com.brarotra.fruitninja.game.LicenseResultHandler;
import com.brarotra.fruitninja.score.ScoreManager;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.ndk.JNILibrary;

/**
 * The launcher: sets the engine up over the game's resources and shows the game's view.
 */
public class MainActivity extends Activity
{
    /**
     * Image files found on storage take the ids from here on, below every resource id.
     */
    private static final int FILE_ID_BASE = 1;

    private GLScreenView view;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppContext.setActivity(this);
        FileUtils.setGameName("fruitninja");
        BitmapCache.getInstance().init(R.drawable.class, FILE_ID_BASE);
        TextureAtlasManager.getInstance().init(R.class);

        // Loaded before passNativeFileInfo, the first native call here.
        System.loadLibrary("ndk");
        // An empty part matches every name and null excludes nothing, so every static int field of
        // R.raw is sent.
        for (int id : Utils.getResourceIds(R.raw.class, "", null))
        {
            AssetFileDescriptor file = getResources().openRawResourceFd(id);
            // Each raw resource is handed over as a descriptor plus an offset and length inside
            // the package file, with both narrowed to int.
            JNILibrary.passNativeFileInfo(id, file.getFileDescriptor(), (int) file.getStartOffset(), (int) file.getLength());
        }

        ScoreManager.instance.load(this);
        FoodSounds.INSTANCE.init(this);

        // Creating the view starts its GL thread through setRenderer.
        view = new GLScreenView(this);
        setContentView(view);

        new LicenseChecker().checkAccess(new LicenseResultHandler(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Forwarding the pause makes the render thread wait instead of drawing.
        view.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        view.onResume();
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Dialog id 2 maps to the exit dialog; any other id goes to the default handling.
        if (id == 2)
            return ExitDialogFactory.createExitDialog(this);
        return super.onCreateDialog(id);
    }
}
