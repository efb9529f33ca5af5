// Stands in for com.google.gson.TypeAdapter, which the original build renamed to
// com.solretix.asn1.ValueAdapter.
package com.solretix.asn1;

import com.google.gson.TypeAdapter;

public abstract class ValueAdapter<T> extends TypeAdapter<T> {
}
