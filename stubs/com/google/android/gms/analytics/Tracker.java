// Stands in for play-services-analytics' Tracker (its implementation artifact is not served): the
// parameters are kept, and a sent hit is merged with them and dropped. a/b and the field a are the
// names the legacy code uses (a(boolean) = enableAdvertisingIdCollection, b(boolean) =
// enableExceptionReporting, a(String, String) = set).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    public boolean a;

    Tracker() {}

    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void a(String key, String value) {
        set(key, value);
    }

    public synchronized String get(String key) {
        return params.get(key);
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void b(boolean enable) {
        enableExceptionReporting(enable);
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void a(boolean enable) {
        enableAdvertisingIdCollection(enable);
    }
}
