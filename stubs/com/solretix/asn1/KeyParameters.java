// Stands in for org.bouncycastle.crypto.CipherParameters, which the original build renamed to
// com.solretix.asn1.KeyParameters.
package com.solretix.asn1;

public interface KeyParameters extends org.bouncycastle.crypto.CipherParameters {
}
