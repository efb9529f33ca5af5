package com.solretix.asn1;

/**
 * How a request's body travels: plain JSON text or a JOSE-protected payload.
 */
public enum PayloadFormat {
    JSON,
    JOSE
}
