/*
 * Wraps a single cache File as a FileStoreMarker implementation and holds no other state.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.File;

public final class FileBackedStore implements FileStoreMarker {
    public final File cacheFile;

    public FileBackedStore(File cacheFile) {
        this.cacheFile = cacheFile;
    }
}
