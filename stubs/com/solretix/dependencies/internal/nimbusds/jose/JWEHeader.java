// Stands in for com.nimbusds.jose.JWEHeader (nimbus-jose-jwt), which the original build copied
// under com.solretix.dependencies.internal.nimbusds.jose. The real class is final, so this one
// holds it.
package com.solretix.dependencies.internal.nimbusds.jose;

public final class JWEHeader {
    public final com.nimbusds.jose.JWEHeader header;

    public JWEHeader(com.nimbusds.jose.JWEHeader header) {
        this.header = header;
    }
}
