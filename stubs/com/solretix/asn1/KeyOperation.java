// Stands in for com.nimbusds.jose.jwk.KeyOperation, which the original build renamed to
// com.solretix.asn1.KeyOperation.
package com.solretix.asn1;

public enum KeyOperation { SIGN, VERIFY, ENCRYPT, DECRYPT, WRAP_KEY, UNWRAP_KEY, DERIVE_KEY, DERIVE_BITS }
