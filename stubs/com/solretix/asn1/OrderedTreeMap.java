// Stands in for com.google.gson.internal.LinkedTreeMap, which the original build renamed to
// com.solretix.asn1.OrderedTreeMap (the byte argument is the renamed build's default-arguments
// constructor). Gson's class is final, so this map hands its entries to one.
package com.solretix.asn1;

import com.google.gson.internal.LinkedTreeMap;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class OrderedTreeMap<K, V> extends AbstractMap<K, V> {

    private final LinkedTreeMap<K, V> map;

    public OrderedTreeMap(byte unused) {
        map = new LinkedTreeMap<>(false);
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
