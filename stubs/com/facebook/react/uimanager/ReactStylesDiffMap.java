// Stand-in for React Native's com.facebook.react.uimanager.ReactStylesDiffMap (the React Native version
// the AppConnect SDK was built against is not on Maven Central): the props a view is created with.
package com.facebook.react.uimanager;

public class ReactStylesDiffMap {
}
