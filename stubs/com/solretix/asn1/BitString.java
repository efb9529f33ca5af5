// Stands in for org.bouncycastle.asn1.ASN1BitString, which the original build renamed (with its
// members) to com.solretix.asn1.BitString.
package com.solretix.asn1;

public abstract class BitString extends Primitive {

    /** The contents octets: the number of unused bits in the last byte, then the bits. */
    public final byte[] data;

    public BitString(byte[] bits, int padBits) {
        if (padBits < 0 || padBits > 7 || (bits.length == 0 && padBits != 0)) {
            throw new IllegalArgumentException("invalid number of pad bits: " + padBits);
        }
        data = new byte[bits.length + 1];
        data[0] = (byte) padBits;
        System.arraycopy(bits, 0, data, 1, bits.length);
    }

    /** Takes contents octets as they stand, pad-bit count first. */
    public BitString(byte[] contents, boolean check) {
        if (check && (contents.length == 0 || (contents[0] & 0xff) > 7)) {
            throw new IllegalArgumentException("invalid BIT STRING contents");
        }
        data = contents;
    }
}
