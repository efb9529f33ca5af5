/*
 * Implements KeyValueDBI without storage: each method calls its callback at once on the calling
 * thread, so a read after a write still reports null. Writes and remove report Boolean.FALSE,
 * except setInteger, which reports null like the getters.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.KeyValueDBI;
import com.valranix.appconnect.sdk.util.Callback;

public final class EmptyKeyValueDBI implements KeyValueDBI {

    /**
     * The callback is invoked unconditionally in every method, so passing a null callback throws
     * NullPointerException.
     */
    @Override
    public void setInteger(Key key, Integer value, Callback callback) {
        callback.onComplete(null);
    }

    @Override
    public void setBoolean(Key key, Boolean value, Callback callback) {
        callback.onComplete(Boolean.FALSE);
    }

    @Override
    public void setString(Key key, String value, Callback callback) {
        callback.onComplete(Boolean.FALSE);
    }

    @Override
    public void setLong(Key key, Long value, Callback callback) {
        callback.onComplete(Boolean.FALSE);
    }

    @Override
    public void getInteger(Key key, Callback callback) {
        callback.onComplete(null);
    }

    @Override
    public void getBoolean(Key key, Callback callback) {
        callback.onComplete(null);
    }

    @Override
    public void getString(Key key, Callback callback) {
        callback.onComplete(null);
    }

    @Override
    public void getLong(Key key, Callback callback) {
        callback.onComplete(null);
    }

    @Override
    public void remove(Key key, Callback callback) {
        callback.onComplete(Boolean.FALSE);
    }

    @Override
    public void setFloat(Key key, Float value, Callback callback) {
        callback.onComplete(Boolean.FALSE);
    }

    @Override
    public void getFloat(Key key, Callback callback) {
        callback.onComplete(null);
    }
}
