/*
 * Wraps one SharedPreferences file. Most callers reach a shared singleton over the default file
 * through getInstance and its aliases, while the public constructor opens any named file. Reads
 * fall back to the default when the key holds another type. Each write opens its own editor,
 * applies it and returns this so calls can be chained.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's key/value preferences (SharedPreferences). Every put is stored at once, so {@link #apply()} and
 * {@link #commit()} find nothing left to write.
 */
public class PreferenceStore {

    /**
     * The file that is used when the name is null or empty.
     */
    private static final String DEFAULT_NAME = "app_preferences";
    private static PreferenceStore instance;

    private final SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name == null || name.isEmpty() ? DEFAULT_NAME : name, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context decides the instance, and later contexts are ignored. The
     * application context is preferred so the singleton does not keep an activity alive.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext() != null ? context.getApplicationContext() : context, DEFAULT_NAME);
        }
        return instance;
    }

    /**
     * Takes its context from ApkInstaller, so that context must already be available.
     */
    public static PreferenceStore getInstance() {
        return getInstance(ApkInstaller.getContext());
    }

    public static PreferenceStore getStore(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore getSharedStore(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore open(Context context) {
        return getInstance(context);
    }

    /**
     * Despite its name, this returns the same singleton and opens no editor; puts take effect
     * without it.
     */
    public static PreferenceStore edit(Context context) {
        return getInstance(context);
    }

    /**
     * When the key holds a value of another type, the platform throws ClassCastException and the
     * default is returned instead; for example, getString("count", "x") gives "x" when count holds
     * the int 3.
     */
    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        try {
            return prefs.getStringSet(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /**
     * The read and write overloads only forward to the typed getters and puts.
     */
    public String read(String key, String defValue) {
        return getString(key, defValue);
    }

    public boolean read(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public PreferenceStore putString(String key, String value) {
        // Each call uses a fresh editor and applies it straight away, so nothing stays pending on
        // this object between calls.
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public PreferenceStore putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public PreferenceStore putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return this;
    }

    public PreferenceStore putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return this;
    }

    public PreferenceStore putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
        return this;
    }

    public PreferenceStore write(String key, String value) {
        return putString(key, value);
    }

    public PreferenceStore write(String key, boolean value) {
        return putBoolean(key, value);
    }

    /**
     * Does nothing, because each put has already applied its own editor.
     */
    public void apply() {
        // every put has been stored already
    }

    /**
     * Always true, since no batch of changes is ever pending.
     */
    public boolean commit() {
        return true;
    }
}
