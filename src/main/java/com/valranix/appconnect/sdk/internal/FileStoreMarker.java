/*
 * An empty marker interface; implementing it adds no methods.
 */
package com.valranix.appconnect.sdk.internal;

public interface FileStoreMarker {
}
