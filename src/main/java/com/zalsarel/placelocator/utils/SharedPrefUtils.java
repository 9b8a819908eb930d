/*
 * Wraps the default SharedPreferences of a context, so every screen reads and writes the same
 * settings by key. The string and int methods are static, while the boolean pair are instance
 * methods reached through the lazily made singleton, which holds no state of its own.
 */
package com.zalsarel.placelocator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in the default shared preferences. A missing string reads
 * as null, a missing int as 0 and a missing boolean as false.
 */
public class SharedPrefUtils {
    private static SharedPrefUtils instance;

    public static SharedPrefUtils getInstance() {
        if (instance == null) {
            instance = new SharedPrefUtils();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setSharedPreStringData(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after it sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getSharedPrefStringData(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setSharedPreIntData(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getSharedPrefIntData(Context context, String key) {
        // A key saved under another type makes getInt throw ClassCastException rather than return
        // the default.
        return prefs(context).getInt(key, 0);
    }

    public void setSharedPrefBooleanData(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public boolean getSharedPrefBooleanData(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
