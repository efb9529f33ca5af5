// Stands in for org.bouncycastle.asn1.ASN1IA5String, which the original build renamed (with its
// members) to com.solretix.asn1.StringElement: an IA5 (ASCII) string, tag 22.
package com.solretix.asn1;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public abstract class StringElement extends Primitive {

    final byte[] contents;

    StringElement(String string) {
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) > 0x7f) {
                throw new IllegalArgumentException("string contains illegal characters");
            }
        }
        contents = string.getBytes(StandardCharsets.US_ASCII);
    }

    /** getString */
    public final String Cardinal() {
        return new String(contents, StandardCharsets.US_ASCII);
    }

    @Override
    public final boolean configure() {
        return false;
    }

    @Override
    public final int getInstance(boolean withTag) {
        return Result2.encodedLength(withTag, contents.length);
    }

    @Override
    public final Primitive getSDKVersion() {
        return this;
    }

    @Override
    public final Primitive cleanup() {
        return this;
    }

    @Override
    public final void Cardinal(Result2 out, boolean withTag) throws IOException {
        out.writeEncoded(withTag, 22, contents);
    }

    @Override
    public String toString() {
        return Cardinal();
    }
}
