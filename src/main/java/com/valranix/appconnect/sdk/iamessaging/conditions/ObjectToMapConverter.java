/*
 * Turns objects into nested maps for condition checks. Maps are copied through MapUtils.putAll
 * with a MapEntryConverter; other objects contribute each field marked with MapProperty, read by
 * reflection and keyed by the annotation's value. Field values pass through toMapValue, which
 * keeps strings, numbers and dates and turns lists and arrays into lists. Any other object goes
 * back through convert, so nested beans become nested maps. Annotated field lists are cached per
 * class in a static map shared by all instances.
 */
package com.valranix.appconnect.sdk.iamessaging.conditions;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.valranix.appconnect.sdk.util.Converter;
import com.valranix.appconnect.sdk.util.MapUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ObjectToMapConverter implements Converter<Object, Map<String, Object>> {

    /**
     * Keyed by Class; each entry lists the class's own annotated fields followed by those of its
     * superclasses, and the map is created lazily on first lookup.
     */
    private static HashMap annotatedFieldsCache;

    /**
     * Static entry to toMapValue for callers outside the package, as toMapValue is
     * package-private.
     */
    public static Object convertWith(
            final ObjectToMapConverter configConverter,
            final Object value) {
        return configConverter.toMapValue(value);
    }

    private static List getAnnotatedFields(final Class classz) {

        if (annotatedFieldsCache == null) {
            annotatedFieldsCache = new HashMap();
        }

        List fields = (List) annotatedFieldsCache.get(classz);

        if (fields == null) {

            fields = new LinkedList();
            for (Field field : classz.getDeclaredFields()) {
                if (field.isAnnotationPresent(MapProperty.class)) {
                    fields.add(field);
                }
            }

            // Recursion climbs to Object, whose superclass is null; each ancestor is cached on the
            // way, so a later subclass reuses its list.
            Class superclass = classz.getSuperclass();

            if (superclass != null) {
                fields.addAll(getAnnotatedFields(superclass));
            }

            annotatedFieldsCache.put(classz, fields);
        }

        return fields;
    }

    @Override
    public Map<String, Object> convert(Object object) {
        try {
            return fillMap(new HashMap<String, Object>(), object);
        } catch (IllegalAccessException illegalEx) {
            // A reflective access failure discards the partial map and yields null, which leaves
            // EventOperand with no operand values.
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map fillMap(final HashMap<String, Object> toMap, final Object objectToConvert) throws IllegalAccessException {

        if (objectToConvert == null) {
            // A null object gives an empty map, not null.
            return toMap;
        }

        if (objectToConvert instanceof Map) {

            MapUtils.putAll(
                    (Map) objectToConvert,
                    toMap,
                    new MapEntryConverter(this));

            return toMap;
        }

        List toList = getAnnotatedFields(objectToConvert.getClass());

        for (Object obj : toList) {

            Field field = (Field) obj;
            boolean originalAccessibilityFlag = field.isAccessible();
            // Lets private fields be read; the previous flag is put back after the read.
            field.setAccessible(true);
            String name = field.getAnnotation(MapProperty.class).value();
            Object value = field.get(objectToConvert);
            field.setAccessible(originalAccessibilityFlag);

            final Object result = toMapValue(value);
            // Fields whose value converts to null are left out rather than stored with a null
            // value.
            if (result != null) {
                toMap.put(name, result);
            }
        }

        return toMap;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    Object toMapValue(final Object originalValue) {

        if (originalValue == null) {
            return null;
        }

        final Class originalValueClass = originalValue.getClass();

        // Strings and boxed numbers and booleans come back unchanged; the Number branch below
        // treats other Number subclasses the same way.
        if (originalValueClass.isPrimitive()
                || String.class.isAssignableFrom(originalValueClass)
                || Double.class.isAssignableFrom(originalValueClass)
                || Float.class.isAssignableFrom(originalValueClass)
                || Short.class.isAssignableFrom(originalValueClass)
                || Boolean.class.isAssignableFrom(originalValueClass)
                || Integer.class.isAssignableFrom(originalValueClass)
                || Long.class.isAssignableFrom(originalValueClass)) {

            return originalValue;

        } else if (Number.class.isAssignableFrom(originalValueClass)) {

            return originalValue;

        } else if (Map.class.isAssignableFrom(originalValueClass)) {

            Map mapToCopy = (Map) originalValue;
            Map mapAsXML = new HashMap();

            for (Object entry : mapToCopy.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                // Keys become strings (a null key stays null), but values are copied as they are,
                // without conversion.
                mapAsXML.put(pair.getKey() != null ? pair.getKey().toString() : null, pair.getValue());
            }

            return mapAsXML;

        } else if (List.class.isAssignableFrom(originalValueClass)) {

            List listToCopy = (List) originalValue;
            List list = new ArrayList();

            for (Object listEntry : listToCopy) {
                // Elements convert one by one, so a list of beans becomes a list of maps and null
                // elements stay null.
                list.add(toMapValue(listEntry));
            }

            return list;

        } else if (originalValueClass.isArray()) {

            // Arrays, primitive ones included, become ArrayLists: int[]{1, 2} gives [1, 2] with
            // boxed Integers.
            int arrayLength = Array.getLength(originalValue);
            List list = new ArrayList();

            for (int i = 0; i < arrayLength; i++) {
                list.add(toMapValue(Array.get(originalValue, i)));
            }

            return list;
        }

        if (Date.class.isAssignableFrom(originalValueClass)) {
            return originalValue;
        }

        // Any other object becomes a nested map of its annotated fields, or null if reflection
        // fails.
        return convert(originalValue);
    }
}
