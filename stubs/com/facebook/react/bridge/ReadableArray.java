// Stands in for React Native's ReadableArray (react-android is published only with Gradle module
// metadata, which Maven cannot resolve): command arguments from JavaScript.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    boolean isNull(int index);

    String getString(int index);

    int getInt(int index);

    double getDouble(int index);

    boolean getBoolean(int index);
}
