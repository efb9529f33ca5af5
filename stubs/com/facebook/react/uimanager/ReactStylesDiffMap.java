// Stands in for React Native's ReactStylesDiffMap (react-android: see ReadableArray): the props a view
// is created or updated with.
package com.facebook.react.uimanager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReactStylesDiffMap {
    private final Map<String, Object> props;

    public ReactStylesDiffMap(Map<String, Object> props) {
        this.props = new HashMap<>(props);
    }

    public boolean hasKey(String name) {
        return props.containsKey(name);
    }

    public Map<String, Object> toMap() {
        return Collections.unmodifiableMap(props);
    }
}
