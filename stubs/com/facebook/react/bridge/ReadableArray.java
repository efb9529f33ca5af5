// Stand-in for React Native's com.facebook.react.bridge.ReadableArray (the React Native version the
// AppConnect SDK was built against is not on Maven Central): the arguments of a view command.
package com.facebook.react.bridge;

public interface ReadableArray {

    int size();
}
