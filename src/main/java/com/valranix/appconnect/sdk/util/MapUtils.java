package com.valranix.appconnect.sdk.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Helpers for nested maps.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * Copies the entries of one map into another, converting each value.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void putAll(final Map from, final Map to, final Converter<Object, Object> valueConverter) {
        for (final Object entryObject : from.entrySet()) {
            final Map.Entry entry = (Map.Entry) entryObject;
            final Object key = entry.getKey() == null ? null : entry.getKey().toString();
            to.put(key, valueConverter.convert(entry.getValue()));
        }
    }

    /**
     * Follows the path of keys through nested maps. A list on the way is followed element by
     * element and an object that is not a map is turned into one with the converter. The values
     * found at the end of the path are returned as one flat list.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<Object> flattenGet(final Map<String, Object> map, final LinkedList<String> path,
                                          final Converter<Object, Map<String, Object>> converter) {
        final List<Object> result = new ArrayList<>();
        if (map == null || path.isEmpty()) {
            return result;
        }
        final String key = path.peekFirst();
        if (!map.containsKey(key)) {
            return result;
        }
        final Object value = map.get(key);
        final LinkedList<String> rest = new LinkedList<>(path);
        rest.removeFirst();
        collect(value, rest, converter, result);
        return result;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void collect(final Object value, final LinkedList<String> rest,
                                final Converter<Object, Map<String, Object>> converter,
                                final List<Object> result) {
        if (value instanceof Collection) {
            for (final Object item : (Collection) value) {
                collect(item, rest, converter, result);
            }
            return;
        }
        if (rest.isEmpty()) {
            result.add(value);
            return;
        }
        if (value == null) {
            return;
        }
        final Map<String, Object> nested = value instanceof Map ? (Map<String, Object>) value : converter.convert(value);
        result.addAll(flattenGet(nested, rest, converter));
    }
}
