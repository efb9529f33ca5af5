// Stands in for org.bouncycastle.asn1.ASN1Primitive, which the original build renamed (with its
// members) to com.solretix.asn1.Primitive.
package com.solretix.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class Primitive implements Encodable {

    @Override
    public final Primitive getWarnings() {
        return this;
    }

    /** getEncoded(encoding): the object's encoding, tag included. */
    public final byte[] getInstance(String encoding) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Cardinal(new Result2(bytes), true);
        return bytes.toByteArray();
    }

    /** isConstructed */
    public abstract boolean configure();

    /** encodedLength(withTag) */
    public abstract int getInstance(boolean withTag);

    /** toDERObject */
    public abstract Primitive getSDKVersion();

    /** toDLObject */
    public abstract Primitive cleanup();

    /** encode(out, withTag) */
    public abstract void Cardinal(Result2 out, boolean withTag) throws IOException;
}
