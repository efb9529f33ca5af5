package com.valranix.appconnect.sdk.actionbased;

/**
 * Told whether the message has used up its send count.
 */
public interface ActionBasedMaxSendResultCallback {

    void onComplete(boolean maxSendCountReached);
}
