/*
 * Builds a JSONPath-style string beginning with "$" from parallel arrays that describe the first
 * elementsCount levels.
 */
package com.valranix.appconnect.sdk.internal;

public abstract class JsonPathBuilder {
    public static String buildPath(final int elementsCount, final int[] jsonElementTypes, final String[] names, final int[] position) {
        final StringBuilder path = new StringBuilder();
        path.append("$");

        // For example, types {1, 3}, positions {0, 0} and names {null, "id"} give "$[0].id"; any
        // other type value adds nothing, and a null name leaves a bare dot.
        for (int i = 0; i < elementsCount; i++) {
            final int type = jsonElementTypes[i];
            // types 1 and 2 append an index, types 3 to 5 a member name
            if (type == 1 || type == 2) {
                path.append('[').append(position[i]).append(']');
            } else if (type == 3 || type == 4 || type == 5) {
                path.append('.');
                if (names[i] != null) path.append(names[i]);
            }
        }

        return path.toString();
    }
}
