// Stands in for com.nimbusds.jose.JOSEException (nimbus-jose-jwt), which the original build
// copied under com.solretix.dependencies.internal.nimbusds.jose; it is the real exception.
package com.solretix.dependencies.internal.nimbusds.jose;

public class JOSEException extends com.nimbusds.jose.JOSEException {
    public JOSEException(String message) {
        super(message);
    }

    public JOSEException(String message, Throwable cause) {
        super(message, cause);
    }
}
