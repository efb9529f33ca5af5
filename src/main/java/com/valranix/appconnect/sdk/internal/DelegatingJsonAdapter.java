/*
 * Forwards fromJson and toJson to a delegate that is assigned after construction. Until it is set,
 * both throw IllegalStateException, and toString falls back to the default Object form instead of
 * the delegate's.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;
import java.lang.reflect.Type;

public final class DelegatingJsonAdapter extends aa.h_2 {

    public final Type type;
    public final String name;
    public final Object fallbackValue;

    /**
     * Not final and assigned from outside; callers must set it before the first fromJson or toJson
     * call.
     */
    public aa.h_2 delegate;

    public DelegatingJsonAdapter(Type type,
                                 String name,
                                 Object fallbackValue) {
        this.type = type;
        this.name = name;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public final Object fromJson(aa.m_2 reader) throws IOException {
        if (delegate == null) {
            throw new IllegalStateException("JsonAdapter isn't ready");
        }

        return delegate.fromJson(reader);
    }

    @Override
    public final void toJson(aa.n_2 writer, Object value) throws IOException {
        if (delegate == null) {
            throw new IllegalStateException("JsonAdapter isn't ready");
        }

        delegate.toJson(writer, value);
    }

    @Override
    public final String toString() {
        if (delegate != null) {
            return delegate.toString();
        }

        return super.toString();
    }
}
