// Stands in for React Native's ReactViewManager (react-android: see ReadableArray): manages
// ReactViewGroup; the "setPressed" and "hotspotUpdate" commands act on the view.
package com.facebook.react.views.view;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

public class ReactViewManager extends ViewManager<ReactViewGroup> {
    public static final String REACT_CLASS = "RCTView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext context) {
        return new ReactViewGroup(context);
    }

    @Override
    public void receiveCommand(ReactViewGroup root, String commandId, ReadableArray args) {
        if ("setPressed".equals(commandId) && args != null && args.size() == 1) {
            root.setPressed(args.getBoolean(0));
        } else if ("hotspotUpdate".equals(commandId) && args != null && args.size() == 2) {
            float density = root.getResources().getDisplayMetrics().density;
            root.drawableHotspotChanged((float) args.getDouble(0) * density, (float) args.getDouble(1) * density);
        }
    }
}
