// Stand-in for React Native's com.facebook.react.views.view.ReactViewManager (the React Native version
// the AppConnect SDK was built against is not on Maven Central): the manager of <View>, which takes
// commands from JS.
package com.facebook.react.views.view;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

public class ReactViewManager extends ViewManager<ReactViewGroup> {

    @Override
    protected ReactViewGroup createViewInstance(final ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }

    public void receiveCommand(final ReactViewGroup root, final String commandId, final ReadableArray args) {
    }
}
