package com.valranix.appconnect.sdk.util;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Maps each key to a set of values; putting a value adds it to the key's set.
 */
public final class SetMap<K, V> {

    private final HashMap<K, Set<V>> map = new HashMap<>();

    public void put(final K key, final V value) {
        Set<V> values = map.get(key);
        if (values == null) {
            values = new LinkedHashSet<>();
            map.put(key, values);
        }
        values.add(value);
    }

    /**
     * @return the values stored under the key, or null when there are none
     */
    public Set<V> get(final K key) {
        return map.get(key);
    }

    public Set<K> getKeySet() {
        return map.keySet();
    }
}
