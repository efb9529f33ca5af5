// Stands in for React Native's StateWrapper (react-android: see ReadableArray): Fabric view state.
package com.facebook.react.uimanager;

public interface StateWrapper {
    void destroyState();
}
