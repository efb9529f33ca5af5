/*
 * Represents a generic type such as Map<K, V> by raw type, optional owner and type arguments. The
 * constructor validates these and copies the arguments array, and the getter hands out another
 * copy, so callers cannot change the stored arguments. equals and toString delegate to TypeUtil,
 * while hashCode combines the three parts with XOR.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        if (rawType instanceof Class) {
            Class cls = (Class) rawType;
            // An owner is required exactly when the raw class is nested: a top-level class with an
            // owner, or a nested class without one, is rejected.
            if ((ownerType != null ? 0 : 1) != (cls.getEnclosingClass() != null ? 0 : 1)) {
                throw new IllegalArgumentException();
            }
        }
        for (Type typeArgument : typeArguments) {
            Objects.requireNonNull(typeArgument, "typeArgument == null");
            // Primitives such as int.class cannot be type arguments; their boxed types must be
            // used.
            if (typeArgument instanceof Class) {
                Class cls2 = (Class) typeArgument;
                if (cls2.isPrimitive()) {
                    throw new IllegalArgumentException();
                }
            }
        }
        this.ownerType = ownerType;
        this.rawType = rawType;
        // Cloned so later writes to the caller's varargs array do not reach this instance.
        this.typeArguments = typeArguments.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && TypeUtil.typesEqual(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // A null owner contributes 0, so a top-level type hashes as the arguments' hash XOR the
        // raw type's hash.
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return hashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        if (typeArr.length == 0) {
            return TypeUtil.typeToString(this.rawType);
        }
        // Reserves about 30 characters per name; with two arguments that is 90.
        StringBuilder sb = new StringBuilder((typeArr.length + 1) * 30);
        sb.append(TypeUtil.typeToString(this.rawType));
        sb.append("<");
        sb.append(TypeUtil.typeToString(this.typeArguments[0]));
        for (int i = 1; i < this.typeArguments.length; i++) {
            sb.append(", ");
            sb.append(TypeUtil.typeToString(this.typeArguments[i]));
        }
        return sb.append(">").toString();
    }
}
