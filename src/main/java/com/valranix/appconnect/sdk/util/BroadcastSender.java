package com.valranix.appconnect.sdk.util;

import android.content.Intent;

/**
 * Sends broadcasts for the SDK.
 */
public interface BroadcastSender {

    /**
     * Sends the intent as a broadcast.
     */
    void sendBroadcast(Intent intent);
}
