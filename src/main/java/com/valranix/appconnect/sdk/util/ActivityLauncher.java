package com.valranix.appconnect.sdk.util;

import android.content.Intent;

/**
 * Starts activities for the SDK.
 */
public interface ActivityLauncher {

    /**
     * Starts the activity the intent names.
     */
    void launchActivity(Intent intent);
}
