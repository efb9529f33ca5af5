package com.pelteno.insider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the SDK's preference files.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
