// Stand-in for React Native's com.facebook.react.touch.JSResponderHandler (the React Native version the
// AppConnect SDK was built against is not on Maven Central): hands touch responder changes to JS.
package com.facebook.react.touch;

public class JSResponderHandler {
}
