package com.valranix.appconnect.sdk.analytics.screentracking;

/**
 * Implemented by a screen that names itself in screen tracking.
 */
public interface AppConnectScreen {

    String getViewLabel();
}
