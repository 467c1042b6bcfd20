/*
 * Wraps one private preferences file named settings. It is looked up again on each call through
 * AppContext, so AppContext must be set up first.
 */
package com.brarotra.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarotra.framework.ui.AppContext;

/**
 * The game's settings, kept in the application's SharedPreferences.
 */
public class Settings
{
    private static final Settings INSTANCE = new Settings();

    public static Settings getInstance()
    {
        return INSTANCE;
    }

    private SharedPreferences preferences()
    {
        return AppContext.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value)
    {
        // apply updates memory at once and writes to disk in the background.
        preferences().edit().putBoolean(key, value).apply();
    }
}
