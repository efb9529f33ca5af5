package com.valranix.appconnect.sdk.util;

/**
 * Tells which system features the device offers.
 */
public interface SystemFeatureChecker {

    /**
     * @return true when a WebView can be created on this device
     */
    boolean hasWebView();
}
