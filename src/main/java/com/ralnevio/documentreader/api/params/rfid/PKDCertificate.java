package com.ralnevio.documentreader.api.params.rfid;

/**
 * A certificate for checking chips: its binary data, its kind (e.g. CSCA or master list) and,
 * for terminal authentication, its private key.
 */
public class PKDCertificate {
    public final byte[] binaryData;
    public final int resourceType;
    public final byte[] privateKey;

    public PKDCertificate(byte[] binaryData, int resourceType) {
        this(binaryData, resourceType, null);
    }

    public PKDCertificate(byte[] binaryData, int resourceType, byte[] privateKey) {
        this.binaryData = binaryData;
        this.resourceType = resourceType;
        this.privateKey = privateKey;
    }
}
