package com.valranix.appconnect.sdk.iamessaging;

/**
 * Decides whether downloaded content may be stored.
 */
public interface FileValidationRule {

    boolean isValid(String fileName, byte[] content);
}
