/*
 * Stores and reads string and int settings in one private SharedPreferences file.
 */
package com.priravik.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one preferences file whatever context is passed.
 */
public class Pref {

    /**
     * Every read and write goes to this single file.
     */
    private static final String PREF_FILE = "priravik_pref";

    private static SharedPreferences get(Context context) {
        // The application context is used, so the file is the same whichever Activity or Context
        // is passed.
        return context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", which the code elsewhere treats as having no user id.
        return get(context).getString(key, "");
    }

    /**
     * apply writes to disk in the background; the in-memory value can be read back at once.
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return get(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
