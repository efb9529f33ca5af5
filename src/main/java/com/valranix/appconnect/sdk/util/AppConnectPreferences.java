package com.valranix.appconnect.sdk.util;

import android.content.SharedPreferences;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;

/**
 * Provides access to {@link SharedPreferences} named by the given prefix and {@link #getFileName()}.
 *
 */
public abstract class AppConnectPreferences {

    private final SharedPreferences sharedPreferences;

    public AppConnectPreferences(final AppConnectSharedPreferencesProvider sharedPreferencesProvider,
        final String applicationId) {
        // getFileName() runs from this constructor, before any subclass fields are set, so it must
        // not depend on them. For example, applicationId "abc" with "_prefs" opens "abc_prefs".
        this.sharedPreferences = sharedPreferencesProvider
            .getSharedPreferences(applicationId + getFileName());
    }

    /**
     * Returns the file name, which is appended to the given prefix.
     *
     * @return The file name.
     */
    public abstract String getFileName();

    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }
}
