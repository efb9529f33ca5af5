// Stands in for a BouncyCastle key parameter class, which the original build renamed to
// com.solretix.asn1.PassengerModel with its modulus as a field; it is the real RSA key parameters.
package com.solretix.asn1;

import java.math.BigInteger;

public class PassengerModel extends org.bouncycastle.crypto.params.RSAKeyParameters implements KeyParameters {
    public final BigInteger modulus;

    public PassengerModel(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        super(isPrivate, modulus, exponent);
        this.modulus = modulus;
    }
}
