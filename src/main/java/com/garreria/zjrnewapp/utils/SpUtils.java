/*
 * Reads and writes strings and ints in the application's default SharedPreferences, which are
 * fetched again through the App instance on every call.
 */
package com.garreria.zjrnewapp.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garreria.zjrnewapp.config.App;

/**
 * The app's default SharedPreferences.
 */
public class SpUtils {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, so an absent key and a stored "" look the same.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once, so a get that follows sees the new value,
        // while the write to disk happens in the background.
        getPreferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
