/*
 * Copies the text of an ASN.1 IA5 string into a DER IA5 string, and toString puts a fixed label
 * before that text.
 */
package com.solretix.asn1;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.DERIA5String;

public final class CzagExtension extends DERIA5String {
    public CzagExtension(ASN1IA5String element) {
        super(element.getString());
    }

    @Override
    public final String toString() {
        return "VerisignCzagExtension: " + getString();
    }
}
