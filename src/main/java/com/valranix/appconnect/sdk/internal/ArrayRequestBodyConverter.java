/*
 * Writes each element of an array value in index order through the element converter. Reflection
 * lets primitive and object arrays be handled alike, and a null value writes nothing.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;
import java.lang.reflect.Array;

public final class ArrayRequestBodyConverter extends ObjectWriter {

    public final ObjectWriter elementConverter;

    public ArrayRequestBodyConverter(ObjectWriter elementConverter) {
        this.elementConverter = elementConverter;
    }

    @Override
    public final void write(JsonOutput output, Object value) throws IOException {
        if (value == null) return;

        int size = Array.getLength(value);
        for (int i = 0; i < size; i++) {
            elementConverter.write(output, Array.get(value, i));
        }
    }
}
