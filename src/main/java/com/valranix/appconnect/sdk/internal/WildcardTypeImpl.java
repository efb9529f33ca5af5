/*
 * Represents a wildcard type as at most one lower bound and exactly one upper bound. The
 * constructor accepts "? extends U" (one upper bound, no lower) or "? super L" (one lower bound
 * with Object as upper); any other shape, or a primitive bound, is rejected. The getters build
 * fresh arrays from the stored fields on each call.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // A bound array of the wrong size, e.g. two upper bounds, throws before any field is set.
        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        } else if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        } else if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            Type type = lowerBounds[0];
            if (type instanceof Class) {
                Class cls = (Class) type;
                if (cls.isPrimitive()) {
                    throw new IllegalArgumentException();
                }
            }
            // A lower bound is allowed only with exactly Object.class as upper bound; "? super
            // Integer" therefore arrives with Object as its upper bound.
            if (upperBounds[0] == Object.class) {
                this.lowerBound = lowerBounds[0];
                this.upperBound = Object.class;
                return;
            }
            throw new IllegalArgumentException();
        } else {
            Objects.requireNonNull(upperBounds[0]);
            Type type2 = upperBounds[0];
            if (type2 instanceof Class) {
                Class cls2 = (Class) type2;
                if (cls2.isPrimitive()) {
                    throw new IllegalArgumentException();
                }
            }
            // Plain "?" takes this path, with Object.class as its single upper bound.
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && TypeUtil.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        if (type != null) {
            return new Type[]{type};
        }
        return TypeUtil.EMPTY_TYPE_ARRAY;
    }

    @Override
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public final int hashCode() {
        Type type = this.lowerBound;
        // A missing lower bound stands in as 1, so "?" hashes as 1 XOR (Object.class hash + 31).
        return (type != null ? type.hashCode() + 31 : 1) ^ (this.upperBound.hashCode() + 31);
    }

    @Override
    public final String toString() {
        // The lower bound is checked first because a "? super" wildcard also stores Object as its
        // upper bound and would otherwise print as "?".
        if (this.lowerBound != null) {
            return "? super " + TypeUtil.typeToString(this.lowerBound);
        } else if (this.upperBound == Object.class) {
            return "?";
        } else {
            return "? extends " + TypeUtil.typeToString(this.upperBound);
        }
    }
}
