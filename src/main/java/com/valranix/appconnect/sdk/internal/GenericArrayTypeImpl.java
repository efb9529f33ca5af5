/*
 * Represents a generic array type, such as T[] or List<String>[], by holding only its component
 * type.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = type;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compared against any GenericArrayType implementation, not just this class, so mixed
        // instances can be equal.
        return (obj instanceof GenericArrayType) && TypeUtil.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the component's string form with "[]" appended, e.g. T becomes T[].
        return TypeUtil.typeToString(this.componentType) + "[]";
    }
}
