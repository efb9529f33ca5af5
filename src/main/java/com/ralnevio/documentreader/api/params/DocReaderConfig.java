package com.ralnevio.documentreader.api.params;

/**
 * Initialization of the reader on this device with a licence, and optionally a database of its
 * own.
 */
public class DocReaderConfig extends BaseDocReaderConfig {
    private final byte[] license;

    public DocReaderConfig(byte[] license) {
        super((String) null);
        this.license = license;
    }

    public DocReaderConfig(byte[] license, String customDbPath) {
        super(customDbPath);
        this.license = license;
    }

    public DocReaderConfig(byte[] license, byte[] customDb) {
        super(customDb);
        this.license = license;
    }

    public byte[] getLicense() {
        return license;
    }
}
