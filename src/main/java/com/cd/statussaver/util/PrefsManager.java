/*
 * Wraps the private SharedPreferences file "InstagramLogin" with typed getters and setters keyed
 * by the constants below. Each getInstance call builds a new wrapper over the same file, so
 * instances share state only through that file and none of them caches values.
 */
package com.cd.statussaver.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram login the app keeps: whether the user is logged in, and the session's cookies.
 */
public class PrefsManager {
    public static final String LOGGED_IN_KEY = "logged_in";
    public static final String USERNAME_KEY = "username";
    public static final String PASSWORD_KEY = "password";
    public static final String SESSION_ID_KEY = "session_id";
    public static final String USER_ID_KEY = "user_id";

    private final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences("InstagramLogin", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance(Context context) {
        return new PrefsManager(context);
    }

    public boolean getBoolean(String key) {
        // An unset key reads as false here and as "" in getString, so a login that was never
        // stored reads as logged out with blank values.
        return preferences.getBoolean(key, false);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk asynchronously but updates the in-memory map at once, so a get
        // right after a put already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
