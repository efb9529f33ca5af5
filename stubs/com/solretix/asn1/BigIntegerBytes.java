// Stands in for org.bouncycastle.util.BigIntegers, which the original build renamed to
// com.solretix.asn1.BigIntegerBytes.
package com.solretix.asn1;

import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;

public final class BigIntegerBytes {
    private BigIntegerBytes() {
    }

    public static byte[] toUnsignedBytes(int length, BigInteger value) {
        return BigIntegers.asUnsignedByteArray(length, value);
    }

    public static int unsignedByteLength(BigInteger value) {
        return BigIntegers.getUnsignedByteLength(value);
    }
}
