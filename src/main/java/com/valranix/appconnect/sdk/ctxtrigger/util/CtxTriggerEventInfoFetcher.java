package com.valranix.appconnect.sdk.ctxtrigger.util;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerMachineSchemaProperties;
import com.valranix.appconnect.sdk.iamessaging.conditions.ObjectToMapConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utility class that resolves attribute values from events using dot-notation field paths.
 */
public final class CtxTriggerEventInfoFetcher {

    /**
     * One converter instance is shared by every call, including every recursion step.
     */
    private static final ObjectToMapConverter converter = new ObjectToMapConverter();

    /**
     * Resolves a nested attribute value from the event according to the schema's value source configuration.
     *
     * @param event              the event whose attributes are resolved
     * @param machineProperties  the schema used to determine which field path to follow
     * @return the resolved attribute value, or {@code null} if not found
     */
    public static Object getEventAttribute(final Event event,
                                           final CtxTriggerMachineSchemaProperties machineProperties) {

        // A schema without a field name resolves to null instead of failing on split.
        if (machineProperties.getValueSource().getFieldName() == null) {
            return null;
        }

        // The dot is escaped because split takes a regex, and a bare '.' would match every
        // character. Example: "cart.items[].price" gives ["cart", "items[]", "price"].
        final String[] attributePath =
                machineProperties.getValueSource().getFieldName().split("\\.");

        return resolveAttribute(event.getAttributes(), attributePath, 0);
    }

    /**
     * Resolves a nested attribute value from the event using a raw dot-notation field path string.
     *
     * @param event     the event whose attributes are resolved
     * @param fieldName dot-notation field path (e.g. {@code "cart.total"})
     * @return the resolved attribute value, or {@code null} if not found
     */
    public static Object getEventAttribute(final Event event,
                                           final String fieldName) {

        // fieldName must not be null; unlike the schema overload, this one has no null guard.
        final String[] attributePath = fieldName.split("\\.");

        return resolveAttribute(event.getAttributes(), attributePath, 0);
    }

    /**
     * Walks the path part by part; a part ending in "[]" collects the resolved values of every list element.
     * Values that are not maps are converted to maps before descending further.
     */
    private static Object resolveAttribute(final Map attributes,
                                           final String[] attributeFieldPath,
                                           final int pointer) {

        // Going past the last part yields null. A path whose last part names a map recurses here,
        // so a map is never returned as the leaf value.
        if (pointer >= attributeFieldPath.length) {
            return null;
        }

        final String currentPathPart = attributeFieldPath[pointer];
        // Example: "items[]" gives field "items" with isList true, and "items" gives isList false.
        final boolean isList = currentPathPart.endsWith("[]");
        final String field = isList
                ? currentPathPart.substring(0, currentPathPart.length() - 2)
                : currentPathPart;

        final Object attributeValue = attributes.get(field);

        if (attributeValue == null) {
            return null;
        }

        // A "[]" part whose value is not a List falls through to the branches below and is treated
        // as a plain field.
        if (isList && attributeValue instanceof List) {
            final List valueList = (List) attributeValue;
            final List values = new ArrayList();
            // Elements that resolve to null are dropped, so the result can be shorter than the
            // source list or empty. When "[]" is the last part, every element recurses past the
            // end and an empty list comes back.
            for (final Object value : valueList) {

                if (value instanceof Map) {
                    final Object object = resolveAttribute((Map) value, attributeFieldPath, pointer + 1);
                    if (object != null) {
                        values.add(object);
                    }
                } else {
                    // Non-map elements are converted so their fields can be walked. Elements that
                    // convert to null or an empty map are skipped.
                    final Map<String, Object> attrMap = converter.convert(value);
                    if (attrMap == null || attrMap.isEmpty()) {
                        continue;
                    }

                    final Object object = resolveAttribute(attrMap, attributeFieldPath, pointer + 1);
                    if (object != null) {
                        values.add(object);
                    }
                }
            }
            return values;
        } else if (!isList && attributeValue instanceof Map) {
            return resolveAttribute((Map) attributeValue, attributeFieldPath, pointer + 1);
        } else if (pointer == attributeFieldPath.length - 1) {
            return attributeValue;
        } else {
            final Map<String, Object> attrMap = converter.convert(attributeValue);
            if (attrMap == null || attrMap.isEmpty()) {
                return null;
            }

            return resolveAttribute(attrMap, attributeFieldPath, pointer + 1);
        }
    }
}
