// Stands in for org.bouncycastle.crypto.params.RSAKeyParameters, which the original build renamed
// to com.solretix.asn1.RsaKey with its modulus as a field.
package com.solretix.asn1;

import java.math.BigInteger;

public class RsaKey extends org.bouncycastle.crypto.params.RSAKeyParameters implements KeyParameters {
    public final BigInteger modulus;

    public RsaKey(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        super(isPrivate, modulus, exponent);
        this.modulus = modulus;
    }
}
