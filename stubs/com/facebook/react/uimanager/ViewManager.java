// Stands in for React Native's ViewManager (react-android: see ReadableArray): creates a native view and
// applies its initial props.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.touch.JSResponderHandler;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext, ReactStylesDiffMap props, StateWrapper stateWrapper, JSResponderHandler jsResponderHandler) {
        T view = createViewInstance(reactContext);
        if (props != null) {
            updateProperties(view, props);
        }
        return view;
    }

    public void updateProperties(T view, ReactStylesDiffMap props) {
    }

    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }
}
