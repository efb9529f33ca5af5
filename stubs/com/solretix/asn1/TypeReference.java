// Stands in for com.google.gson.reflect.TypeToken, which the original build renamed to
// com.solretix.asn1.TypeReference.
package com.solretix.asn1;

import com.google.gson.reflect.TypeToken;

public abstract class TypeReference<T> extends TypeToken<T> {
    protected TypeReference() {
        super();
    }
}
