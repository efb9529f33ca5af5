// Stands in for org.bouncycastle.crypto.KeyGenerationParameters, which the original build renamed
// to com.solretix.asn1.KeyGenerationSettings: the random source and key strength in bits.
package com.solretix.asn1;

import java.security.SecureRandom;

public class KeyGenerationSettings extends org.bouncycastle.crypto.KeyGenerationParameters {
    public KeyGenerationSettings(SecureRandom random, int strength) {
        super(random, strength);
    }
}
