// Stands in for org.bouncycastle.crypto.AsymmetricBlockCipher, which the original build renamed to
// com.solretix.asn1.AsymmetricEngine; wrap() hands the calls on to a real BouncyCastle cipher.
package com.solretix.asn1;

import org.bouncycastle.crypto.AsymmetricBlockCipher;

public interface AsymmetricEngine {
    void init(boolean forEncryption, KeyParameters parameters);

    byte[] processBlock(byte[] in, int inOff, int inLen) throws SigningException;

    static AsymmetricEngine wrap(AsymmetricBlockCipher cipher) {
        return new AsymmetricEngine() {
            @Override
            public void init(boolean forEncryption, KeyParameters parameters) {
                cipher.init(forEncryption, parameters);
            }

            @Override
            public byte[] processBlock(byte[] in, int inOff, int inLen) throws SigningException {
                try {
                    return cipher.processBlock(in, inOff, inLen);
                } catch (org.bouncycastle.crypto.InvalidCipherTextException e) {
                    throw new SigningException(e.getMessage(), e);
                }
            }
        };
    }
}
