package com.valranix.appconnect.sdk.iamessaging;

/**
 * Told whether a scheduled in-app message was shown.
 */
public interface OnInAppMessageDisplayCallback {

    void onMessageDisplaySuccess(String messageId);

    void onMessageDisplayFailed(String messageId);
}
