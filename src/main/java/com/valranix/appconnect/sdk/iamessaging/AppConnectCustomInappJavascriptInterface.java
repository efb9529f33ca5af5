/*
 * Exposes three methods to page JavaScript in a WebView and hands each call, message string
 * included, straight to the action handler given at construction.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.webkit.JavascriptInterface;

import com.valranix.appconnect.sdk.internal.InAppActionHandlerImpl;

public final class AppConnectCustomInappJavascriptInterface {

    private final InAppActionHandlerImpl bridge;

    public AppConnectCustomInappJavascriptInterface(final InAppActionHandlerImpl aBridge) {
        bridge = aBridge;
    }

    @JavascriptInterface
    public void connectClose() {
        bridge.close();
    }

    @JavascriptInterface
    public void connectButton(final String aWebMessage) {
        bridge.buttonClick(aWebMessage);
    }

    @JavascriptInterface
    public void connectEvent(final String aWebMessage) {
        bridge.collectEvent(aWebMessage);
    }

    /**
     * Lacking the JavascriptInterface annotation, this method cannot be called from page script.
     */
    public void webMessage(final String aWebMessage) {
    }
}
