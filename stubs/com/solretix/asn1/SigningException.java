// Stands in for org.bouncycastle.crypto.CryptoException, which the original build renamed to
// com.solretix.asn1.SigningException.
package com.solretix.asn1;

public class SigningException extends Exception {
    public SigningException(String message, Throwable cause) {
        super(message, cause);
    }
}
