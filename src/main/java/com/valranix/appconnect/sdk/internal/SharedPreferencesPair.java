package com.valranix.appconnect.sdk.internal;

import android.content.SharedPreferences;

/**
 * A pair of {@link SharedPreferences} instances, one primary and one secondary.
 */
public final class SharedPreferencesPair {

    /**
     * The primary source of preferences.
     */
    public final SharedPreferences primaryPreferences;

    /**
     * The secondary source of preferences.
     */
    public final SharedPreferences secondaryPreferences;

    /**
     * Both references are stored as given, with no null check, and cannot be reassigned
     * afterwards.
     */
    public SharedPreferencesPair(final SharedPreferences primaryPreferences,
                                 final SharedPreferences secondaryPreferences) {
        this.primaryPreferences = primaryPreferences;
        this.secondaryPreferences = secondaryPreferences;
    }
}
