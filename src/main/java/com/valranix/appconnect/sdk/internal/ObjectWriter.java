package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

/**
 * Subclasses serialize one object into the given JsonOutput and may throw IOException.
 */
public abstract class ObjectWriter {

    /**
     * Writes the specified object to the specified output.
     */
    public abstract void write(JsonOutput output, Object object) throws IOException;

}
