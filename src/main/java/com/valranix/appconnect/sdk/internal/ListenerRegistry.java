/*
 * Keeps okhttp3 event listeners in insertion order without duplicates; unregister removes one
 * while holding the instance lock.
 */
package com.valranix.appconnect.sdk.internal;

import java.util.LinkedHashSet;

/**
 * Registry of listeners.
 */
public final class ListenerRegistry {

    public final LinkedHashSet<okhttp3.EventListener> listeners = new LinkedHashSet<>();

    public final synchronized void unregister(okhttp3.EventListener listener) {
        listeners.remove(listener);
    }
}
