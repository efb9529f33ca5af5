// Stands in for com.nimbusds.jose.JWEProvider (nimbus-jose-jwt), which the original build renamed
// to com.solretix.asn1.JweAlgorithmProvider: the JWE algorithms and encryption methods an
// encrypter or decrypter supports.
package com.solretix.asn1;

public interface JweAlgorithmProvider extends com.nimbusds.jose.JWEProvider {
}
