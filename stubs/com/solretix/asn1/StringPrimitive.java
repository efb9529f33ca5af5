// Stands in for org.bouncycastle.asn1.DERIA5String, which the original build renamed to
// com.solretix.asn1.StringPrimitive.
package com.solretix.asn1;

public class StringPrimitive extends StringElement {

    public StringPrimitive(String string) {
        super(string);
    }
}
