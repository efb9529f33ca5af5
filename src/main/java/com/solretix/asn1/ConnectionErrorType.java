package com.solretix.asn1;

/**
 * Kinds of connection failure a request reports with its exception.
 */
public enum ConnectionErrorType {
    PROTOCOL_EXCEPTION,
    MALFORMED_URL_EXCEPTION,
    SOCKET_TIMEOUT_EXCEPTION,
    IO_EXCEPTION
}
