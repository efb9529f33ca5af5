// Stands in for org.bouncycastle.util.Arrays, which the original build renamed to
// com.solretix.asn1.ByteArrays.
package com.solretix.asn1;

import org.bouncycastle.util.Arrays;

public final class ByteArrays {
    private ByteArrays() {
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.areEqual(a, b);
    }
}
