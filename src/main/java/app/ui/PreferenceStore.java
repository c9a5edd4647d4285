/*
 * Wraps one private SharedPreferences file, opened once in the constructor, with typed reads and
 * writes. isDismissed and getFlag are thin aliases over getBoolean, and setFlag over putBoolean.
 * Each write uses its own editor and apply, which updates the in-memory values at once and saves
 * to disk in the background, so a read right after a write already sees the new value.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences store: one SharedPreferences file, named by the caller (for example
 * "ON_BOARDING_SETTINGS"). MessageDialog extends it.
 */
public class PreferenceStore {
    public final SharedPreferences sharedPreferences;

    public PreferenceStore(Context context, String name) {
        this.sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public final void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public final boolean hasKey(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * True once a card's key (for example "UPDATE") was stored as dismissed.
     */
    public final boolean isDismissed(String key) {
        return getBoolean(key, false);
    }

    public final boolean getFlag(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public final void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * Reads the counter as an int, with 0 when the key is absent; a value stored under this key
     * with another type makes getInt throw.
     */
    public static int getPresentSenseShownCount(PreferenceStore store) {
        return store.sharedPreferences.getInt("KEY_PRESENT_SENSE_SHOWN_COUNT", 0);
    }
}
