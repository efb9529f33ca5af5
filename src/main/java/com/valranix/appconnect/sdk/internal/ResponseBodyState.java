package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

/**
 * What reading a response body ran into: the exception a read threw, if any, kept so that it can
 * be rethrown to the caller even when something in between swallowed it.
 */
public final class ResponseBodyState {

    public IOException thrownException;

    public void throwIfCaught() throws IOException {
        if (thrownException != null) {
            throw thrownException;
        }
    }
}
