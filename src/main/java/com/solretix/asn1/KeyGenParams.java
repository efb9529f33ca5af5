package com.solretix.asn1;

import java.security.SecureRandom;

public final class KeyGenParams extends KeyGenerationSettings {
    public PassengerModel params;

    public KeyGenParams(PassengerModel passengerModel, SecureRandom secureRandom) {
        // The key size is taken from the modulus bit length, so a 2048-bit modulus gives 2048.
        super(secureRandom, passengerModel.modulus.bitLength());
        this.params = passengerModel;
    }
}
