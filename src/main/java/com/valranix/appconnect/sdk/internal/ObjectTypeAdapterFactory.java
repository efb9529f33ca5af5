/*
 * Moshi factory that applies only to the exact Object type and lets every other type fall through
 * by returning null.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public final class ObjectTypeAdapterFactory implements JsonAdapter.Factory {

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (type != Object.class) {
            return null;
        }
        // nextAdapter skips this factory, so the wrapper never wraps itself.
        return new NumberPreservingJsonAdapter(moshi.nextAdapter(this, Object.class, annotations));
    }
}
