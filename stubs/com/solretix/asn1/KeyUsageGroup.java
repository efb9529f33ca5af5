// Stands in for com.nimbusds.jose.jwk.KeyUse, which the original build renamed to
// com.solretix.asn1.KeyUsageGroup.
package com.solretix.asn1;

public enum KeyUsageGroup { SIGNATURE, ENCRYPTION }
