/*
 * Each call looks up the preferences again through the given context, so callers hold no state.
 * The setters save with apply, which returns before the write reaches disk.
 */
package goaz.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public final class PreferencesUtils {

    private PreferencesUtils() {
    }

    /**
     * Every method shares this one preferences file, so keys must be unique across all callers.
     */
    private static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    /**
     * apply updates the values in memory right away, so a read just after this returns the new
     * value.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    /**
     * defValue is returned when the key is absent; a key stored with another type throws
     * ClassCastException.
     */
    public static String getString(Context context, String key, String defValue) {
        return get(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }
}
