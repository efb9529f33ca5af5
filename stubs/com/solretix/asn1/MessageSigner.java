// Stands in for org.bouncycastle.crypto.Signer, which the original build renamed to
// com.solretix.asn1.MessageSigner.
package com.solretix.asn1;

public interface MessageSigner {
    void init(boolean forSigning, KeyParameters parameters);

    void update(byte b);

    void update(byte[] in, int off, int len);

    byte[] generateSignature() throws SigningException;

    boolean verifySignature(byte[] signature);
}
