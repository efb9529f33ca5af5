// Stand-in for React Native's com.facebook.react.views.view.ReactViewGroup (the React Native version
// the AppConnect SDK was built against is not on Maven Central): the native view of <View>.
package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

public class ReactViewGroup extends ViewGroup {

    public ReactViewGroup(final Context context) {
        super(context);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
    }
}
