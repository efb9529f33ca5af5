package com.solretix.asn1;

public final class CzagExtension extends StringPrimitive {
    public CzagExtension(StringElement element) {
        super(element.Cardinal());
    }

    @Override
    public final String toString() {
        // Prefixes the value with a fixed label, so "x" prints "VerisignCzagExtension: x".
        return "VerisignCzagExtension: " + Cardinal();
    }
}
