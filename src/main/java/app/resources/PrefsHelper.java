/*
 * Offers static shortcuts for reading and writing single values in the default SharedPreferences
 * of a Context. Each method fetches those preferences again for its call, so no state is kept in
 * this class. Getters return the stored value or a given default. Setters open an editor, change
 * one key and call commit(), which writes synchronously on the calling thread. A stored value of a
 * different type than the getter expects makes SharedPreferences throw ClassCastException.
 */
package app.resources;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A SharedPreferences helper class which provides an easy interface for accessing the default SharedPreferences.
 */
public final class PrefsHelper {

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean2(Context context, String preferenceKey) {
        return getBooleanOrDefault(context, preferenceKey, false);
    }

    public static boolean getBooleanOrDefault(Context context, String preferenceKey, boolean defaultValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(preferenceKey, defaultValue);
    }

    /**
     * commit() blocks until the write finishes; its boolean result is discarded, so the caller is
     * not told whether the value was saved.
     */
    public static void putBoolean2(Context context, String preferenceKey, boolean value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(preferenceKey, value).commit();
    }

    /**
     * A missing key reads as an empty string; a key stored with a null value also returns the
     * default.
     */
    public static String getString2(Context context, String preferenceKey) {
        return getStringOrDefault(context, preferenceKey, "");
    }

    public static String getStringOrDefault(Context context, String preferenceKey, String defaultValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(preferenceKey, defaultValue);
    }

    public static void putString2(Context context, String preferenceKey, String value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(preferenceKey, value).commit();
    }

    /**
     * The third parameter is the value returned when the key is missing, despite its name.
     */
    public static int getInt2(Context context, String preferenceKey, int defaultKey) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(preferenceKey, defaultKey);
    }

    public static void putInt2(Context context, String preferenceKey, int value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt(preferenceKey, value).commit();
    }

    /**
     * Removes every key from the default preferences, including keys written by other code that
     * uses the same file.
     */
    public static void clearAll(Context context){
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().clear().commit();
    }

    /**
     * The default list is copied into a LinkedHashSet, so duplicate entries collapse; for
     * ["a","a","b"] the default set is {"a","b"}. When the key exists, the stored set is returned
     * instead and must not be modified.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Set<String> getStringSet2(Context context, String preferenceKey, List<String> defaultValue) {
        final Set<String> defaultValueSet = new LinkedHashSet<String>(defaultValue);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getStringSet(preferenceKey, defaultValueSet);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void addToStringSet(Context context, String preferenceKey, String value) {
        // The set returned by SharedPreferences must not be modified, so work on a copy.
        Set<String> list = new LinkedHashSet<String>(getStringSet2(context, preferenceKey, new ArrayList<String>()));
        // Adding a value that is already present leaves the set unchanged but still commits it.
        // For a stored {"a"}, adding "b" stores {"a","b"}; a missing key starts from an empty set.
        list.add(value);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putStringSet(preferenceKey,list).commit();
    }
}
