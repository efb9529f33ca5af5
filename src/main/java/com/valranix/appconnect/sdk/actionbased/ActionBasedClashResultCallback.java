package com.valranix.appconnect.sdk.actionbased;

/**
 * Told whether an existing job lies too close to the planned time.
 */
public interface ActionBasedClashResultCallback {

    void onComplete(boolean clash);
}
