// Stands in for org.bouncycastle.crypto.Signer, which the original build renamed to
// com.solretix.asn1.MessageSigner.
package com.solretix.asn1;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;

public interface MessageSigner {
    void init(boolean forSigning, CipherParameters parameters);

    void update(byte b);

    void update(byte[] in, int off, int len);

    byte[] generateSignature() throws CryptoException;

    boolean verifySignature(byte[] signature);
}
