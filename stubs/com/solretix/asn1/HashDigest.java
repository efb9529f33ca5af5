// Stands in for org.bouncycastle.crypto.Digest, which the original build renamed to
// com.solretix.asn1.HashDigest; the members keep their names, so it is the real interface.
package com.solretix.asn1;

public interface HashDigest extends org.bouncycastle.crypto.Digest {
}
