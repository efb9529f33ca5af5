// Stands in for com.google.gson.JsonElement, which the original build renamed to
// com.solretix.asn1.DataElement: the base of the JSON tree's values. (Gson's own class asks its
// subclasses for deepCopy, which the renamed subclasses do not declare.)
package com.solretix.asn1;

public abstract class DataElement {
}
