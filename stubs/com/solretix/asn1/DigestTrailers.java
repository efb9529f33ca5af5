// Stands in for org.bouncycastle.crypto.signers.ISOTrailers, which the original build renamed to
// com.solretix.asn1.DigestTrailers.
package com.solretix.asn1;

import org.bouncycastle.crypto.signers.ISOTrailers;

public final class DigestTrailers {
    private DigestTrailers() {
    }

    /** The ISO/IEC 9796-2 trailer of the digest, or null when it has none. */
    public static Integer trailerFor(HashDigest digest) {
        return ISOTrailers.getTrailer(digest);
    }
}
