// Stands in for React Native's JSResponderHandler (react-android: see ReadableArray): which view JS
// holds as touch responder.
package com.facebook.react.touch;

public class JSResponderHandler {
    private int responderTag = -1;

    public void setJSResponder(int tag) {
        responderTag = tag;
    }

    public void clearJSResponder() {
        responderTag = -1;
    }
}
