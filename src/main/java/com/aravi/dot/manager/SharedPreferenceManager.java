/*
 * Reads the camera setting from the app's default shared preferences, which are opened once in the
 * constructor and then used for every read.
 */
package com.aravi.dot.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default shared preferences. A missing setting counts as enabled.
 */
public class SharedPreferenceManager {
    private static final String CAMERA = "me.example.dot.CAMERA";

    /**
     * Public so that other code, the tests among them, can edit the same store this class reads
     * from.
     */
    public final SharedPreferences sharedPreferences;

    public SharedPreferenceManager(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isCameraEnabled() {
        return sharedPreferences.getBoolean(CAMERA, true);
    }
}
