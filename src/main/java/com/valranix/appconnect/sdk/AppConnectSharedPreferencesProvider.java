package com.valranix.appconnect.sdk;

import android.content.SharedPreferences;

/**
 * Opens the SDK's shared preference files by name.
 */
public interface AppConnectSharedPreferencesProvider {

    SharedPreferences getSharedPreferences(String name);
}
