// Stands in for React Native's ReactViewGroup (react-android: see ReadableArray): the native view of a
// JS <View>.
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactViewGroup extends FrameLayout {
    public ReactViewGroup(Context context) {
        super(context);
    }
}
