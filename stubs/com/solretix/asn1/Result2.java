// Stands in for org.bouncycastle.asn1.ASN1OutputStream, which the original build renamed (with its
// members) to com.solretix.asn1.Result2: writes X.690 lengths and primitive encodings.
package com.solretix.asn1;

import java.io.IOException;
import java.io.OutputStream;

public final class Result2 {

    public final OutputStream out;

    public Result2(OutputStream out) {
        this.out = out;
    }

    /** The length octets' count for a length, short or long form. */
    static int lengthOfLength(int length) {
        if (length < 128) {
            return 1;
        }
        int count = 1;
        while ((length >>>= 8) != 0) {
            count++;
        }
        return count + 1;
    }

    /** The encoded length of a primitive with this many contents octets. */
    public static int encodedLength(boolean withTag, int contentsLength) {
        return (withTag ? 1 : 0) + lengthOfLength(contentsLength) + contentsLength;
    }

    public void writeLength(int length) throws IOException {
        if (length < 128) {
            out.write(length);
            return;
        }
        int size = lengthOfLength(length) - 1;
        out.write(0x80 | size);
        for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
            out.write(length >> shift);
        }
    }

    public void writeEncoded(boolean withTag, int tag, byte[] contents) throws IOException {
        if (withTag) {
            out.write(tag);
        }
        writeLength(contents.length);
        out.write(contents);
    }
}
