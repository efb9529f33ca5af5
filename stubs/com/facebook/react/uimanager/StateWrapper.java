// Stand-in for React Native's com.facebook.react.uimanager.StateWrapper (the React Native version the
// AppConnect SDK was built against is not on Maven Central): the native state of a view.
package com.facebook.react.uimanager;

public interface StateWrapper {
}
