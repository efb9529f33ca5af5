package com.valranix.appconnect.sdk.internal;

import java.util.LinkedHashSet;

/**
 * Registry of listeners.
 */
public final class ListenerRegistry {

    /**
     * Keeps listeners in insertion order, and each listener appears at most once.
     */
    public final LinkedHashSet<ga.h0_2> listeners = new LinkedHashSet<>();

    public final synchronized void unregister(ga.h0_2 listener) {
        listeners.remove(listener);
    }
}
