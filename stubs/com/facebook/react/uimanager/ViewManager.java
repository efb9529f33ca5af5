// Stand-in for React Native's com.facebook.react.uimanager.ViewManager (the React Native version the
// AppConnect SDK was built against is not on Maven Central): makes the native view of a component.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.touch.JSResponderHandler;

public abstract class ViewManager<T extends View> {

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(final ThemedReactContext reactContext, final ReactStylesDiffMap props,
                        final StateWrapper stateWrapper, final JSResponderHandler jsResponderHandler) {
        return createViewInstance(reactContext);
    }
}
