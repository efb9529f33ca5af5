/*
 * Matches when the first value, cast to String, contains the second as a substring.
 */
package com.valranix.appconnect.sdk.internal;

public final class ContainsMatcher extends NullableValueAdapter {

    @Override
    public final boolean compareValues(Object a, Object b) {
        return ((String) a).contains((String) b);
    }
}
