// Stands in for com.nimbusds.jose.util.Base64URL (nimbus-jose-jwt), which the original build
// copied under com.solretix.dependencies.internal.nimbusds.jose.util; it is the real type.
package com.solretix.dependencies.internal.nimbusds.jose.util;

public class Base64URL extends com.nimbusds.jose.util.Base64URL {
    public Base64URL(String base64URL) {
        super(base64URL);
    }
}
