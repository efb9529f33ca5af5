package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.network.converter.NullSafetyChecker;
import com.valranix.appconnect.sdk.network.converter.NullSafetyCheckerResult;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Walks a parsed model: in each object of a {@link NullSafe} class, every {@link RequiredField}
 * field must be non-null. Nested models, collections, arrays and map values are checked too.
 */
public final class NullSafetyCheckerImpl implements NullSafetyChecker {

    private static final NullSafetyCheckerResult VALID = new NullSafetyCheckerResult(true, null);

    @Override
    public NullSafetyCheckerResult checkObjectFieldRequirements(final Object object) {
        return check(object, new IdentityHashMap<>());
    }

    private NullSafetyCheckerResult check(final Object object, final Map<Object, Boolean> visited) {
        if (object == null || visited.containsKey(object)) {
            return VALID;
        }
        visited.put(object, Boolean.TRUE);
        if (object instanceof Collection) {
            for (final Object item : (Collection<?>) object) {
                final NullSafetyCheckerResult result = check(item, visited);
                if (!result.isValid()) {
                    return result;
                }
            }
            return VALID;
        }
        if (object instanceof Map) {
            return check(((Map<?, ?>) object).values(), visited);
        }
        if (object instanceof Object[]) {
            for (final Object item : (Object[]) object) {
                final NullSafetyCheckerResult result = check(item, visited);
                if (!result.isValid()) {
                    return result;
                }
            }
            return VALID;
        }
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            if (!type.isAnnotationPresent(NullSafe.class)) {
                continue;
            }
            for (final Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                final Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null) {
                    if (field.isAnnotationPresent(RequiredField.class)) {
                        return new NullSafetyCheckerResult(false, "Required field " + type.getSimpleName()
                                + "." + field.getName() + " is missing");
                    }
                    continue;
                }
                final NullSafetyCheckerResult result = check(value, visited);
                if (!result.isValid()) {
                    return result;
                }
            }
        }
        return VALID;
    }
}
