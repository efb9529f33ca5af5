// Stands in for org.bouncycastle.asn1.ASN1Encodable, which the original build renamed (with its
// members) to com.solretix.asn1.Encodable.
package com.solretix.asn1;

public interface Encodable {
    /** toASN1Primitive */
    Primitive getWarnings();
}
