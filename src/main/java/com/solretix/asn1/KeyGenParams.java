/*
 * Bouncy Castle key-generation parameters built from an RSA key parameter set, which is kept in
 * params. The strength passed to the base class is the modulus bit length, so a 2048-bit modulus
 * gives 2048.
 */
package com.solretix.asn1;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;

import java.security.SecureRandom;

public final class KeyGenParams extends KeyGenerationParameters {
    public RSAKeyParameters params;

    public KeyGenParams(RSAKeyParameters passengerModel, SecureRandom secureRandom) {
        super(secureRandom, passengerModel.getModulus().bitLength());
        this.params = passengerModel;
    }
}
