// Stand-in for React Native's com.facebook.react.uimanager.ThemedReactContext (the React Native version
// the AppConnect SDK was built against is not on Maven Central): the context React views are made in.
package com.facebook.react.uimanager;

import android.content.Context;
import android.content.ContextWrapper;

public class ThemedReactContext extends ContextWrapper {

    public ThemedReactContext(final Context base) {
        super(base);
    }
}
